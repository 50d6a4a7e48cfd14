/*
 * Drives a form for creating an open group chat, or upgrading an existing one when a group id is
 * passed in, with a portrait, a name, an optional location, a description and an agreement
 * checkbox. Field edits are copied into the shared GroupEditData, and after each relevant change
 * the create button's enabled state is recomputed. Submitting is a chain: the portrait is uploaded
 * through the GroupDataEditPresenter. On upload success the stored photo key is used to call
 * create or update on GroupEditActions. The success and failure callbacks clear the submitting
 * flag, hide the loading view and show a CreateResultDialog.
 */
package com.vv51.mvbox.opengroupchat.groupdataedit;

import groupdata.GroupDataEditPresenter;
import groupdata.GroupDataEditPresenterImpl;
import groupdata.GroupDataEditView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.repository.entities.DynamicEditorLocBean;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import java.io.File;
import java.util.List;

import expression.ExpressionManager;
import groupcreate.CreateResultDialog;
import groupcreate.GroupEditData;
import location.LocationPickerDialog;
import photoselect.PhotoSelectResult;

@StatusBarStyle(
        type = StatusBarType.PIC,
        isDark = true,
        needOffsetId = "ll_root_head_view_layout")
public class OpenGroupDataEditActivity extends BaseFragmentActivity
        implements View.OnClickListener, GroupEditHost, GroupDataEditView {
    @VVServiceProvider
    private Conf conf = VvServiceProviderFactory.get(Conf.class);
    private BaseSimpleDrawee portraitView;
    private ExpressionEditText nameEdit;
    private TextView addressView;
    private ImageView addressArrow;
    private TextView introduceContentView;
    private TextView introduceHintView;
    private TextView agreementView;
    private ImageView agreementCheckbox;
    private TextView createView;
    /**
     * Single source of the form's values; the text watcher, photo callback, location picker and
     * description result all write into it, and the submit step reads it.
     */
    private final GroupEditData editData = new GroupEditData();
    /**
     * Set when the create button starts a submission and cleared only by the upload-failed,
     * submit-success and submit-failed callbacks; it blocks repeated taps from starting parallel
     * uploads.
     */
    private boolean submitting = false;
    private SHandler handler;
    private GroupEditActions editPresenter;
    private int locationId;
    private boolean hasGroupId = false;
    /**
     * Only assigned through setPresenter, not from the instance built in setup, so submitCreate
     * relies on that callback having run before the create button is pressed.
     */
    private GroupDataEditPresenter presenter;
    private long groupId;
    /**
     * 跳转类型,默认0
     */
    private int fromType;

    /**
     * Does nothing unless the context is an Activity, because the result is delivered through
     * startActivityForResult with request code 1001.
     */
    public static void start(Context context, int categoryId, int fromType) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, OpenGroupDataEditActivity.class);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("fromType", fromType);
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    }

    /**
     * Same as start but adds the groupId extra; its presence, not its value, is what switches the
     * page into upgrade mode.
     */
    public static void startForGroup(Context context, int categoryId, long groupId, int fromType) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, OpenGroupDataEditActivity.class);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("groupId", groupId);
            intent.putExtra("fromType", fromType);
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed at once instead of rebuilt, so handler stays null in that
        // case; onResume and onDestroy null-check it for this reason.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        handler = new SHandler(Looper.getMainLooper());
        setContentView(R.layout.activity_open_group_data_edit);
        // initView must run before setup, because setup's steps call methods on views such as
        // createView, agreementView and nameEdit that initView looks up.
        initView();
        setup();
    }

    private void setup() {
        editPresenter = new GroupEditActionsImpl(this);
        // The instance is not kept here; the presenter field is filled only when setPresenter is
        // called on this view.
        new GroupDataEditPresenterImpl(this,this);
        fromType = getIntent().getIntExtra("fromType",0);
        readIntentGroupId();
        setupAgreement();
        readCategoryId();
        addNameWatcher();
    }

    /**
     * 给群聊名称添加监听
     */
    private void addNameWatcher() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole field text rather than the Editable delta, so the stored name
                // always mirrors what is displayed, then rechecks whether submitting is allowed.
                String name = nameEdit.getText().toString();
                editData.setName(name);
                updateSubmitState();
            }
        });
    }

    /**
     * 刷新提交按钮状态
     */
    private void updateSubmitState() {
        // Both conditions are needed: valid edit data alone does not enable the button if the
        // agreement box is unticked, and the reverse also holds.
        boolean can = editData.isValid() && isAgreementChecked();
        createView.setEnabled(can);
    }

    /**
     * 获取是否选中位置信息
     *
     * @return true 选中，false 未选中
     */
    @Override
    public boolean hasPosition() {
        // True only when a location is set and its detail address is non-empty; a location object
        // with an empty address counts as no position.
        if (editData.getLocation() != null) {
            return !TextUtils.isEmpty(editData.getLocation().getDetailAddress());
        } else {
            return false;
        }
    }

    private void readIntentGroupId() {
        // hasExtra is used because getLongExtra falls back to 0, which cannot tell a missing id
        // from a real one.
        hasGroupId = getIntent().hasExtra("groupId");
        groupId = getIntent().getLongExtra("groupId", 0);
        if (hasGroupId) {
            createView.setText(ResourceUtil.getString(R.string.open_group_data_edit_upgrade));
        }
    }

    private DynamicEditorLocBean getEditLocation() {
        return editData.getLocation();
    }

    private void showLocationPicker() {
        LocationPickerDialog.LocationPickListener listener = this::onLocationPicked;
        // The picker receives both the current location from onLocationSelected and the location
        // already chosen for the group, which may be null.
        DynamicEditorLocBean tempLoc = editData.getCurrentLocation();
        LocationPickerDialog.newInstance(locationId, tempLoc, getEditLocation(), listener)
                .show(getSupportFragmentManager(), LocationPickerDialog.class.getSimpleName());
    }

    private void setupAgreement() {
        String s = ResourceUtil.getString(R.string.open_group_data_edit_agreement);
        SpannableString ss = new SpannableString(s);
        int length = s.length();
        AgreementSpan as = new AgreementSpan(this::openAgreementPage);
        // Makes only the last nine characters of the agreement string clickable; for a
        // 20-character string the span covers indices 11 to 20. A string shorter than nine
        // characters would give a negative start.
        ss.setSpan(as, length - 9, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the span's click to fire, and the transparent
        // highlight hides the press colour behind the link text.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(VVApplication.getApplicationLike()
                .getResources().getColor(android.R.color.transparent));
        agreementView.setText(ss);
        // The tag doubles as the checkbox state and starts as true, so the agreement counts as
        // accepted until the user taps the box.
        agreementCheckbox.setTag(true);
    }

    private void readCategoryId() {
        editData.setCategoryId(getIntent().getIntExtra("categoryId", 0));
    }

    private boolean isAgreementChecked() {
        Object tag = agreementCheckbox.getTag();
        // A missing tag is read as unchecked.
        return tag != null && (boolean) tag;
    }

    private void onLocationPicked(DynamicEditorLocBean loc) {
        editData.setLocation(loc);
        showLocation(loc);
    }

    private void openAgreementPage() {
        WebPageActivity.openWebPageWithFlag(this, conf.getGroupAgreementUrl(), "", true);
    }

    private static boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes the editor action only when it carries an Enter key event; actions with a null
        // event return false and keep default handling.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    private void notifyPageResumed() {
        editPresenter.onPageResume();
    }

    /**
     * 发布成功dialog展示
     */
    private void showCreateResultDialog(String msg) {
        CreateResultDialog dialog = new CreateResultDialog();
        dialog.setFromType(fromType);
        dialog.setResultContent(true, ResourceUtil.getString(R.string.submit_success), msg);
        dialog.show(getSupportFragmentManager(), "showOpenGroupCreateResultDialog");
    }

    /**
     * 通知群聊列表刷新
     */
    private void notifyGroupListChanged() {
        VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(EventCenter.class)
                .fireEvent(EventId.eUpdateGroupChatList, null);
    }

    private void showLocation(DynamicEditorLocBean locV2) {
        addressView.setText(locV2.getDetailAddress());
        // Swaps the arrow for a delete icon, matching onClick, where tapping the arrow clears a
        // non-empty address.
        addressArrow.setImageResource(R.drawable.ui_message_icon_opengroup_grouplocation_delete_nor);
    }

    private void takePicture() {
        // Camera capture uses request code 10002 and album picking uses 10005; both report back
        // through the same photoCallback.
        PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.camera(true))
                .start(10002, photoCallback);
    }

    private final PhotoSelectorHelper.PhotoSelectCallback photoCallback = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerFailure(int requestCode, String s) {
            ToastUtil.show(s);
        }

        @Override
        public void onHandlerSuccess(int requestCode, PhotoSelectResult result) {
            List<PhotoInfo> list = result.getPhotos();
            // Only the first returned photo is used; an empty or null list leaves the portrait
            // unchanged.
            if (list != null && list.size() > 0) {
                String path = list.get(0).getPath();
                editData.setPortraitPath(path);
                FrescoImageLoader.loadPath(portraitView, path);
                updateSubmitState();
            }
        }
    };

    private void initView() {
        View backView = findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleView = ((TextView) findViewById(R.id.tv_title));
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(ResourceUtil.getString(R.string.open_group_data_edit_title));
        LinearLayout rootView = findViewById(R.id.ll_open_group_data_edit_root);
        rootView.setOnClickListener(this);
        addressView = findViewById(R.id.tv_open_group_data_edit_address);
        addressView.setOnClickListener(this);
        addressArrow = findViewById(R.id.iv_open_group_data_edit_address_arrow);
        addressArrow.setOnClickListener(this);
        agreementView = findViewById(R.id.tv_open_group_data_edit_agreement);
        agreementCheckbox = findViewById(R.id.iv_open_group_data_edit_agreement_checkbox);
        agreementCheckbox.setOnClickListener(this);
        createView = findViewById(R.id.tv_open_group_data_edit_create);
        createView.setOnClickListener(this);
        nameEdit = findViewById(R.id.et_open_group_data_edit_name);
        nameEdit.setOnEditorActionListener(OpenGroupDataEditActivity::onNameEditorAction);
        // Caps the group name at 16 characters, with a toast shown when the limit is hit.
        nameEdit.setCheckInputLength(16);
        nameEdit.setLimitToast(ResourceUtil.getString(R.string.vp_text_edit_limit));
        introduceContentView = findViewById(R.id.tv_open_group_data_edit_introduce_content);
        introduceHintView = findViewById(R.id.tv_open_group_data_edit_introduce_hint);
        introduceHintView.setOnClickListener(this);
        findViewById(R.id.iv_open_group_data_edit_introduce_arrow).setOnClickListener(this);
        portraitView = findViewById(R.id.bsd_open_group_data_edit_portrait);
        portraitView.setOnClickListener(this);
    }

    private void pickPortraitFromAlbum() {
        PhotoSelectorHelper.SelectParams builder = PhotoSelectorHelper.SelectParams
                .album(true);
        PhotoSelectorHelper.select(builder)
                .start(10005, photoCallback);
    }

    private void submitGroupRequest() {
        // Re-checks validity at the end of the upload chain, so create or update is sent only with
        // complete data.
        if (!editData.isValid()) {
            return;
        }
        // Upgrade mode sends the group id with the same edit data; otherwise a new group is
        // created.
        if (hasGroupId) {
            editPresenter.updateGroup(editData, groupId);
        } else {
            editPresenter.createGroup(editData);
        }
    }

    @Override
    public void onPortraitFileReady(File file) {
        FrescoImageLoader.loadFile(portraitView, file);
    }

    @Override
    public void setPresenter(GroupDataEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUploadSucceeded(int resultCode, String photoKey, String photoUrl, String filePath) {
        // The key returned by the upload is stored before the group request, so create or update
        // carries the uploaded portrait.
        editData.setPortraitKey(photoKey);
        submitGroupRequest();
    }

    @Override
    public void onUploadFailed(int resultCode) {
        submitting = false;
        showLoading(false,2);
        CreateResultDialog dialog = new CreateResultDialog();
        dialog.setFromType(fromType);
        dialog.setResultContent(false, ResourceUtil.getString(R.string.submit_fail_2), ResourceUtil.getString(R.string.upload_user_headicon_fail));
        dialog.show(getSupportFragmentManager(), "showOpenGroupCreateResultDialog");
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onSubmitSuccess(String msg) {
        submitting = false;
        showLoading(false,2);
        showCreateResultDialog(msg);
        notifyGroupListChanged();
    }

    @Override
    public void onSubmitFailed(String msg) {
        submitting = false;
        showLoading(false,2);
        CreateResultDialog dialog = new CreateResultDialog();
        dialog.setFromType(fromType);
        dialog.setResultContent(false, ResourceUtil.getString(R.string.submit_fail_2), msg);
        dialog.show(getSupportFragmentManager(), "showOpenGroupCreateResultDialog");
    }

    @Override
    public void onLoadNothing() {

    }

    @Override
    public void onLocationSelected(int id, String address, double longitude, double latitude) {
        // Stores the id and address as the picker's starting point (current location), not as the
        // group's chosen location, which only onLocationPicked sets.
        this.locationId = id;
        DynamicEditorLocBean bean = new DynamicEditorLocBean();
        bean.setDetailAddress(address);
        editData.setCurrentLocation(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code passed to OpenGroupDescriptionEditActivity; a cancel there
        // returns no intent, so data is null and nothing changes.
        if (requestCode == 1001) {
            if (data == null) return;
            String intro = data.getStringExtra("description");
            editData.setDescription(intro);
            ExpressionManager.getInstance(null)
                    .setText(introduceContentView, intro);
            // Restores the hint only when the returned description is empty; otherwise the hint is
            // blanked so it does not overlap the content.
            introduceHintView.setHint(intro.length() == 0 ? ResourceUtil.getString(R.string.open_group_data_edit_introduce_hint) : "");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_open_group_data_edit_address) {
            // Tapping the address text only opens the picker while no address is shown; clearing
            // is done through the arrow.
            if (StringUtils.isEmpty(addressView.getText())) {
                showLocationPicker();
            }
        } else if (id == R.id.iv_open_group_data_edit_address_arrow) {
            if (StringUtils.isEmpty(addressView.getText())) {
                showLocationPicker();
            } else {
                addressView.setText("");
                addressArrow.setImageResource(R.drawable.co_more_icon_next_nor);
                editData.setLocation(null);
            }
        } else if (id == R.id.iv_open_group_data_edit_agreement_checkbox) {
            // Flips the tag-based state: a checked box shows the unchecked icon and stores false,
            // then the button state is recomputed.
            boolean checked = isAgreementChecked();
            agreementCheckbox.setImageResource(checked ? R.drawable.co_agreement_icon_unchecked_nor
                    : R.drawable.co_agreement_icon_tick_nor);
            agreementCheckbox.setTag(!checked);
            updateSubmitState();
        } else if (id == R.id.tv_open_group_data_edit_create) {
            // With no network, the tap is ignored before the submitting flag is set, so a later
            // retry is still possible.
            if (NetworkUtils.isNetworkUnavailable()) {
                return;
            }
            if (submitting) return;
            submitting = true;
            showLoading(true, 2);
            submitCreate();
        } else if (id == R.id.tv_open_group_data_edit_introduce_hint
                || id == R.id.iv_open_group_data_edit_introduce_arrow) {
            OpenGroupDescriptionEditActivity.start(this, editData.getDescription(), 1001);
        } else if (id == R.id.bsd_open_group_data_edit_portrait) {
            showPortraitOptions();
        } else if (id == R.id.ll_open_group_data_edit_root) {
            hideInputMethod();
        }
    }

    private void submitCreate() {
        presenter.preparePortrait(editData.getPortraitPath());
        // Starts the upload chain; the result arrives in onUploadSucceeded or onUploadFailed. The
        // value 21 is passed as given.
        presenter.uploadPortrait(21);
    }

    private void showPortraitOptions() {
        BottomItemDialogFragment dialog = BottomItemDialogFragment.newInstance();
        dialog.addItem(R.id.open_group_home_people_tv, ResourceUtil.getString(R.string.open_group_change_head_from_album));
        dialog.addItem(R.id.open_group_edit_name_complete_tv, ResourceUtil.getString(R.string.open_group_change_take_picture));
        dialog.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
            @Override
            public void onItemClicked(BottomItemDialogFragment fragment, int itemId, String title) {
                // The two item ids only tell the entries apart: the album entry is added first and
                // the camera entry second, and the dialog is dismissed after either choice.
                if (itemId == R.id.open_group_edit_name_complete_tv) {
                    takePicture();
                } else if (itemId == R.id.open_group_home_people_tv) {
                    pickPortraitFromAlbum();
                }
                fragment.dismiss();
            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialog.show(getSupportFragmentManager(), "TakePictureDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            // The resume notice to GroupEditActions is posted 100 ms later on the main-looper
            // handler rather than run inline.
            handler.postDelayed(this::notifyPageResumed, 100);
        }
    }

    @Override
    public String pageName() {
        return "ogroupcuedit";
    }
}
