/*
 * Edits an existing small-video compilation. onCreate reads a WorkCollectionListBean from the
 * intent, builds the views and listeners, creates an AlbumEditPresenter, and fills in the name,
 * description, category, tags and cover from that bean. Later changes live in the edit texts and
 * in the tags, categoryId and coverUrl fields, and getters such as getCoverUrl, getCategoryId and
 * getDescription expose them to the presenter. The category and tag pickers report back through
 * onActivityResult with request codes 101 and 102. A picked cover is uploaded through the
 * presenter, which answers in onCoverUploaded. On leaving, the current state is compared with the
 * original bean, and a confirmation dialog appears only if something differs.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import albumedit.CheckDialogFragment;
import imagepicker.ImagePicker;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.productionalbum.BaseAlbumActivity;
import com.vv51.mvbox.productionalbum.create.view.ProductCompilationTagView;
import com.vv51.mvbox.productionalbum.list.AlbumAvIdHelper;
import com.vv51.mvbox.productionalbum.list.AlbumContract;
import com.vv51.mvbox.productionalbum.list.AlbumEditPresenter;
import com.vv51.mvbox.productionalbum.list.AlbumEditView;
import com.vv51.mvbox.productionalbum.list.ProductionAlbumBean;
import com.vv51.mvbox.productionalbum.tag.SmallVideoSelectCategoryActivity;
import com.vv51.mvbox.productionalbum.tag.SmallVideoSelectLabelActivity;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import photoselect.PhotoSelectResult;

import album.AlbumTypeHelper;

import albumevent.AlbumEditFinishedEvent;

/**
 * 视频合辑编辑页
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "album_create_toolbar_layout")
public class SVideoCompilationCompileActivity extends BaseAlbumActivity implements AlbumEditView, View.OnClickListener {

    private ImageContentView coverImage;
    private TextView changeCoverText;
    private EditText nameEdit;
    private TextView nameLimitText, introduceLimitText;
    private ExpressionEditText introduceEdit;

    private TextView classifyText;

    private Button saveButton;


    private RelativeLayout expressionRoot;


    private ImagePicker imagePicker;

    private AlbumContract presenter;


    /**
     * Built by initAlbumBean from collectionId. Its id is what getAlbumId returns, so it is the id
     * submit sends.
     */
    private ProductionAlbumBean albumBean;

    // 当前相册id
    protected Long collectionId;

    // 额外编辑信息
    private WorkCollectionListBean collectionBean;


    /**
     * Working copy of the tags, seeded from the bean and replaced by the tag picker. removeTag
     * assumes its order matches the child views of tagView.
     */
    private List<AlbumTagsBean> tags = new ArrayList<>();


    /**
     * Stays -1 until initIntent reads the logged-in user. It is sent as a string with every cover
     * upload.
     */
    private long userId = -1L;

    /**
     * Can be null. In that case submit skips the network check.
     */
    private Status status;

    // 分类id
    private int categoryId = -1;

    /**
     * Current cover. It is set by bindData or by a successful upload, and hasChanges compares it
     * with the bean's cover.
     */
    private String coverUrl = "";

    private ConstraintLayout tagLayout, classifyLayout;

    private TextView tagCountText;

    private LargeTouchImageView classifyIcon;

    private ProductCompilationTagView tagView;

    /**
     * 退出确认弹窗
     */
    private void showExitDialog() {
        // Any dialog already under the same tag is dismissed first. executePendingTransactions
        // applies the removal synchronously, so it completes before the new dialog is added.
        BaseDialogFragment fragment = (CheckDialogFragment) getSupportFragmentManager().findFragmentByTag("checkDialog");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        CheckDialogFragment.newInstance(new CheckDialogFragment.CheckDialogListener() {

            @Override
            public void onConfirm() {
                // Confirming saves the edits, and cancelling discards them and closes the page.
                submit();
            }

            @Override
            public void onCancel() {
                // 确认退出
                finish();
            }
        }).show(getSupportFragmentManager(), "checkDialog");
    }

    private void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 封面选择
     */
    private PhotoSelectorHelper.PhotoSelectCallback photoCallback = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerFailure(int requestCode, String msg) {
            ToastUtil.showToast(msg);
        }

        @Override
        public void onHandlerSuccess(int requestCode, PhotoSelectResult photoResult) {
            List<PhotoInfo> photos = photoResult.getPhotos();
            // Only the first photo is used. A null or empty result does nothing.
            if (photos != null && photos.size() > 0) {
                File file = new File(photos.get(0).getPath());
                uploadCover(file);
            }
        }
    };


    /**
     * 选择封面
     */
    private void openImagePicker() {
        // Both callbacks are set before start, so either way the picker delivers an image, it ends
        // in uploadCover.
        imagePicker.setPhotoCallback(photoCallback);
        imagePicker.setPickerListener(imagePickerCallback);
        imagePicker.start();
    }

    /**
     * 设置输入字符长度限制
     */
    private InputFilter[] createLengthFilters(final int length, String toast) {
        InputFilter lengthFilter = new InputFilter.LengthFilter(length) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The length after the edit is inserted + existing − replaced. For example, with
                // dest at 18 characters and 3 typed with no selection: 3 + 18 − 0 = 21 > 20, so
                // the toast shows. A deletion has an empty source and never toasts.
                if (source.length() > 0 && (end - start) + dest.length() - (dend - dstart) > length) {
                    ToastUtil2.showToast(toast);
                }
                // The base filter still truncates the input to fit, so the toast is only a notice.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        return new InputFilter[]{lengthFilter};
    }

    /**
     * 获取tag
     */
    private ArrayList<String> getTagNames() {
        // Keeps the order of tags. This list is what the update request and the tag picker
        // receive.
        ArrayList<String> tagLists = new ArrayList<>(tags.size());
        for (int i = 0; i < tags.size(); i++) {
            AlbumTagsBean bean = tags.get(i);
            tagLists.add(bean.getTag());
        }
        return tagLists;
    }


    private ImagePicker.ImagePickerListener imagePickerCallback = new ImagePicker.ImagePickerListener() {
        @Override
        public void onImagePicked(String path) {
            File file = new File(path);
            uploadCover(file);
        }
    };


    private void submit() {
        // Only a known-offline state blocks the save. A null status lets it proceed.
        if (status != null && !status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.upload_failed_net_error);
            return;
        }

        // initIntent turns a null id into 0, so 0 means a new compilation. Any other value updates
        // the existing one, using its type.
        if (collectionId == null || collectionId == 0L) {
            // 创建合辑
            presenter.createCollection(getAlbumId(), getNameText(), null);
        } else {
            presenter.updateCollection(getCollectionIdValue(), getNameText(), getTagNames(), null, collectionBean.getType());
        }
        // Runs right after the request is started, whichever branch ran, without waiting for the
        // result.
        notifyNewPublish();
    }


    private long getCollectionIdValue() {
        // albumBean's id is collectionId as text. For example, 123 becomes "123", which parses to
        // 123L, and an empty id gives 0.
        return TextUtils.isEmpty(getAlbumId()) ? 0L : Long.parseLong(getAlbumId());
    }

    /**
     * 更新标签数量
     */
    private void updateTagCount() {
        // Shows the number of tags, or the "add" prompt when there are none.
        tagCountText.setText(hasTags() ? String.valueOf(tags.size()) : ResourceUtil.getString(R.string.goto_add));
    }

    /**
     * 打开标签选择页
     */
    private void openTagSelect() {
        // Request code 102 is handled in onActivityResult. The picker receives the current tag
        // names and the collection type.
        SmallVideoSelectLabelActivity.start(this, getTagNames(), 102, collectionBean.getType());
    }

    private void openCategorySelect() {
        // Request code 101 is handled in onActivityResult. The current label is passed, even if it
        // is still the placeholder.
        SmallVideoSelectCategoryActivity.start(this, classifyText.getText().toString(), 101);
    }

    /**
     * 退出
     */
    private void handleExit() {
        // If nothing was edited, the page closes without asking.
        if (hasChanges()) {
            showExitDialog();
        } else {
            finish();
        }
    }


    /**
     * 是否有更改
     */
    private boolean hasChanges() {
        // Each field is checked in turn, and the first difference found returns true.
        if (!TextUtils.equals(collectionBean.getName(), getNameText())) {
            return true;
        }

        // getDescription never returns null, so a null original is treated as "" to avoid a false
        // change.
        if (!TextUtils.equals(collectionBean.getDescription() == null ? "" : collectionBean.getDescription(),
                getDescription())) {
            return true;
        }

        if (!TextUtils.equals(collectionBean.getCoverUrl(), coverUrl)) {
            return true;
        }

        // A missing classify maps to -1, the same default categoryId uses, so an unset category
        // does not count as a change.
        int originalCategoryId = collectionBean.getClassify() == null ? -1 : collectionBean.getClassify().getId();
        if (originalCategoryId != categoryId) {
            return true;
        }
        if (isTagsChanged()) {
            return true;
        }

        return false;
    }

    /**
     * 名称输入框失去焦点时隐藏键盘
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        // Runs only when the field loses focus. The keyboard is left alone when the field gains
        // focus.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    private void onTagRemoved(String tagName) {
        // A second removal within the double-click window is ignored.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        removeTag(tagName);
        updateTagCount();
    }

    /**
     * 数据回显
     */
    private void bindData() {
        if (collectionBean != null) {
            // Type 1 compilations get no category row.
            if (collectionBean.getType() == 1) {
                classifyLayout.setVisibility(View.GONE);
            }
            nameEdit.setText(collectionBean.getName());
            introduceEdit.setText(collectionBean.getDescription());

            // The label and the id are set separately, and both fall back when classify is null:
            // the label to the placeholder, the id to -1.
            setCategoryText(collectionBean.getClassify() == null ? null : collectionBean.getClassify().getTag());
            setCategoryId(collectionBean.getClassify() == null ? -1 : collectionBean.getClassify().getId());

            if (collectionBean.getTags() != null) {
                // Appends to the list, which is empty at this point because bindData runs once
                // from onCreate.
                tags.addAll(collectionBean.getTags());
            }

            coverUrl = collectionBean.getCoverUrl();
        }

        // Runs even without a bean, so the tag count text is always set.
        refreshTagView();

        // With no cover URL, a default image chosen by collection type is used.
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader2.vVLoadUrl(coverImage, coverUrl);
        } else {
            loadDefaultCover();
        }
    }


    @SuppressLint("WrongConstant")
    private void loadDefaultCover() {
        // Reads the type from collectionBean, so the bean must be non-null here.
        ImageLoader2.vVLoadResource(coverImage, AlbumTypeHelper.getDefaultCoverRes(collectionBean.getType()));
    }


    /**
     * 封面上传
     */
    private void uploadCover(File coverFile) {
        // A null or missing file is skipped silently, and no request is made.
        if (coverFile != null && coverFile.exists()) {
            presenter.uploadCoverFile(coverFile, String.valueOf(userId));
        }
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The bean is dereferenced on the next line, so the launching intent must carry it under
        // this key.
        collectionBean = intent.getParcelableExtra("CreateActivityFromDetail");
        collectionId = collectionBean.getCollectionId();
        // Normalised to 0 so that submit treats the compilation as new and albumBean gets the id
        // "0".
        if (collectionId == null) {
            collectionId = 0L;
        }

        userId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
                .queryUserInfo().getUserId();

        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);

        initAlbumBean();
    }

    private void initAlbumBean() {
        String coverUrl = null;
        String description = null;
        if (collectionBean != null) {
            coverUrl = collectionBean.getCoverUrl();
            description = collectionBean.getDescription();
        }
        // String concatenation turns the id into the album id. For example, 0L becomes "0".
        albumBean = ProductionAlbumBean.createSmallVideoBean(collectionId + "", coverUrl, description);
    }


    private void initView() {
        coverImage = (ImageContentView) findViewById(R.id.album_cover_bg);
        changeCoverText = (TextView) findViewById(R.id.album_change_cover_text_layout);
        nameEdit = (EditText) findViewById(R.id.album_name_edit);

        // 已输入文本字数
        nameLimitText = (TextView) findViewById(R.id.album_name_text_length_limit);
        // 简介输入字数
        introduceLimitText = (TextView) findViewById(R.id.album_introduce_text_length_limit);

        introduceEdit = (ExpressionEditText) findViewById(R.id.et_compilation_introduce);
        classifyText = (TextView) findViewById(R.id.tv_compilation_classify);
        classifyIcon = (LargeTouchImageView) findViewById(R.id.iv_compilation_classify_icon);
        tagCountText = (TextView) findViewById(R.id.tv_compilation_tag_num);
        tagLayout = (ConstraintLayout) findViewById(R.id.cl_album_tag);
        classifyLayout = (ConstraintLayout) findViewById(R.id.cl_classify);
        tagView = (ProductCompilationTagView) findViewById(R.id.album_add_flag_list_content);
        saveButton = (Button) findViewById(R.id.btn_save);
        expressionRoot = (RelativeLayout) findViewById(R.id.album_expression_root);

        // One picker is created per page, and openImagePicker re-registers its callbacks on every
        // open.
        imagePicker = new ImagePicker();

        // The back icon goes through onClick to handleExit, the same path as onBackPressed.
        findViewById(R.id.liv_back).setOnClickListener(this);
    }


    private void setTags(ArrayList<String> tagNames) {
        // The list is replaced in full. The new beans carry only the tag name, in the order the
        // picker returned.
        tags.clear();
        for (String tag : tagNames) {
            AlbumTagsBean tagBean = new AlbumTagsBean();
            tagBean.setTag(tag);
            tags.add(tagBean);
        }
    }

    private void setupListeners() {

        // All of these views route to onClick, which dispatches on the view id.
        classifyLayout.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // 更换封面监听
        changeCoverText.setOnClickListener(this);

        /**
         * 设置输入字符长度监听
         */
        nameEdit.setFilters(createLengthFilters(20, ResourceUtil.getString(R.string.all_text_limit)));
        // The 20 and 200 limits match the counters that the text watchers below display.
        introduceEdit.setFilters(createLengthFilters(200, ResourceUtil.getString(R.string.all_text_limit)));

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number = editable.length();
                // Refreshed after every edit, including the setText calls in bindData, because the
                // listeners are attached first.
                nameLimitText.setText(StringUtils.formatLimit(number, 20));
            }
        });

        introduceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number = editable.length();
                introduceLimitText.setText(StringUtils.formatLimit(number, 200));
            }
        });

        nameEdit.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view, hasFocus));
    }


    private void setCategoryText(String category) {
        boolean existed = !TextUtils.isEmpty(category);
        // An empty or null category shows the placeholder text.
        classifyText.setText(existed ? category : ResourceUtil.getString(R.string.album_add_tag_text));
    }


    /**
     * Compares tags as a set of names, so order does not matter: [a,b] against [b,a] is unchanged.
     * Duplicates do count: original [a,b] against current [a,a] fails on the second "a" and is
     * changed.
     */
    private boolean isTagsChanged() {
        List<AlbumTagsBean> originTags = collectionBean.getTags();
        if (originTags == null) {
            // With no original list, any current tag counts as a change.
            return tags != null && !tags.isEmpty();
        }

        if (originTags.isEmpty() && tags.isEmpty()) {
            return false;
        }

        // A different count is a change without any name comparison.
        if (originTags.size() != tags.size()) {
            return true;
        }

        Set<String> tagsName = new HashSet<>(originTags.size());
        for (AlbumTagsBean tag : originTags) {
            tagsName.add(tag.getTag());
        }

        for (AlbumTagsBean tagBean : tags) {
            String name = tagBean.getTag();
            // remove fails if a name is absent or was already consumed by an earlier duplicate.
            if (!tagsName.remove(name)) {
                return true;
            }
        }
        // Names left over exist only in the original list.
        return !tagsName.isEmpty();
    }

    private void refreshTagView() {
        if (tags != null) {
            tagView.setTagList(tags);
            // The tag view gets the same list and a fresh removal listener on every refresh.
            tagView.setListener(tagName -> onTagRemoved(tagName));
            tagView.refreshTags();
        }
        updateTagCount();
    }

    private void removeTag(String tag) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Removes only the first match, and removes the view at the same index. This relies on
        // tagView's children being in list order.
        for (int index = 0; index < tags.size(); index++) {
            AlbumTagsBean bean = tags.get(index);
            if (TextUtils.equals(bean.getTag(), tag)) {
                tags.remove(index);
                tagView.removeViewAt(index);
                return;
            }
        }
    }

    private boolean hasTags() {
        return tags != null && !tags.isEmpty();
    }

    private String getNameText() {
        // Trimmed, so surrounding spaces are neither saved nor counted as a rename.
        return nameEdit.getText() == null ? null : nameEdit.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public int getCategoryId() {
        // -1 when no category is chosen.
        return categoryId;
    }

    @Override
    public String getCoverUrl() {
        // Never null: a null cover becomes "".
        return coverUrl != null ? coverUrl : "";
    }

    @Override
    public String getAvId() {
        return AlbumAvIdHelper.resolveAvId(this);
    }


    @Override
    public void onWorkListLoaded(boolean success, boolean isRefresh, QueryWorkCollectionListRsp workCollectionListRsp) {
        // Only clears the loading state. The list response itself is not used here.
        setLoading(false);
    }

    @Override
    public boolean isAddToAlbum() {
        return albumBean.isAddProductionToAlbum();
    }

    @Override
    public void setEnableLoadMore(boolean enableLoadMore) {

    }

    @Override
    public String getAlbumId() {
        return albumBean.getId();
    }

    @Override
    public void setLoading(boolean toLoading) {
        // The loading indicator is shown through the base activity with 0 as the second argument.
        showLoading(toLoading, 0);
    }

    @Override
    public void finish() {

        // Every close reports RESULT_OK and posts the event, whether changes were saved, discarded
        // or the page closed at startup.
        setResult(RESULT_OK);

        EventBus.getDefault().post(new AlbumEditFinishedEvent());

        super.finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public String getDescription() {
        // Trimmed, and "" when there is no text. hasChanges relies on this never being null.
        return introduceEdit.getText() == null ? "" : introduceEdit.getText().toString().trim();
    }

    @Override
    public void setName(String name) {
        nameEdit.setText(name);
    }

    @Override
    public ProductionAlbumBean getAlbumBean() {
        return albumBean;
    }

    @Override
    public void onCoverUploaded(String url) {
        // The image is shown from the returned URL, and coverUrl is updated only once the upload
        // succeeds.
        ImageLoader2.vVLoadUrl(coverImage, url);
        this.coverUrl = url;
        ToastUtil2.showToast(ResourceUtil.getString(R.string.upload_success_finish));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker's result is handed to it untouched.
        if (requestCode == ImagePicker.REQUEST_PICK) {
            imagePicker.handleResult(requestCode, resultCode, data);
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK && data != null) {
                String category = data.getStringExtra("select_category_text");
                // If the extra is missing, the current id is kept. A null category text shows the
                // placeholder.
                categoryId = data.getIntExtra("select_category_id", categoryId);
                setCategoryText(category);
            }
        } else if (requestCode == 102) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> tagNames = data.getStringArrayListExtra("select_label");
                // A null list leaves the current tags untouched.
                if (tagNames != null) {
                    setTags(tagNames);
                    refreshTagView();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that come too fast are dropped, so a picker or a save cannot start twice.
        if (DensityUtil.isFastClick(view)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.album_cover_bg || id == R.id.album_change_cover_text_layout) {
            openImagePicker();
        } else if (id == R.id.cl_classify) {
            openCategorySelect();
        } else if (id == R.id.cl_album_tag) {
            openTagSelect();
        } else if (id == R.id.btn_save) {
            submit();
        } else if (id == R.id.liv_back) {
            handleExit();
        }
    }

    @Override
    public void setPresenter(AlbumContract presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When restored from saved state, the page closes at once instead of rebuilding, because
        // the bean and other fields come only from the launch intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_s_video_compilation_compile);

        // The order matters. The intent supplies collectionBean for the presenter and bindData.
        // The views must exist before listeners attach. Listeners come before bindData so the
        // counters reflect the loaded text.
        initIntent();

        initView();

        setupListeners();

        // The presenter receives the compilation creator's id as a string.
        presenter = new AlbumEditPresenter(this, this, String.valueOf(collectionBean.getCreator()));

        bindData();
    }

    @Override
    public String pageName() {
        return null;
    }
}
