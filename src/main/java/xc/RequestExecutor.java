package xc;

import com.alibaba.fastjson.JSON;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Runs the account requests: request parses the answer of a call into the response bean, delivered
 * on the main thread (the callers set live data and show toasts from it).
 */
public class RequestExecutor {

    private final Api api = new Api();

    public <T> Observable<T> request(Class<T> type, Observable<String> call) {
        return call.map(body -> JSON.parseObject(body, type)).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> execute(Class<T> type, Observable<String> call) {
        return request(type, call);
    }

    /**
     * The country server list (free and VIP entries, each with its lines), which the server-country
     * screen asks for on every visit. Its address is not in the tree: it fails to the caller's onError.
     */
    public Observable<NetServerListBean> fetchServerList(String linkId) {
        return request(NetServerListBean.class, Observable.error(new IllegalStateException("no country server-list address")));
    }

    public Api api() {
        return api;
    }

    /** The account calls, as the account page reads them. */
    public Api getService() {
        return api;
    }

    /** The account calls. The server's login, sign-up, change-info and VIP status addresses are not in the tree: they fail to the caller's onError. */
    public static class Api {

        public Observable<String> login(String username, String password) {
            return Observable.error(new IllegalStateException("no login address"));
        }

        public Observable<String> signUp(String username, String password) {
            return Observable.error(new IllegalStateException("no sign-up address"));
        }

        public Observable<String> changeUserInfo(String username, String password) {
            return Observable.error(new IllegalStateException("no change-info address"));
        }

        public Observable<String> vipStatus() {
            return Observable.error(new IllegalStateException("no VIP status address"));
        }

        /** The subscription products of a pay type (GetPayItemByTypeRsp: their Play product ids): the address is not in the tree. */
        public Observable<String> payItems(int payType) {
            return Observable.error(new IllegalStateException("no pay item address"));
        }

        /** The devices signed in to the account (a DeviceInfoBean): its address is not in the tree either. */
        public Observable<String> deviceList() {
            return Observable.error(new IllegalStateException("no device list address"));
        }

        /** SimpleHttpRequest's report of a value: its address is not in the tree either. */
        public Observable<String> send(String value) {
            return Observable.error(new IllegalStateException("no address for the value"));
        }
    }
}
