/*
 * Links the view's actions to three http calls: today's receivable amount on start, the notes an
 * amount would use, and the payout. Each answer is observed on the main thread and passed to one
 * view method. A failed call reaches showError(null). All subscriptions go into one
 * CompositeSubscription, so detach cancels whatever is in flight. The agreed flag, set only by
 * onAgreeChanged, gates the payout.
 */
package profitcontract;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.TodayEarning;
import com.vv51.mvbox.repository.entities.http.ExpendNoteRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The receive-profit presenter: shows what can be received today and how many notes an amount
 * uses, and asks the server to pay the amount out once the agreement is accepted.
 */
public class CareGroupTable implements PlayControlCallback {
    private final AnonymousRelationshipTable view;
    private final BaseFragmentActivity activity;
    private final DataSourceHttpApi httpApi;
    /**
     * detach uses clear(), which unsubscribes everything but keeps the composite usable, so start
     * can add again afterwards.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts false, so a payout asked for before the agreement is ticked is refused without a
     * request.
     */
    private boolean agreed;

    /**
     * The bound type lets one object serve as both the view and the activity that supplies strings
     * and services.
     */
    public <T extends BaseFragmentActivity & AnonymousRelationshipTable> CareGroupTable(T view) {
        this.view = view;
        this.activity = view;
        this.httpApi = view.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Called last, so every field is set before the view can call back.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        subscriptions.add(httpApi.getTodayEarnings().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TodayEarning>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes no message, unlike the server-reported failure in requestReceive.
                        view.showError(null);
                    }

                    @Override
                    public void onNext(TodayEarning earning) {
                        view.showTodayCanReceiveMoney(earning.getTodayCanReceiveMoney());
                    }
                }));
    }

    @Override
    public void updateReceiveMoney(double receiveMoney) {
        // Earlier amount queries are not cancelled, so every answer that arrives reaches
        // updateExpendNote.
        subscriptions.add(httpApi.expendNoteUsedInCash(receiveMoney).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExpendNoteRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(null);
                    }

                    @Override
                    public void onNext(ExpendNoteRsp rsp) {
                        view.updateExpendNote(rsp.getExpendNote());
                    }
                }));
    }

    @Override
    public void requestReceive(double receiveMoney) {
        if (!agreed) {
            // Refused locally: the view gets the agreement string as its error.
            view.showError(activity.getString(R.string.usage_agreement_of_vvmusic_exchange));
            return;
        }
        subscriptions.add(httpApi.applyCash(receiveMoney).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(null);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        // A reply that arrives but is not a success shows the server's retMsg.
                        // Only failed calls reach onError.
                        if (rsp.isSuccess()) {
                            view.showReceiveSuccess();
                        } else {
                            view.showError(rsp.getRetMsg());
                        }
                    }
                }));
    }

    @Override
    public void onAgreeChanged(boolean agreed) {
        this.agreed = agreed;
        view.showAgreed(agreed);
    }

    @Override
    public void detach() {
        subscriptions.clear();
    }
}
