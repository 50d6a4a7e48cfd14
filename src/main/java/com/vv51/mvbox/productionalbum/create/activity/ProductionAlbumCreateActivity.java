/*
 * Screen for creating a new album or editing an existing one. The album holds either works or
 * articles, and the incoming from_type value picks which kind and whether to create or update.
 * onCreate reads the intent first, then builds views, then binds listeners, then loads data. In
 * edit mode it copies the passed AlbumEditInfo into the name, introduction, cover, tags and item
 * lists. The cover upload, tag page, sort page and add dialog each write back into the shared
 * fields coverUrl, tags, worksList and articleList. submit() reads those fields and hands them to
 * the AlbumCreateManager singleton, which reports back through onClose.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import expression.ExpressionPresenter;

import imagepicker.ImagePicker;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.productionalbum.articleadd.ArticleWrapBean;
import com.vv51.mvbox.productionalbum.create.adapter.ArticleAdapter;
import com.vv51.mvbox.productionalbum.create.adapter.WorksAdapter;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.productionalbum.create.view.AlbumCreateTitleView;
import com.vv51.mvbox.productionalbum.create.view.ProductionAlbumTagView;
import com.vv51.mvbox.productionalbum.tag.WorksTagActivity;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.repository.entities.http.PhotoUploadRsp;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.KeyboardListenHelper;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.inputbox.InputBoxExpressionView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.widget.ImageTypeList;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;

import photoselect.PhotoSelectResult;

import worksadd.WorksAddDialog;

import rx.android.schedulers.AndroidSchedulers;

import albumedit.WorksCallback;

import albumcreate.AlbumCreateManager;
import albumcreate.AlbumCreateView;
import albumcreate.AlbumTitlePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建作品专辑页面
 */

@StatusBarStyle(type = StatusBarType.PIC,
        changHeightViewId = {"album_create_toolbar_layout", "album_image_bg"},
        needOffsetId = "album_change_cover_ll")
@Deprecated
public class ProductionAlbumCreateActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener, AlbumCreateView {

    // Maximum album name length in characters, used both by the input filter and by the counter
    // text.
    private static final int LIMIT_NAME = 20;
    // Maximum introduction length, passed to the filter, the counter and ExpressionEditText's own
    // length check.
    private static final int LIMIT_INTRODUCE = 200;

    private BaseSimpleDrawee bgImage;
    private BaseSimpleDrawee coverImage;

    private TextView countText;
    private TextView changeCoverText;
    private EditText nameEdit;
    private TextView nameLengthText;
    private ExpressionEditText introduceEdit;
    private TextView introduceLengthText;
    private ImageView smileFace;
    private RelativeLayout smileFaceRoot;
    private ViewGroup expressionRoot;
    private ProductionAlbumTagView tagView;
    private ImageView addFlagBtn;
    private RecyclerView songList;
    private TextView sortBtn;
    private RelativeLayout addLayout;
    // Expanded app bar height in pixels, set from 276dp in initView and read by offsetListener.
    private int appBarHeight;
    private int offsetLimit;
    private AppBarLayout appBar;

    // Album data passed in when editing; it stays null for from_type 1 and 3, which means a new
    // album.
    private AlbumEditInfo editInfo;
    // Works in display order; the adapter, add dialog, sort page and submit all read this list,
    // and a sort result replaces it.
    private ArrayList<WorksInfoBean> worksList = new ArrayList<>();
    // Articles in display order, used the same way as worksList when albumType is 2.
    private ArrayList<ArticleWrapBean> articleList = new ArrayList<>();
    // Holds either a WorksAdapter or an ArticleAdapter depending on albumType; the sort handlers
    // cast it back to the matching type.
    private RecyclerView.Adapter adapter;
    // Tag strings shown in tagView and sent on submit; a tag page result replaces the whole list.
    private ArrayList<String> tags = new ArrayList<>();
    // Id of the album being edited, or 0 when creating; it is passed to the works add dialog and
    // to updateAlbum.
    private Long albumId;

    private LoginManager loginManager;
    // Stays -1 until initIntent reads the logged-in user; it is sent as userID in the cover
    // upload.
    private long userId = -1;

