/*
 * Presenter for the collected-emotions screen. It registers itself with its view on construction
 * and sends delete and move-to-top requests to the HTTP data source. After either request it
 * reloads the first page of emotions and shows that page. Deleting waits for the confirm button of
 * a dialog, while moving to the top runs at once. Every request subscription is kept in one
 * composite, which destory() clears.
 */
package collectemoji;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import customemotion.CustomEmotionManager;
import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The collected emotions screen's presenter: deleting asks first (delCustomEmoticon), moving to the
 * top does not (moveEmoticonToTop); after either the collection is asked again and shown, or the
 * screen is reset when nothing is left.
 */
public class MyLoveTable implements AvIdProvider {

    private static final Logger logger = Logger.createLogger(MyLoveTable.class);
    private final Activity activity;
    private final AlbumCompileView view;
    /**
     * Holds every change request that has been subscribed. Clearing it stops results from reaching
     * a view that has gone away.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private NormalDialogFragment dialog;

    public MyLoveTable(Activity activity, AlbumCompileView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    private static DataSourceHttpApi http() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void destory() {
        // clear() unsubscribes everything but leaves the composite usable, so later requests can
        // still be added.
        subscriptions.clear();
    }

    @Override
    public DialogFragment getDialog() {
        return dialog;
    }

    @Override
    public void deleteEmoticons(Activity from, List<Long> emoticonIds) {
        // The ids are copied now, so later edits to the caller's list, such as a changed
        // selection, cannot change what the confirm button deletes.
        List<Long> ids = new ArrayList<>(emoticonIds);
        dialog = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint),
                ResourceUtil.getString(R.string.emotion_delete_prompt), 3, 2);
        dialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment d) {
                d.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(NormalDialogFragment d) {
                d.dismissAllowingStateLoss();
                change(http().delCustomEmoticon(ids), "delCustomEmoticon");
            }
        });
        // The cast requires the passed activity to be a FragmentActivity; any other activity
        // throws ClassCastException here.
        dialog.show(((FragmentActivity) from).getSupportFragmentManager(), "deleteEmoticons");
    }

    @Override
    public void moveEmoticonToTop(List<Long> emoticonIds) {
        change(http().moveEmoticonToTop(new ArrayList<>(emoticonIds)), "moveEmoticonToTop");
    }

    /**
     * Errors from either the change or the reload are only logged under the request name; the view
     * stays as it was.
     */
    private void change(Observable<?> request, String name) {
        // Once the server accepts the change, the emotion cache is marked as changed and the first
        // page is fetched again, so the view shows the server's new order.
        Subscription s = request.flatMap(rsp -> {
                    CustomEmotionManager.getInstance().notifyChanged();
                    return CustomEmotionManager.getInstance().loadEmotions(CustomEmotionManager.FIRST_PAGE);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                    // The reload can arrive after the screen has started closing; dropping it then
                    // keeps the finishing activity's views untouched.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // An empty first page means nothing is collected, so the view goes back to its
                    // empty state instead of showing a list.
                    if (beans.isEmpty()) {
                        view.resetState();
                    } else {
                        view.showEmojiList(beans, true);
                    }
                }, e -> logger.error(e, name));
        subscriptions.add(s);
    }
}
