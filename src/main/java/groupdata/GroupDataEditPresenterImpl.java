/*
 * Keeps the picked portrait as a File between two calls. preparePortrait records it from a path
 * and tells the view whether the file exists. uploadPortrait sends that file with the upload type
 * as the "type" parameter. The constructor registers the presenter with the view. A missing file,
 * a null or unsuccessful response, or an error each reach the view as onUploadFailed with the same
 * type.
 */
package groupdata;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Makes the picked portrait file ready and uploads it (DataSourceHttpApi.uploadPhotos), telling
 * the form the address the upload returns.
 */
public class GroupDataEditPresenterImpl implements GroupDataEditPresenter {

    private final BaseFragmentActivity activity;
    private final GroupDataEditView view;
    private File portrait;

    public GroupDataEditPresenterImpl(BaseFragmentActivity activity, GroupDataEditView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void preparePortrait(String path) {
        portrait = path == null ? null : new File(path);
        if (portrait != null && portrait.exists()) {
            view.onPortraitFileReady(portrait);
        } else {
            view.onLoadNothing();
        }
    }

    @Override
    public void uploadPortrait(int uploadType) {
        // A null path, no earlier preparePortrait call, or a file deleted since then all fail here
        // without a request.
        if (portrait == null || !portrait.exists()) {
            view.onUploadFailed(uploadType);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(uploadType));
        String path = portrait.getAbsolutePath();
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .uploadPhotos(path, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.isSuccess()) {
                        // The response's URL is passed as both the photo key and the photo URL,
                        // and path is the local file that was sent.
                        view.onUploadSucceeded(uploadType, rsp.getUrl(), rsp.getUrl(), path);
                    } else {
                        view.onUploadFailed(uploadType);
                    }
                }, e -> view.onUploadFailed(uploadType));
    }
}