    private ImageView addImage;

    private AlbumCreateTitleView titleView;
    // Created in bindListeners; offsetListener checks it for null because app bar offsets can
    // arrive before it exists.
    private AlbumTitlePresenter presenter;
    private ExpressionPresenter expressionPresenter;
    // Tracks which icon the smile button shows: index 0 is the smile icon, 1 is the keyboard icon.
    private final ExpressionPanel expressionPanel = new ExpressionPanel();
    private ImagePicker photoPicker;

    // Server URL of the cover sent on submit; it starts empty and is set by an existing cover or a
    // successful upload.
    private String coverUrl = "";
    // Ids reported by the adapter callback, kept without duplicates.
    private ArrayList<String> pendingNames = new ArrayList<>();

    private KeyboardListenHelper keyboardHelper;
    private Status status;
    // Set from the sort page result to whatever it reports in album_work_is_sorted.
    private boolean sorted = false;

    // Two-entry icon list for the expression toggle button: entry 0 is the smile face and entry 1
    // is the keyboard.
    public static class ExpressionPanel extends ImageTypeList {
        public ExpressionPanel() {
            super(2);
            m_lstImageList[0] = R.drawable.icon_message_chat_smile;
            m_lstImageList[1] = R.drawable.chat_jianpan_big_new;
        }
    }

    private int fromType;
    // from_type 1 and 2 give 1, and 3 and 4 give 2; any other from_type keeps the default of 1.
    private int albumType = 1; // 1 作品，2 文章

    // Maps fromType to albumType; it must run before any view setup because every adapter, text
    // and icon choice reads albumType.
    private void updateMode() {
        if (fromType == 3 || fromType == 4) {
            albumType = 2;
        } else if (fromType == 1 || fromType == 2) {
            albumType = 1;
        }
    }

