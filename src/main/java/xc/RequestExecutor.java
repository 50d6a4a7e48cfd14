package xc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import apitype.ApiRequesterType;
import net.rentarex.ApiRequester;
import net.rentarex.ApiUrls;
import netclient.NetComponent;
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
     * screen asks for on every visit, for the line list linkId (empty: the default).
     */
    public Observable<NetServerListBean> fetchServerList(String linkId) {
        return request(NetServerListBean.class, Api.get("/app/link/getCountryLinkInfoList.htm",
                linkId == null || linkId.isEmpty() ? null : linkId));
    }

    public Api api() {
        return api;
    }

    /** The account calls, as the account page reads them. */
    public Api getService() {
        return api;
    }

    /**
     * The account calls: GET requests to the accelerator's API (ApiUrls' base, the domain that
     * ApiDomainManager gives), each with its values as the JSON "parameter", answered with the
     * JSON of its response bean.
     */
    public static class Api {

        static Observable<String> get(String path, Object parameter) {
            ApiRequester requester = ((NetComponent) AcceleratorApplication.getApplicationLike().getComponent())
                    .get(ApiRequesterType.class).create(ApiRequester.class);
            String url = ((ApiUrls) requester.getApi()).getBaseUrl() + path;
            if (parameter != null) {
                String value = parameter instanceof String ? (String) parameter : JSON.toJSONString(parameter);
                try {
                    url += "?parameter=" + URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    return Observable.error(e);
                }
            }
            return requester.requestJson(url, JSONObject.class).map(json -> json.toJSONString());
        }

        private static Map<String, Object> account(String username, String password) {
            Map<String, Object> values = new LinkedHashMap<>();
            values.put("username", username);
            values.put("password", password);
            return values;
        }

        /** Signs in (UserBean: the user id, token and expiry; VipLoginBean for a VIP account). */
        public Observable<String> login(String username, String password) {
            return get("/app/user/login.htm", account(username, password));
        }

        public Observable<String> signUp(String username, String password) {
            return get("/app/user/signUp.htm", account(username, password));
        }

        /** The signed-in user's new name and password. */
        public Observable<String> changeUserInfo(String username, String password) {
            return get("/app/user/changeUserInfo.htm", account(username, password));
        }

        public Observable<String> vipStatus() {
            return get("/app/vip/getVipStatus.htm", null);
        }

        /** The subscription products of a pay type (GetPayItemByTypeRsp: their Play product ids). */
        public Observable<String> payItems(int payType) {
            return get("/app/pay/getPayItemByType.htm", Collections.singletonMap("payType", payType));
        }

        /** The devices signed in to the account (a DeviceInfoBean). */
        public Observable<String> deviceList() {
            return get("/app/user/getDeviceList.htm", null);
        }

        /** SimpleHttpRequest's report of a value: its address is not in the tree. */
        public Observable<String> send(String value) {
            return Observable.error(new IllegalStateException("no address for the value"));
        }
    }
}
