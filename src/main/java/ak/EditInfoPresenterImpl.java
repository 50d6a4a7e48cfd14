/*
 * Uploads a group's new head icon for an editor view. setIconPath keeps the picked file and tells
 * the view when the file exists; startUpload then posts it with the upload type and reports back
 * on the main thread. Every upload ends with onIconUploaded and then onTaskComplete, whether the
 * file is missing, the server refuses or the request fails.
 */
package ak;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Uploads the picked head icon (DataSourceHttpApi.uploadPhotos, as the open group form does) and
 * tells the editor the address it gets: errCode 0 with the address, else the error (the upload
 * type, as the form reports it) with no address.
 */
public class EditInfoPresenterImpl implements EditInfoPresenter {

    private final BaseFragmentActivity activity;
    private final EditInfoView view;
    private File icon;

    public EditInfoPresenterImpl(BaseFragmentActivity activity, EditInfoView view) {
        this.activity = activity;
        this.view = view;
        // The presenter hands itself to the view on construction, so the view has it before any
        // other call.
        view.setPresenter(this);
    }

    @Override
    public void setIconPath(String path) {
        // A null path clears the icon, so a later upload reports failure. A path to a missing file
        // is kept but not announced to the view.
        icon = path == null ? null : new File(path);
        if (icon != null && icon.exists()) {
            view.onFileReady(icon);
        }
    }

    @Override
    public void startUpload(int uploadType) {
        // A missing file fails at once without a request, which covers a file deleted between the
        // pick and the upload.
        if (icon == null || !icon.exists()) {
            view.onIconUploaded(uploadType, null, null, null);
            view.onTaskComplete();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(uploadType));
        // Results are observed on the main thread, so the view's callbacks run there.
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .uploadPhotos(icon.getAbsolutePath(), params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.isSuccess()) {
                        // Success passes errCode 0 and the address in both the second and fourth
                        // places.
                        view.onIconUploaded(0, rsp.getUrl(), null, rsp.getUrl());
                    } else {
                        view.onIconUploaded(uploadType, null, null, null);
                    }
                    view.onTaskComplete();
                }, e -> {
                    // A request error gets the same report as a refusal: the upload type as the
                    // code and no address.
                    view.onIconUploaded(uploadType, null, null, null);
                    view.onTaskComplete();
                });
    }
}
