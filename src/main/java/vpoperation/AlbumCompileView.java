package vpoperation;

import android.app.Activity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.CopyArticleDraftRsp;
import com.vv51.mvbox.util.ToastUtil2;

import routes.PublishRouter;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** The article page's edit and copy actions on a published article. */
public class AlbumCompileView {

    private final Runnable onCopied;

    /** onCopied, when given, runs after a copy was made. */
    public AlbumCompileView(Runnable onCopied) {
        this.onCopied = onCopied;
    }

    /** Opens the editor on the article (request code 1002, as the page's own edit entry). */
    public void editArticle(long articleId, Activity activity) {
        PublishRouter.openEditor(activity, articleId, 1002);
    }

    /** Copies the article into a new draft of the user (copyArticleDraft). */
    public void copyArticle(long articleId, Activity activity) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).copyArticleDraft(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CopyArticleDraftRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.show(R.string.http_network_failure);
                    }

                    @Override
                    public void onNext(CopyArticleDraftRsp rsp) {
                        ToastUtil2.show(rsp.getRetMsg());
                        if (rsp.isSuccess() && onCopied != null) {
                            onCopied.run();
                        }
                    }
                });
    }
}