    // Runs before super.onCreate, so it only reads the intent and services. For from_type 2 and 4
    // it loads the album being edited from the CreateActivityFromDetail extra and takes its id.
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) return;

        fromType = intent.getIntExtra("from_type_key", 0);
        updateMode();

        if (isSongOrArticle()) {
            editInfo = intent.getParcelableExtra("CreateActivityFromDetail");
            albumId = editInfo.getAlbumId();
        }
        // Normalises a missing id to 0, so create mode and an edit without an id both pass 0
        // downstream.
        if (albumId == null) {
            albumId = (long) 0;
        }

        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        userId = loginManager.queryUserInfo().getUserId();

        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    // Only the article mode swaps the add icon; works mode keeps the layout's icon.
    private void updateAddIcon() {
        if (albumType == 2) {
            addImage.setImageDrawable(DrawableUtils.getDrawable(this, R.drawable.ui_album_icon_addarticle_nor));
        }
    }

    private void updateIntroHint() {
        int resId = R.string.album_edit_introduce_hint_text;
        if (albumType == 2) {
            resId = R.string.album_article_edit_introduce_hint_text;
        }
        introduceEdit.setHint(resId);
    }

    private void updateAddText() {
        int resId = R.string.album_add_text;
        if (albumType == 2) {
            resId = R.string.album_article_add_text;
        }
        TextView textView = findViewById(R.id.album_add_text);
        textView.setText(resId);
    }

    // Picks the default cover image by fromType and clears the blurred background; an unknown
    // fromType leaves the cover untouched.
    private void setDefaultCover() {
        if (fromType == 1 || fromType == 2) {
            FrescoImageLoader.loadResource(coverImage, R.drawable.ui_album_default_songalbum_nor);
        } else if (fromType == 3 || fromType == 4) {
            FrescoImageLoader.loadResource(coverImage, R.drawable.ui_album_default_articlealbum_nor);
        }
        bgImage.setImageURI(Uri.EMPTY);
    }

    // Finds the views, attaches the length filters and counters, and applies the mode-dependent
    // hint, text, cover and icon. It must run before bindListeners and initData, which use these
    // fields.
    private void initView() {
        bgImage = (BaseSimpleDrawee) findViewById(R.id.album_image_bg);
        coverImage = (BaseSimpleDrawee) findViewById(R.id.album_cover_bg);
        changeCoverText = (TextView) findViewById(R.id.album_change_cover_text_layout);
        nameEdit = (EditText) findViewById(R.id.album_name_edit);
        nameLengthText = (TextView) findViewById(R.id.album_name_text_length_limit);
        introduceEdit = (ExpressionEditText) findViewById(R.id.album_introduce_edit);
        introduceLengthText = (TextView) findViewById(R.id.album_introduce_text_length_limit);
        smileFaceRoot = (RelativeLayout) findViewById(R.id.album_smile_face_root);
        smileFace = (ImageView) findViewById(R.id.album_smile_face);
        tagView = (ProductionAlbumTagView) findViewById(R.id.album_add_flag_list_content);
        addFlagBtn = (ImageView) findViewById(R.id.album_add_flag_btn);
        songList = (RecyclerView) findViewById(R.id.album_song_list);
        photoPicker = new ImagePicker();
        countText = (TextView) findViewById(R.id.album_count_text);
        addLayout = (RelativeLayout) findViewById(R.id.album_add_layout);
        sortBtn = (TextView) findViewById(R.id.album_sort_btn);
        appBar = (AppBarLayout) findViewById(R.id.album_create_appbar_layout);
        appBar.addOnOffsetChangedListener(offsetListener);

        // Mode 1 makes the watcher update the name counter.
        nameEdit.addTextChangedListener(new LengthWatcher(1, LIMIT_NAME));
        nameEdit.setFilters(createLengthFilters(LIMIT_NAME, ResourceUtil.getString(R.string.album_max_length_toast)));

        // The introduction gets both ExpressionEditText's own length check, with its toast turned
        // off, and the filter below, which shows the all_text_limit toast.
        introduceEdit.setCheckInputLength(LIMIT_INTRODUCE);
        introduceEdit.setShowLimitToast(false);
        introduceEdit.setFilters(createLengthFilters(LIMIT_INTRODUCE, ResourceUtil.getString(R.string.all_text_limit)));
        // Mode 2 makes the watcher update the introduction counter.
        introduceEdit.addTextChangedListener(new IntroLengthWatcher(2, LIMIT_INTRODUCE));

        nameLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_name_text_length_limit), 0, LIMIT_NAME));
        introduceLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_introduce_text_length_limit), 0, LIMIT_INTRODUCE));
        // Converted once here; offsetListener subtracts the title height from it to get the
        // collapse range.
        appBarHeight = DensityUtil2.dpToPx(this, 276.0F);

        titleView = (AlbumCreateTitleView) findViewById(R.id.album_title_view_toolbar);

        // The touch listener lets a long introduction scroll inside the edit box instead of moving
        // the page.
        introduceEdit.setOnTouchListener(this);
        expressionRoot = (ViewGroup) findViewById(R.id.album_expression_root);
        addImage = (ImageView) findViewById(R.id.album_add_imageview);

        updateIntroHint();
        updateAddText();
        setDefaultCover();
        updateAddIcon();
    }

    // Wraps LengthFilter so that a toast appears whenever an insertion would bring the text to the
    // limit or past it, while the base filter still truncates the input.
    private InputFilter[] createLengthFilters(int limit, String toast) {
        return new InputFilter[]{new InputFilter.LengthFilter(limit) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions have an empty source, so removing text never shows the toast.
                if (source.length() > 0) {
                    // New length = inserted chars + current length − replaced chars. With limit
                    // 20, text of 18 and 2 typed chars: 2 + 18 − 0 = 20, so the toast shows even
                    // though both chars fit. With 3 typed chars, the base filter keeps only 2.
                    if ((end - start) + dest.length() - (dend - dstart) >= limit) {
                        ToastUtil2.showToast(toast);
                    }
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }};
    }

    // Copies the edit data into the views and lists. With no editInfo, as in create mode, only the
    // default cover is set and the lists stay empty.
    private void fillEditInfo() {
        if (editInfo == null) {
            setDefaultCover();
            return;
        }
        String title = editInfo.getTitle();
        String introduction = editInfo.getIntroduction();
        String coverPath = editInfo.getCoverPath();
        if (!TextUtils.isEmpty(coverPath)) {
            FrescoImageLoader.loadUrl(coverImage, coverPath);
            FrescoImageLoader.loadUri(bgImage, Uri.parse(coverPath));
            // Keeping the existing URL means that saving without picking a new cover resubmits the
            // current one.
            coverUrl = coverPath;
        } else {
            setDefaultCover();
        }

        if (!TextUtils.isEmpty(title)) {
            nameEdit.setText(title);
        }
        if (!TextUtils.isEmpty(introduction)) {
            introduceEdit.setText(introduction);
        }

        List<AlbumTagsBean> albumTagsList = editInfo.getTags();
        if (albumTagsList != null && albumTagsList.size() > 0) {
            // Tags are appended to the existing list, so this is expected to run once, right after
            // construction.
            for (AlbumTagsBean tag : albumTagsList) {
                tags.add(tag.getTag());
            }
        }
        loadItems();
    }

    // Order matters: the lists and tags are filled before the adapter, tag view and counter read
    // them, and the expression presenter comes last because it attaches to introduceEdit.
    private void initData() {
        fillEditInfo();
        setupRecycler();
        applyTags();
        updateCountText();
        setupExpression();
    }

    // The null check covers a tag page result whose Selected_Tag extra is absent, which makes tags
    // null.
    private void applyTags() {
        if (tags != null) {
            tagView.setAlbumTags(tags);
            tagView.refreshTags();
        }
    }

    // Creates expressionPresenter, which onClick and introFocusListener call without null checks,
    // so those paths depend on initData having run.
    private void setupExpression() {
        InputBoxExpressionView inputBoxExpressionView = new InputBoxExpressionView(getSupportFragmentManager(), expressionRoot);
        expressionPresenter = new ExpressionPresenter(introduceEdit, inputBoxExpressionView);
        expressionPresenter.start();
    }

    private void setupRecycler() {
        initAdapter();
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(adapter);
    }

    // Chooses the adapter for the current albumType; both adapters get the same callback and are
    // bound to the live list objects.
    private void initAdapter() {
        if (albumType == 2) {
            createArticleAdapter();
        } else {
            createWorksAdapter();
        }
    }

    private void createArticleAdapter() {
        ArticleAdapter articleAdapter = new ArticleAdapter(this, articleList);
        adapter = articleAdapter;
        articleAdapter.setCallback(worksCallback);
    }

    private void createWorksAdapter() {
        WorksAdapter worksAdapter = new WorksAdapter(this, worksList);
        adapter = worksAdapter;
        worksAdapter.setCallback(worksCallback);
    }

    // Adapter callback: after an item changes, it refreshes the count, shows the sort button only
    // while the current list is non-empty, and records the non-empty id once in pendingNames.
    @Deprecated
    private WorksCallback worksCallback = new WorksCallback() {
        @Override
        public void onChanged(String id, int position) {
            updateCountText();
            boolean hasSongOrArticle = (albumType == 2) ? articleList.size() > 0 : worksList.size() > 0;
            if (hasSongOrArticle) {
                sortBtn.setVisibility(View.VISIBLE);
            } else {
                sortBtn.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(id) && !pendingNames.contains(id)) {
                pendingNames.add(id);
            }
        }
    };

    // Full refresh, because the add dialog can change worksList in any way.
    void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    // fromType decides what the add area opens; values other than 1–4 do nothing.
    private void onAddClick() {
        if (fromType == 1 || fromType == 2) {
            showWorksAddDialog();
        } else if (fromType == 3 || fromType == 4) {
            showArticleAddPage();
        }
    }

    private void showArticleAddPage() {
    }

    // Passes the live worksList and albumId to the dialog, then refreshes the sort button, counter
    // and list whenever the dialog reports a change.
    private void showWorksAddDialog() {
        WorksAddDialog dialog = WorksAddDialog.newInstance(worksList, albumId);
        dialog.show(getSupportFragmentManager(), "worksAddDlg");
        dialog.setOnChangeListener(new WorksAddDialog.OnChangeListener() {
            @Override
            public void onChange() {
                boolean hasItem = worksList.size() > 0;
                setSortVisible(hasItem);
                updateCountText();
                notifyAdapter();
            }
        });
    }

    // Replaces worksList with the reordered list from the sort page and pushes it into the
    // WorksAdapter. When the list extra is missing, the current order is kept but sorted is still
    // updated.
    private void handleWorkSortResult(Intent data) {
        ArrayList<WorksInfoBean> sortedList = (ArrayList<WorksInfoBean>) data.getSerializableExtra("album_sort_list_return");
        sorted = data.getBooleanExtra("album_work_is_sorted", false);
        if (sortedList != null) {
            worksList = sortedList;
            ((WorksAdapter) adapter).updateData(worksList);
            adapter.notifyDataSetChanged();
        }
    }

    // Article version of the sort result: it swaps in the returned list and gives it to the
    // ArticleAdapter, with no extra notify call.
    private void handleArticleSortResult(Intent data) {
        if (data == null) return;
        ArrayList<ArticleWrapBean> sortedList = (ArrayList<ArticleWrapBean>) data.getSerializableExtra("album_sort_list_return");
        sorted = data.getBooleanExtra("album_work_is_sorted", false);
        if (sortedList != null) {
            articleList = sortedList;
            ((ArticleAdapter) adapter).updateData(articleList);
        }
    }

    private void handleSortResult(Intent data) {
        if (albumType == 2) {
            handleArticleSortResult(data);
        } else {
            handleWorkSortResult(data);
        }
    }

    // Every result goes to all three handlers, and each one checks the request code itself; the
    // picker sees every result first.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.handleResult(requestCode, resultCode, data);
        dispatchSortResult(requestCode, resultCode, data);
        handleTagResult(requestCode, resultCode, data);
    }

    private void dispatchSortResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with data counts as a sort result; the result code is not checked.
        if (requestCode != 100 || data == null) return;

        handleSortResult(data);
    }

    private void handleTagResult(int requestCode, int resultCode, Intent data) {
        // Request code 1011 with data replaces the tags wholesale with the Selected_Tag list from
        // the tag page and redraws them.
        if (requestCode == 1011 && data != null) {
            tags = data.getStringArrayListExtra("Selected_Tag");
            applyTags();
        }
    }

    // Sets both picker callbacks just before each start, so whichever path delivers the image ends
    // up in uploadFile.
    private void setupPhotoResult() {
        photoPicker.setPhotoCallback(photoHandler);
        photoPicker.setPickerListener(uploadCallback);
    }

    // Handles a selection result by uploading only the first photo; an empty or null list does
    // nothing, and a failure shows its reason as a toast.
    private PhotoSelectorHelper.PhotoSelectCallback photoHandler = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerSuccess(int taskId, PhotoSelectResult ext) {
            List<PhotoInfo> photoList = ext.getPhotoList();
            if (photoList != null && photoList.size() > 0) {
                File mPhotoFile = new File(photoList.get(0).getPath());
                uploadFile(mPhotoFile);
            }
        }

        @Override
        public void onHandlerFailure(int taskId, String reason) {
            ToastUtil.show(reason);
        }
    };

    private ImagePicker.ImagePickerListener uploadCallback = new ImagePicker.ImagePickerListener() {
        @Override
        public void onImagePicked(String path) {
            File file = new File(path);
            uploadFile(file);
        }
    };

    // Opened by tapping either the cover image or the change-cover text.
    private void startPhotoPicker() {
        setupPhotoResult();
        photoPicker.start();
    }

    // True if the edit box has more text above or below its visible area.
    private boolean canScroll(EditText editText) {
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    // Called only from fillEditInfo after editInfo has been checked for null, so the loaders may
    // read it directly.
    private void loadItems() {
        if (albumType == 2) {
            loadArticles();
        } else {
            loadWorks();
        }
    }

    private void loadArticles() {
        if (editInfo.getArticles() != null) {
            articleList.addAll(editInfo.getArticles());
        }
        setSortVisible(articleList.size() > 0);
    }

    // Appends the passed works and shows the sort button only when the list ends up non-empty.
    private void loadWorks() {
        List<WorksInfoBean> source = editInfo.getWorks();
        if (source != null && source.size() > 0) {
            worksList.addAll(source);
        }
        setSortVisible(worksList.size() > 0);
    }

    // Makes the name box focusable again, since the keyboard listener turns that off when the
    // keyboard hides, then focuses it and toggles the keyboard.
    private void focusNameEdit() {
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        toggleKeyboard();
    }

    // toggleSoftInput flips the keyboard state instead of forcing it open, so if the keyboard is
    // already up this hides it.
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Sends the current list to the sort page; the reordered list comes back through
    // onActivityResult and dispatchSortResult.
    private void openSortPage() {
        if (albumType == 2) {
            ProductionAlbumSortActivity.startArticleSort(this, articleList);
        } else {
            ProductionAlbumSortActivity.startWorksSort(this, worksList);
        }
    }

    // Files that are null or no longer exist are ignored silently, with no toast and no loading
    // indicator.
    private void uploadFile(File file) {
        if (file != null && file.exists()) {
            uploadCover(file);
        }
    }

    // Uploads the picked image as the new cover and shows a loading state until a reply arrives.
    // Only after a retCode of 1000 does it show the local file in both images and store the
    // returned URL for submit.
    private void uploadCover(final File file) {
        setUploading(true);

        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("extName", FileUtil.getExtension(file.getAbsolutePath()));
        keyValues.put("userID", String.valueOf(userId));
        // dataType and the other keys are form fields sent with the upload.
        keyValues.put("dataType", String.valueOf(13));
        keyValues.put("fileSize", file.length() + "");
        getUploadService()
                .uploadPhotos(file.getAbsolutePath(), keyValues)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<PhotoUploadRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(ResourceUtil.getString(R.string.improve_upload_head_fal));
                        setUploading(false);
                    }

                    @Override
                    public void onNext(PhotoUploadRsp photoUploadRsp) {
                        setUploading(false);
                        // Any other retCode goes through onError, so the failure toast and the
                        // loading reset live in one place; the cover and coverUrl stay unchanged.
                        if (photoUploadRsp.getRetCode() != 1000) {
                            onError(new Throwable("request error"));
                            return;
                        }
                        FrescoImageLoader.loadFile(coverImage, file);
                        FrescoImageLoader.loadUri(bgImage, Uri.fromFile(file));
                        coverUrl = photoUploadRsp.getUrl();

                        ToastUtil2.showToast(ResourceUtil.getString(R.string.upload_success_finish));
                    }
                });
    }

    // Looks up the HTTP data source from the app's service factory on each call.
    private HttpApi getUploadService() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that fromType and albumType are ready before anything else
        // uses them.
        initIntent();
        super.onCreate(savedInstanceState);
        // A recreated instance, such as after process death, closes at once instead of rebuilding
        // half-restored state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_create_album);
        initView();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the singleton manager so that a late callback does not
        // reach a destroyed screen.
        AlbumCreateManager.getInstance().setCallback(null);
    }

    // Routes every registered click by view id. The smile-face root and the smile icon act the
    // same way, and so do the cover and the change-cover text.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.album_smile_face_root) {
            // Index 0 means the smile icon is showing, so the panel is being opened; getNextImage
            // then moves the icon to the other entry.
            expressionPresenter.setExpressionShown(expressionPanel.getTypeIndex() == 0);
            expressionPresenter.clickExpression();
            DrawableUtils.setImageDrawable(this,
                    smileFace,
                    expressionPanel.getNextImage());

        } else if (v.getId() == R.id.album_create_appbar_layout) {
            expressionPresenter.hide();
        } else if (v.getId() == R.id.album_cover_bg) {
            startPhotoPicker();
        } else if (v.getId() == R.id.album_change_cover_text_layout) {
            startPhotoPicker();
        } else if (v.getId() == R.id.album_smile_face) {
            expressionPresenter.setExpressionShown(expressionPanel.getTypeIndex() == 0);
            expressionPresenter.clickExpression();
            DrawableUtils.setImageDrawable(this,
                    smileFace,
                    expressionPanel.getNextImage());
        } else if (v.getId() == R.id.album_add_flag_btn) {
            // Opens the tag page with the current tags; its reply comes back under request code
            // 1011.
            WorksTagActivity.start(ProductionAlbumCreateActivity.this, tags, albumType);
        } else if (v.getId() == R.id.album_sort_btn) {
            openSortPage();
        } else if (v.getId() == R.id.album_add_layout) {
            // Hides the expression panel first so it does not stay over the add dialog or page.
            expressionPresenter.hide();
            onAddClick();
        } else if (v.getId() == R.id.album_name_edit) {
            focusNameEdit();
        } else if (v.getId() == R.id.album_introduce_edit) {
            expressionPresenter.clickInput();
        }
    }

    // The count text follows the list for the current albumType; call it after any change to that
    // list.
    void updateCountText() {
        String countStr;
        if (albumType == 2) {
            countStr = StringFormatUtil.format(ResourceUtil.getString(R.string.album_article_count_text), articleList.size());
        } else {
            countStr = StringFormatUtil.format(ResourceUtil.getString(R.string.album_count_text), worksList.size());
        }
        countText.setText(countStr);
    }

    void setSortVisible(boolean visible) {
        if (visible) {
            sortBtn.setVisibility(View.VISIBLE);
        } else {
            sortBtn.setVisibility(View.GONE);
        }
    }

    // Updates the name or introduction counter after each edit, depending on mode. The count is
    // s.length(), so it counts UTF-16 chars, like LengthFilter.
    class LengthWatcher implements TextWatcher {

        int mode;
        int maxLength;

        LengthWatcher(int mode, int maxLength) {
            this.mode = mode;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            if (mode == 1) {
                nameLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_name_text_length_limit), length, maxLength));
            } else if (mode == 2) {
                introduceLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_introduce_text_length_limit), length, maxLength));
            }
        }
    }

    // Introduction-only counter watcher; modes other than 2 do nothing.
    class IntroLengthWatcher implements TextWatcher {

        int mode;
        int maxLength;

        IntroLengthWatcher(int mode, int maxLength) {
            this.mode = mode;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            if (mode == 2) {
                introduceLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_introduce_text_length_limit), length, maxLength));
            }
        }
    }

    // from_type 2 and 4 mean editing an existing album, both for reading editInfo and for choosing
    // updateAlbum in submit.
    private boolean isSongOrArticle() {
        return fromType == 2 || fromType == 4;
    }

    // Returns the item ids of the current list in display order; this is the order submit sends.
    private ArrayList<String> selectedNames() {
        ArrayList<String> ret = new ArrayList<>();
        if (albumType == 2) {
            ret = articleTitles();
        } else if (albumType == 1) {
            ret = workTitles();
        }
        return ret;
    }

    private ArrayList<String> articleTitles() {
        ArrayList<String> ret = new ArrayList<>();
        if (articleList.size() > 0) {
            for (ArticleWrapBean bean : articleList) {
                ret.add(bean.getArticleId());
            }
        }
        return ret;
    }

    private ArrayList<String> workTitles() {
        ArrayList<String> ret = new ArrayList<>();
        if (worksList.size() > 0) {
            for (WorksInfoBean bean : worksList) {
                ret.add(bean.getWorksId());
            }
        }
        return ret;
    }

    // Checks run in order: network (skipped when status is null), then a non-blank name, then
    // phone validation. A true result from the validation call stops the submit. The manager is
    // given this activity as callback before the request, and it ends the screen through onClose.
    private void submit() {
        if (status != null && !status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.upload_failed_net_error);
            return;
        }
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name) || StringUtils.isBlank(name.trim())) {
            ToastUtil2.showToast(R.string.album_name_no_data_tips);
            return;
        }
        boolean validate = ValidatePhoneDialog.validatePhoneWithCallback(ProductionAlbumCreateActivity.this, ValidatePhoneTypeEnum.ALBUM_CREATE, null);
        if (validate) {
            return;
        }

        AlbumCreateManager.getInstance().setFromType(fromType);
        AlbumCreateManager.getInstance().setCallback(this);
        switch (fromType) {
            case 1:
            case 3:
                // Create mode sets RESULT_OK right after starting the request, without waiting for
                // it to finish.
                AlbumCreateManager.getInstance().createAlbum(coverUrl, name, introduceEdit.getText().toString(), tags, selectedNames());
                setResult(RESULT_OK);
                break;
            case 2:
            case 4:
                // Update mode sets no result here; from_type values outside 1–4 send nothing.
                AlbumCreateManager.getInstance().updateAlbum(albumId, coverUrl, name, introduceEdit.getText().toString(), tags, selectedNames());
                break;
        }
    }

    // Page name reported for this screen; the article mode uses its own name.
    @Override
    public String pageName() {
        String pageName = "albumcreate";
        if (albumType == 2) {
            pageName = "essayalbumcreate";
        }
        return pageName;
    }

    // Called by AlbumCreateManager when it is done; it unregisters before finishing, as onDestroy
    // does.
    @Override
    public void onClose() {
        AlbumCreateManager.getInstance().setCallback(null);
        finish();
    }

    // While the introduction can scroll, the parent is asked not to take the gesture until
    // ACTION_UP. Returning false leaves normal handling, such as focus and clicks, to the edit
    // box.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (canScroll(introduceEdit)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    // Turns the collapse offset into a 0–1 ratio for the title bar and the status bar icon colour.
    // With a 600px limit, an offset of −150 gives 0.25 (dark icons) and −450 gives 0.75 (light
    // icons).
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            offsetLimit = appBarHeight - ResourceUtil.getDimensionPixelSize(R.dimen.head_title_height);
            // Stops here if the title is at least as tall as the app bar, which would give a zero
            // or negative divisor.
            if (offsetLimit <= 0) return;
            int offset = verticalOffset < 0 ? -verticalOffset : verticalOffset;
            float ratio = offset < offsetLimit ? offset * 1.0f / offsetLimit : 1.0f;
            if (presenter != null) {
                // At exactly 1.0 the light mode is left as the last partial step set it; only the
                // title ratio is updated.
                if (ratio != 1.0f) {
                    if (ratio < 0.5) {
                        StatusBarUtil.setLightMode(getWindow(), false);
                    } else {
                        StatusBarUtil.setLightMode(getWindow(), true);
                    }
                }
                presenter.setScrollRatio(ratio);
            }
        }
    };

    // Registers the click and focus listeners, then builds the title presenter, whose back and
    // submit actions finish the screen or call submit().
    private void bindListeners() {
        appBar.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        changeCoverText.setOnClickListener(this);
        smileFaceRoot.setOnClickListener(this);
        smileFace.setOnClickListener(this);
        addFlagBtn.setOnClickListener(this);
        sortBtn.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        nameEdit.setOnFocusChangeListener(nameFocusListener);
        introduceEdit.setOnFocusChangeListener(introFocusListener);
        nameEdit.setOnClickListener(this);
        introduceEdit.setOnClickListener(this);
        // 键盘收起时，名称输入框失去焦点
        keyboardHelper = new KeyboardListenHelper(this);
        keyboardHelper.setOnKeyboardStateChangeListener(new KeyboardListenHelper.OnKeyboadStateChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state, int hight) {
                // On state −2 the name box loses focus and becomes unfocusable; a later tap on it
                // goes through onClick to focusNameEdit, which turns focus back on.
                if (state == -2) {
                    nameEdit.clearFocus();
                    nameEdit.setFocusable(false);
                }
            }
        });

        presenter = new AlbumTitlePresenter(titleView);
        presenter.setFromType(fromType);
        // Note that fromType, not albumType, is passed here.
        presenter.setAlbumType(fromType);
        presenter.setListener(new AlbumTitlePresenter.Listener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onSubmit() {
                submit();
            }
        });
    }

    // Hides the keyboard from the name box's window whenever the box loses focus.
    View.OnFocusChangeListener nameFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // 得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    };

    // Closes the expression panel when the introduction loses focus, so the panel does not stay
    // open over other fields.
    View.OnFocusChangeListener introFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                expressionPresenter.hide();
            }
        }
    };

    // Shows or hides the loading indicator during the cover upload; 2 is passed to showLoading as
    // given.
    private void setUploading(boolean uploading) {
        showLoading(uploading, 2);
    }
}
