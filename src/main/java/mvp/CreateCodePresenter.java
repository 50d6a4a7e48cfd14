package mvp;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Checks a face-to-face group's code with the server (joinFTFCheck): the screen is let into the
 * group when the code is right, and its digits are cleared when not.
 */
public class CreateCodePresenter implements AlbumCompileContract {

    private final Logger logger = Logger.create(CreateCodePresenter.class);
    private final AvIdProvider view;

    public CreateCodePresenter(AvIdProvider view) {
        this.view = view;
    }

    @Override
    public void joinGroup(String code, long groupId) {
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        api.getJoinCheckFaceToFace(code, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.onGroupJoined(groupId), error -> {
                    logger.error("joinFTFCheck failed " + error);
                    view.reset();
                });
    }
}
