/*
 * Edits an open group's profile: head icon, name, type, location and introduction. Each field is
 * handed to a sub-screen or dialog, and the changes are collected in groupEditData. Results come
 * back through onActivityResult by request code (1001 name, 1002 icon, 1003 introduction, 1004
 * type), which updates the display and sets hasEdited, and for some fields infoChanged. On
 * complete, save either finishes when nothing changed or uploads a new icon through groupPresenter
 * before calling editPresenter.saveGroupInfo. onSaveResult then fires an info-changed event on
 * success and returns the final values under request code 100.
 */
package com.vv51.mvbox.opengroupchat.opengrouphome;

import ak.EditInfoPresenter;
import ak.EditInfoPresenterImpl;
import ak.EditInfoView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.opengroupchat.create.OpenGroupChatTypeActivity;
import com.vv51.mvbox.opengroupchat.groupdataedit.OpenGroupDescriptionEditActivity;
import com.vv51.mvbox.opengroupchat.opengroupedit.OpenGroupEditHeadIconActivity;
import com.vv51.mvbox.opengroupchat.opengroupedit.OpenGroupEditNameActivity;
import com.vv51.mvbox.repository.entities.DynamicEditorLocBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.io.File;

import location.LocationPickerDialog;

import vz.LocationStore;
import yz.BeautyShapeItem;
import yz.HandlerCallback;
import yz.HomeDataTable;
import yz.HomeHotTable;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true)
public class OpenGroupEditInfoActivity extends BaseFragmentActivity implements BeautyShapeItem, EditInfoView {
    private LargeTouchImageView backView, deleteView, moreView;
    private TextView completeView, nameView, typeView, locationView, introduceView;
    private BaseSimpleDrawee headIconView;
    private ConstraintLayout headIconLayout, nameLayout, typeLayout, locationLayout, introduceLayout;

    private View.OnClickListener clickListener;
    /**
     * Values as launched, overwritten as sub-screens and dialogs return, and handed back to the
     * caller in onSaveResult.
     */
    private String headIcon, groupName, groupType, location, introduce;
    private long groupId;
    /**
     * Filled with getIntExtra and a default of 0, so it is non-null once onCreate has read an
     * intent.
     */
    private Integer groupTypeId;
    /**
     * Set by onLocationSearched and passed to the location picker dialog.
     */
    private int locationType;
    /**
     * Keeps the last searched location and the location the user picked. clearLocation resets the
     * picked one to null.
     */
    private LocationStore locationStore = new LocationStore();
    /**
     * groupPresenter handles the icon upload, and editPresenter saves the group info and is
     * started in onResume.
     */
    private EditInfoPresenter groupPresenter;
    private HandlerCallback editPresenter;

    /**
     * Holds only the values the user changed. Fields never touched keep this object's initial
     * values when passed to saveGroupInfo.
     */
    private HomeHotTable groupEditData = new HomeHotTable();
    /**
     * hasEdited decides whether save does anything. infoChanged becomes should_audit in the
     * result. headIconChanged means a local icon is waiting to be uploaded.
     */
    private boolean hasEdited, infoChanged, headIconChanged;
    private String localIconPath;

    /**
     * The caller gets the edited values through onActivityResult with request code 100.
     */
    public static void start(BaseFragmentActivity activity, String headIconUrl, String name, String type, String location, String introduce, long id, int typeId) {
        Intent intent = new Intent(activity, OpenGroupEditInfoActivity.class);
        intent.putExtra("head_icon", headIconUrl);
        intent.putExtra("group_name", name);
        intent.putExtra("group_type", type);
        intent.putExtra("group_location", location);
        intent.putExtra("group_introduce", introduce);
        intent.putExtra("group_id", id);
        intent.putExtra("group_type_id", typeId);
        activity.startActivityForResult(intent, 100);
    }

