/*
 * Constructing it registers it on the view. loadUserInfo and createOrder each turn the view's
 * spinner on around one request and report the outcome back to the view. The user lookup delivers
 * on the main thread, and the payment listener answers IsCallable false once the activity is
 * finishing.
 */
package givevip;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.pay.Pay;
import com.vv51.mvbox.pay.PayListener;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Finds the user the VIP is given to by number and orders the VIP for them through the payment
 * service (an order for another user). No request of the tree serves the VIP price list, so start
 * loads none.
 */
public class GiveVipPresenterImpl implements GiveVipPresenter {
    private final BaseFragmentActivity activity;
    private final GiveVipView view;

    public GiveVipPresenterImpl(BaseFragmentActivity activity, GiveVipView view) {
        this.activity = activity;
        this.view = view;
        // Binding here means the view already holds its presenter before it can make any call.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadUserInfo(long userId) {
        // The spinner goes on first; onNext and onError both turn it off, as onCompleted does
        // nothing.
        view.showLoading4(true);
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getUserInfoRsp(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpaceUser>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading4(false);
                        // A failed lookup hands the view null, so showUserInfo must accept a null
                        // user.
                        view.showUserInfo(null);
                    }

                    @Override
                    public void onNext(SpaceUser spaceUser) {
                        view.showLoading4(false);
                        view.showUserInfo(spaceUser);
                    }
                });
    }

    @Override
    public void createOrder(long userId, String payItemId, int payType, long prodCount, BigDecimal price) {
        // A null price is sent as the text 0; otherwise toPlainString avoids exponent form, e.g. a
        // BigDecimal of 1E+2 is sent as 100.
        String money = price == null ? "0" : price.toPlainString();
        // prodCount is narrowed to int here, so a count past the int range wraps.
        activity.getServiceProvider(Pay.class).Order_Other(activity, payItemId, 0, userId, payType, money, 0,
                price, (int) prodCount, 0, new PayListener() {
                    @Override
                    public boolean IsCallable() {
                        // False once the activity is finishing, which tells the payment service
                        // the page is going away.
                        return !activity.isFinishing();
                    }

                    @Override
                    public void OnFailure(String msg) {
                        view.showMessage(msg);
                    }

                    @Override
                    public void OnLoading(boolean loading) {
                        // During an order the payment service, not this presenter, drives the
                        // page's spinner.
                        view.showLoading4(loading);
                    }

                    @Override
                    public void OnSuccess() {
                        view.onGiveSuccess();
                    }
                });
    }
}
