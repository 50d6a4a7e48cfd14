package familypresenter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The family type screen's presenter. The type list comes from `getFamilyTypeRsp`, whose answer
 * carries no list in the tree, so the grid stays empty and the current type is the choice.
 * A choice goes back to the opener as the result (`family_type`, `family_type_name`); for a family
 * it is saved first through `modifyFamilyType`, for a popup it is reported through
 * `getFamilyPopupCallback` (popup id, type: a guess from the request's parameter names).
 */
public class FamilyTypePresenter {
    private final Logger logger = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final RecyclerView recyclerView;
    private String familyTypeName;
    private int familyType;

    public FamilyTypePresenter(BaseFragmentActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    public void setFamilyTypeName(String familyTypeName) {
        this.familyTypeName = familyTypeName;
    }

    public void setFamilyType(int familyType) {
        this.familyType = familyType;
    }

    private DataSourceHttpApi api() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    public void loadData() {
        api().getFamilyTypeRsp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> logger.info("family types %s", rsp == null ? null : rsp.getRetCode()),
                        e -> logger.error(e, "loadData"));
    }

    public void submitForManage() {
        finishWithType();
    }

    public void submitForFamily(long familyId) {
        api().modifyFamilyType(familyId, familyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.isSuccess()) {
                        finishWithType();
                    } else {
                        logger.error("modifyFamilyType failed");
                    }
                }, e -> logger.error(e, "submitForFamily"));
    }

    public void submitForPopup(int popupType) {
        api().getFamilyPopupCallback(popupType, familyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> finishWithType(), e -> logger.error(e, "submitForPopup"));
    }

    public void cancel() {
        activity.setResult(Activity.RESULT_CANCELED);
    }

    private void finishWithType() {
        Intent intent = new Intent();
        intent.putExtra("family_type", familyType);
        intent.putExtra("family_type_name", familyTypeName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
