/*
 * Drives the exchange page over HTTP. start fires two independent requests, one for the user's
 * note count and one for the amount list, and hands each result to the view on the main thread.
 * Picking an amount only asks the view for its confirm dialog. exchange then submits the ticket
 * count and, on success, calls start again so the note count and list refresh. Every request goes
 * into one CompositeSubscription, which destroy clears.
 */
package exchange;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.ExchangeAmountInfo;
import com.vv51.mvbox.repository.entities.http.ExchangeListRsp;
import com.vv51.mvbox.repository.entities.http.NoteAndAmountRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's notes and the exchange amounts; a chosen amount is offered in the confirm
 * dialog, and the exchange reloads the notes once the server took it.
 */
public class ExchangePresenterImpl implements ExchangePresenter {
    private final ExchangeView view;
    private final DataSourceHttpApi httpApi;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ExchangePresenterImpl(ExchangeView view) {
        this.view = view;
        // The view must also be a BaseFragmentActivity; any other implementation fails this cast
        // with a ClassCastException in the constructor.
        this.httpApi = ((BaseFragmentActivity) view).getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Registers with the view before any request starts, so the view can call back into the
        // presenter from the first result.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The two requests do not wait for each other, so the note count and the list may arrive
        // in either order, and each failure reaches onError separately.
        subscriptions.add(httpApi.getNoteAndAmount().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoteAndAmountRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(e);
                    }

                    @Override
                    public void onNext(NoteAndAmountRsp rsp) {
                        view.setNoteCount(rsp.getNote());
                    }
                }));
        subscriptions.add(httpApi.getExchangeList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExchangeListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(e);
                    }

                    @Override
                    public void onNext(ExchangeListRsp rsp) {
                        // A response without a list leaves whatever list the view already shows
                        // unchanged.
                        if (rsp.getExchangeList() != null) {
                            view.showAmountList(rsp.getExchangeList());
                        }
                    }
                }));
    }

    @Override
    public void selectExchangeAmount(ExchangeAmountInfo info) {
        view.showExchangeDialog(info);
    }

    @Override
    public void exchange(long accountBalance, long ticket, long diamond) {
        // Transport or parse failures reach onExchangeError, while a reply the server rejects
        // reaches onExchangeFail with its message.
        subscriptions.add(httpApi.exchangeYueBi(ticket).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onExchangeError(e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        if (rsp.isSuccess()) {
                            view.onExchangeSuccess();
                            // The reload adds two more subscriptions to the same composite, so
                            // destroy still cancels them.
                            start();
                        } else {
                            view.onExchangeFail(rsp.getRetMsg());
                        }
                    }
                }));
    }

    @Override
    public void destroy() {
        // clear unsubscribes pending requests but leaves the composite usable, so start can run
        // again after destroy.
        subscriptions.clear();
    }
}