    private void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.open_group_edit_info_back_iv) {
            finish();
        } else if (id == R.id.open_group_edit_info_complete_tv) {
            save();
        } else if (id == R.id.open_group_edit_head_icon_layout) { //头像
            // If the icon was already replaced, the local path is passed with the flag so the icon
            // screen loads it as a file.
            OpenGroupEditHeadIconActivity.start(this, headIconChanged ? localIconPath : headIcon, headIconChanged);
        } else if (id == R.id.open_group_edit_name_layout) { //群名称
            OpenGroupEditNameActivity.start(this, groupName);
        } else if (id == R.id.open_group_edit_type_layout) { //类型
            OpenGroupChatTypeActivity.launchWithGroupType(this, 2, groupTypeId);
        } else if (id == R.id.open_group_edit_location_layout) { //地点
            showLocationDialog();
        } else if (id == R.id.open_group_edit_introduce_layout) {//群介绍
            // 1003 is the request code matched by the introduction branch of onActivityResult.
            OpenGroupDescriptionEditActivity.start(this, introduce, 1003);
        } else if (id == R.id.open_group_location_delete_iv) { //清除地理位置
            clearLocation();
        }
    }

    private void save() {
        if (hasEdited) {
            if (headIconChanged) {
                // A new icon is uploaded first; the save then happens in onIconUploaded with the
                // uploaded URL.
                uploadHeadIcon();
            } else {
                // A null head icon is passed here because the icon was not changed.
                editPresenter.saveGroupInfo(groupId, groupEditData.getTypeId(), null, groupEditData.getGroupName(), groupEditData.getLocation(), groupEditData.getIntroduce());
            }
        } else {
            // With nothing edited, the screen finishes without setResult and the caller gets
            // RESULT_CANCELED.
            finish();
        }
    }

    private void clearLocation() {
        locationView.setText(ResourceUtil.getString(R.string.open_group_info_no_set_tip));
        hasEdited = true;
        // An empty string, not null, is stored, so saveGroupInfo receives "" for a cleared
        // location.
        groupEditData.setLocation("");
        location = "";
        deleteView.setVisibility(View.GONE);
        moreView.setVisibility(View.VISIBLE);
        locationStore.setSelectedLocation(null);
    }

    private void showLocationDialog() {
        // While a location is set (the delete icon is visible), tapping the row does nothing; the
        // user must clear it first.
        if (deleteView.getVisibility() == View.VISIBLE) return;
        LocationPickerDialog.LocationPickListener l = this::onLocationPicked;
        DynamicEditorLocBean bean = locationStore.getSelectedLocation();
        LocationPickerDialog.newInstance(locationType, bean, locationStore.getSearchedLocation(), l).show(getSupportFragmentManager(), LocationPickerDialog.class.getSimpleName());
    }

    private void onLocationPicked(DynamicEditorLocBean info) {
        // The picked bean is stored with isSelected cleared before it is shown and recorded as an
        // edit.
        info.isSelected = false;
        locationStore.setSelectedLocation(info);
        showLocation(info);
    }

    @Override
    public void setPresenter(EditInfoPresenter presenter) {
        groupPresenter = presenter;
    }

    /**
     * The file and progress callbacks of the upload are not used here; only onIconUploaded drives
     * the save.
     */
    @Override
    public void onFileReady(File file) {
    }

    @Override
    public void onTaskComplete() {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onIconUploaded(int errCode, String iconId, String accId, String iconUrl) {
        // On a non-zero error code a toast is shown and nothing is saved. headIconChanged stays
        // true, so tapping complete again uploads again.
        if (errCode != 0) {
            ToastUtil2.showToast(this, ResourceUtil.getString(R.string.open_group_edit_failed), 0);
            return;
        }
        // headIcon becomes the uploaded URL, which is used in both the save call and the change
        // event.
        headIcon = iconUrl;
        editPresenter.saveGroupInfo(groupId, groupEditData.getTypeId(), headIcon, groupEditData.getGroupName(), groupEditData.getLocation(), groupEditData.getIntroduce());
    }

    @Override
    public void onLocationSearched(int locationType, String json) {
        // The raw json is stored as the detail address of the searched location, and hasPosition
        // reports true while it is non-empty.
        this.locationType = locationType;
        DynamicEditorLocBean info = new DynamicEditorLocBean();
        info.setDetailAddress(json);
        locationStore.setSearchedLocation(info);
    }

    @Override
    public void onSaveResult(boolean success) {
        ToastUtil2.showToast(this, ResourceUtil.getString(success ? R.string.open_group_info_edit_success_tip : R.string.open_group_edit_failed), 0);
        if (success) {
            EventCenter center = VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(EventCenter.class);
            HomeDataTable table = new HomeDataTable();
            table.headIcon = headIcon;
            // When the name was not edited, the event falls back to the launch name.
            table.groupName = groupEditData.getGroupName() == null ? groupName : groupEditData.getGroupName();
            table.groupId = groupId;
            center.fireEvent(EventId.eOpenGroupInfoChangeSuccess, table);
        }
        Intent intent = new Intent();
        // should_audit is true only when the save succeeded and a name, icon or non-empty
        // introduction change set infoChanged. A type-only or location-only edit leaves it false.
        intent.putExtra("should_audit", success && infoChanged);
        intent.putExtra("has_edit_info", hasEdited);
        intent.putExtra("group_type", groupType);
        intent.putExtra("group_location", location);
        intent.putExtra("group_type_id", groupTypeId);
        intent.putExtra("group_introduce", introduce);
        // RESULT_OK is returned whether the save succeeded or failed, with success reflected only
        // in should_audit and the toast.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean hasPosition() {
        if (locationStore.getSearchedLocation() != null) {
            return !TextUtils.isEmpty(locationStore.getSearchedLocation().getDetailAddress());
        }
        return false;
    }

    /**
     * 上传头像
     */
    private void uploadHeadIcon() {
        // The local path must be set before startUpload, which reports back through
        // onIconUploaded.
        groupPresenter.setIconPath(localIconPath);
        groupPresenter.startUpload(21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String name, intro;
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    name = data.getStringExtra("group_name");
                    // A non-empty name counts as an edit only if it differs from the current one.
                    // For example, "A" to "B" is an edit and "A" to "A" is not. An empty result
                    // counts only when the current name is non-empty.
                    if (!StringUtils.isEmpty(name)) {
                        if (!name.equals(groupName)) {
                            hasEdited = true;
                            groupEditData.setGroupName(name);
                            infoChanged = true;
                        }
                    } else if (!StringUtils.isEmpty(groupName)) {
                        hasEdited = true;
                        groupEditData.setGroupName(name);
                        infoChanged = true;
                    }
                    // groupName is updated even when unchanged, so later comparisons and the next
                    // launch of the name screen use the latest value.
                    groupName = data.getStringExtra("group_name");
                    nameView.setText(groupName);
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    localIconPath = data.getStringExtra("head_icon_local_key");
                    // The icon screen sends the flag back as true whenever a new picture was
                    // chosen or the icon had already been replaced, so a pending upload is kept.
                    headIconChanged = data.getBooleanExtra("head_icon_is_change_key", false);
                    if (headIconChanged) {
                        hasEdited = true;
                        infoChanged = true;
                        FrescoImageLoader.loadLocalImage(headIconView, localIconPath);
                    }
                }
                break;
            case 1003:
                if (resultCode == RESULT_OK) {
                    intro = data.getStringExtra("description");
                    if (!StringUtils.isEmpty(intro)) {
                        // Same rule as the name: a different non-empty introduction marks both
                        // flags, but clearing an existing introduction marks only hasEdited.
                        if (!intro.equals(introduce)) {
                            hasEdited = true;
                            infoChanged = true;
                            groupEditData.setIntroduce(intro);
                        }
                    } else if (!StringUtils.isEmpty(introduce)) {
                        hasEdited = true;
                        groupEditData.setIntroduce(intro);
                    }
                    // introduce always takes the returned value, and the placeholder text is shown
                    // when it is empty.
                    introduce = intro;
                    introduceView.setText(StringUtils.isEmpty(introduce) ? ResourceUtil.getString(R.string.open_group_introduce_none_tip) : introduce);
                }
                break;
            case 1004:
                if (resultCode == RESULT_OK) {
                    String groupType = data.getStringExtra("group_type_name_key");
                    // The type id defaults to 0 when the extra is missing, and a type counts as
                    // changed by comparing names, not ids.
                    int typeId = data.getIntExtra("group_type_key", 0);
                    if (!StringUtils.isEmpty(groupType)) {
                        if (!groupType.equals(this.groupType)) {
                            hasEdited = true;
                            groupEditData.setTypeId(typeId);
                        }
                    } else if (!StringUtils.isEmpty(this.groupType)) {
                        hasEdited = true;
                        groupEditData.setTypeId(typeId);
                    }
                    // groupTypeId is updated even when the type name did not change.
                    groupTypeId = data.getIntExtra("group_type_key", 0);
                    this.groupType = groupType;
                    typeView.setText(groupType);
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Both presenters are created here; onResume calls editPresenter.start, so initData must
        // have run in onCreate first.
        editPresenter = new OpenGroupEditInfoPresenter(this);
        groupPresenter = new EditInfoPresenterImpl(this, this);
        // The icon loads at small resolution, and a null or empty URL is passed as an empty
        // string.
        FrescoImageLoader.loadRemoteImageWithResolution(headIconView, StringUtils.isEmpty(headIcon) ? "" : headIcon, PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        nameView.setText(groupName);
        typeView.setText(groupType);
        // Without a location, the placeholder is shown and the delete icon is hidden. With a
        // location, the delete icon replaces the more arrow, which is the visibility
        // showLocationDialog checks.
        if (StringUtils.isEmpty(location)) {
            locationView.setText(ResourceUtil.getString(R.string.open_group_info_no_set_tip));
            deleteView.setVisibility(View.GONE);
        } else {
            locationView.setText(location);
            moreView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }
        introduceView.setText(StringUtils.isEmpty(introduce) ?
                ResourceUtil.getString(R.string.open_group_introduce_none_tip) : introduce);
    }

    private void initView() {
        backView = (LargeTouchImageView) findViewById(R.id.open_group_edit_info_back_iv);
        completeView = (TextView) findViewById(R.id.open_group_edit_info_complete_tv);
        headIconView = (BaseSimpleDrawee) findViewById(R.id.open_group_edit_head_icon_show_iv);
        nameView = (TextView) findViewById(R.id.open_group_edit_name_show_iv);
        typeView = (TextView) findViewById(R.id.open_group_edit_type_show_iv);
        locationView = (TextView) findViewById(R.id.open_group_edit_location_show_iv);
        introduceView = (TextView) findViewById(R.id.open_group_edit_introduce_show_iv);
        headIconLayout = (ConstraintLayout) findViewById(R.id.open_group_edit_head_icon_layout);
        nameLayout = (ConstraintLayout) findViewById(R.id.open_group_edit_name_layout);
        typeLayout = (ConstraintLayout) findViewById(R.id.open_group_edit_type_layout);
        locationLayout = (ConstraintLayout) findViewById(R.id.open_group_edit_location_layout);
        introduceLayout = (ConstraintLayout) findViewById(R.id.open_group_edit_introduce_layout);
        deleteView = (LargeTouchImageView) findViewById(R.id.open_group_location_delete_iv);
        moreView = (LargeTouchImageView) findViewById(R.id.open_group_location_more_iv);
        clickListener = v -> onViewClick(v);
        backView.setOnClickListener(clickListener);
        completeView.setOnClickListener(clickListener);
        headIconLayout.setOnClickListener(clickListener);
        nameLayout.setOnClickListener(clickListener);
        typeLayout.setOnClickListener(clickListener);
        locationLayout.setOnClickListener(clickListener);
        introduceLayout.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
    }

    private void showLocation(DynamicEditorLocBean info) {
        // A picked location counts as an edit and swaps the more arrow for the delete icon, so the
        // row stays locked until it is cleared.
        hasEdited = true;
        location = info.getDetailAddress();
        groupEditData.setLocation(location);
        locationView.setText(info.getDetailAddress());
        moreView.setVisibility(View.GONE);
        deleteView.setVisibility(View.VISIBLE);
    }

    @Override
    public String pageName() {
        return "ogroupinfoedit";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of restoring the pending edits from the
        // bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_open_group_edit_info);
        Intent intent = getIntent();
        if (intent != null) {
            headIcon = intent.getStringExtra("head_icon");
            groupName = intent.getStringExtra("group_name");
            groupType = intent.getStringExtra("group_type");
            location = intent.getStringExtra("group_location");
            introduce = intent.getStringExtra("group_introduce");
            groupId = intent.getLongExtra("group_id", 0);
            groupTypeId = intent.getIntExtra("group_type_id", 0);
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The edit presenter is started on every resume, including when returning from each
        // sub-screen.
        editPresenter.start();
    }
}
