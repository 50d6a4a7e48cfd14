/*
 * Runs the shared screen for creating or editing a production album, and leaves the song list,
 * picker, sort panel, texts and default images to subclasses. onCreate reads the intent first, to
 * get fromType, the edit info, the user id and the network status, then builds the views, lets the
 * subclass set up its presenter, binds listeners and fills the fields. A cover picked through
 * ImagePicker is uploaded, and the returned URL is kept in coverUrl. Tags come back from
 * WorksTagActivity through onActivityResult into selectedTags. Submitting checks the network, name
 * and phone, then passes everything to the AlbumCreator chosen by fromType, and AlbumCreateManager
 * later calls onClose to finish the screen.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import imagepicker.ImagePicker;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.productionalbum.create.view.AlbumCreateTitleView;
import com.vv51.mvbox.productionalbum.create.view.ProductionAlbumTagView;
import com.vv51.mvbox.productionalbum.tag.WorksTagActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.repository.entities.http.PhotoUploadRsp;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.KeyboardListenHelper;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxEvent;
import com.vv51.mvbox.selfview.inputbox.InputBoxExpressionView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import albumedit.WorksCallback;

import albumcreate.AlbumCreateView;

import albumcreate.AlbumTitlePresenter;
import albumcreate.AlbumCreateManager;

import expression.ExpressionPresenter;

import albumcreator.AlbumCreator;
import albumcreator.AlbumCreatorFactory;

import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import com.vv51.mvbox.util.widget.ImageTypeList;

import photoselect.PhotoSelectResult;

import com.vv51.base.util.StringFormatUtil;

@StatusBarStyle(changHeightViewId = {"album_create_toolbar_layout", "album_image_bg"}, needOffsetId = "album_change_cover_ll", type = StatusBarType.PIC)
public abstract class BaseAlbumCreateActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener,
        AlbumCreateView {

    // Read from the intent key "from_type_key" with default 0; it picks the AlbumCreator and
    // typeIndex, and it is passed to the title presenter and to AlbumCreateManager on submit.
    protected int fromType;
    protected boolean isEditMode = false;

    // Sent to WorksTagActivity; updateTypeIndex maps fromType 1–2 to 1, 3–4 to 2 and 5–6 to 3, and
    // any other fromType keeps this initial 1.
    private int typeIndex = 1;

    private AppBarLayout appBarLayout;

    private AlbumCreateTitleView titleView;

    private BaseSimpleDrawee coverImage;
    private BaseSimpleDrawee backgroundImage;
    private TextView coverChangeText;

    private EditText nameEdit;
    private TextView nameLengthText;

    private TextView introLengthText;

    private ProductionAlbumTagView tagView; //添加的标签列表
    private ImageView addTagButton;

    private TextView countText;
     protected RecyclerView songRecyclerView;
    protected RecyclerView.Adapter<?> songAdapter;
    private RelativeLayout addLayout;

    private TextView sortButton;

    private AlbumTitlePresenter titlePresenter;

    // Height in pixels of the expanded header (276 dp), set in initView; offsetRange is recomputed
    // from it on every app bar offset event.
    private int collapseHeight;
    private int offsetRange;

    private KeyboardListenHelper keyboardHelper;
    private ViewGroup expressionRoot;
    private ImageView smileFaceIcon;
    private RelativeLayout smileFaceRoot;
    private ExpressionPresenter inputBoxPresenter;

    // Holds the album id when opened from a detail page; otherwise initIntent sets it to 0, so
    // create() gets 0 rather than null whenever an intent was present.
    protected Long fromId;
    private AlbumEditInfo editInfo;
    private Status netStatus;
    // Seeded from the edit info's tags, replaced as a whole by the tag picker result, and passed
    // both to WorksTagActivity and to create().
    private final ArrayList<String> selectedTags = new ArrayList<>();
    // Stays empty until an existing cover path is loaded or an upload succeeds; it is sent to
    // create() as it stands.
    private String coverUrl = "";
    // Filled by tagSelectCallback, which adds each non-empty tag name at most once.
    private ArrayList<String> pendingTagNames = new ArrayList<>();
    // Stays -1 until initIntent reads the logged-in user; it is sent as the userID field of the
    // cover upload.
    private long userId = -1;
    private ImagePicker photoPicker;
    private AlbumCreator albumCreator;

    // Cycles the smiley button between two icons; onClick reads its index to decide whether the
    // expression panel should show.
    private final ExpressionToggleImages toggleImages = new ExpressionToggleImages();
    protected ExpressionEditText introEdit;

    // On failure it shows the response text. On success it uploads only the first photo, and a
    // null or empty list is ignored.
    private PhotoSelectorHelper.PhotoSelectCallback photoSelectCallback = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerFailure(int requestCode, String response) {
            ToastUtil.showToast(response);
        }

        @Override
        public void onHandlerSuccess(int requestCode, PhotoSelectResult photoSelectResult) {
            List<PhotoInfo> photoList = photoSelectResult.getPhotoList();
            if (photoList != null && photoList.size() > 0) {
                File coverFile = new File(photoList.get(0).getPath());
                uploadFileIfExists(coverFile);
            }
        }
    };
    // Receives a plain file path from the picker and sends it through the same existence check and
    // upload as the selector callback.
    private ImagePicker.ImagePickerListener photoPickCallback = new ImagePicker.ImagePickerListener() {
        @Override
        public void onImagePicked(String path) {
            File coverFile = new File(path);
            uploadFileIfExists(coverFile);
        }
    };

    // Rewrites a "current/max" counter after every edit: type 1 updates the name counter and type
    // 2 the intro counter. For example, 5 chars with max 20 format as 5 and 20; any other type
    // changes nothing.
    class LengthTextWatcher implements TextWatcher {
        int type;
        int maxLength;
        LengthTextWatcher(int type, int maxLength) {
            this.type = type;
            this.maxLength = maxLength;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int length = editable.length();
            if (type == 1) {
                nameLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_name_text_length_limit), length, maxLength));
            } else if (type == 2) {
                introLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_introduce_text_length_limit), length, maxLength));
            }
        }
    }

    // Same counter logic, but it acts only for type 2, the intro field.
    class IntroLengthWatcher implements TextWatcher {
        int type;
        int maxLength;
        IntroLengthWatcher(int type, int maxLength) {
            this.type = type;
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

            if (type == 2) {
                introLengthText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.album_edit_introduce_text_length_limit), length, maxLength));
            }
        }
    }

    // Deletions (empty source) never toast. Otherwise a toast appears when the incoming text plus
    // the existing text it does not replace passes maxLength, and LengthFilter still does the
    // truncation. For example, with maxLength 20, 18 chars present and 3 typed, the toast shows
    // and only 2 chars are kept.
    private InputFilter[] createLengthFilter(final int maxLength, final String tips) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() > 0) {
                    if ((end - start) + dest.length() - (dend - dstart) > maxLength) {
                        ToastUtil2.showToast(tips);
                    }
                }

                return super.filter(source, start, end, dest, dstart, dend);
            }
        }};
    }

    // Attached to the name field; when the field loses focus it hides the soft keyboard, and it
    // skips this if the input service is unavailable.
    View.OnFocusChangeListener hideKeyboardOnFocusLoss = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    };

    // With no edit info (create mode), only the default images are set. In edit mode the cover
    // path is loaded into both drawees and kept as coverUrl, so resubmitting without a new upload
    // keeps the old cover. The title and tags are restored next, and then the subclass fills the
    // rest. Tags are appended, which works because this runs once, while selectedTags is still
    // empty.
    private void fillViewsFromInfo() {
        if (editInfo == null) {
            setDefaultImages(coverImage, backgroundImage);
            return;
        }
        String title = editInfo.getTitle();
        String coverPath = editInfo.getCoverPath();
        if (!TextUtils.isEmpty(coverPath)) {
            FrescoImageLoader.loadUrl(backgroundImage, coverPath);
            FrescoImageLoader.loadUri(coverImage, Uri.parse(coverPath));
            coverUrl = coverPath;
        } else {
            setDefaultImages(coverImage, backgroundImage);
        }
        if (!TextUtils.isEmpty(title)) {
            nameEdit.setText(title);
        }

        List<AlbumTagsBean> tags = editInfo.getTags();
        if (tags != null && tags.size() > 0) {
            for (AlbumTagsBean tagsBean : tags) {
                selectedTags.add(tagsBean.getTag());
            }
        }
        fillAlbumInfo(editInfo);
    }

    // True when the intro text overflows its box and can scroll up or down; onTouch uses it to
    // decide whether to block the parent's scrolling.
    private boolean canScrollText(EditText introEdit) {
        return introEdit.canScrollVertically(-1) || introEdit.canScrollVertically(1);
    }

    // Restores focusability that clearNameFocus removed, so tapping the name field can edit it
    // again.
    private void focusNameEdit() {
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
    }

    // Making the field non-focusable after clearing stops it from taking focus back on its own
    // when the header is tapped.
    private void clearIntroFocus() {
        introEdit.clearFocus();
        introEdit.setFocusable(false);
    }

    private void clearNameFocus() {
        nameEdit.clearFocus();
        nameEdit.setFocusable(false);
    }

    // GONE rather than INVISIBLE, so the hidden sort button takes no layout space.
    protected void setSortVisible(boolean visible) {
        if (visible) {
            sortButton.setVisibility(View.VISIBLE);
        } else {
            sortButton.setVisibility(View.GONE);
        }
    }

    public void updateCountText() {
        countText.setText(getCountText());
    }

    // Needs introEdit and expressionRoot from initView, and must run before sendIntroToInputBox,
    // which notifies this presenter.
    private void initInputBox() {
        InputBoxExpressionView exprView = new InputBoxExpressionView(getSupportFragmentManager(), expressionRoot);
        inputBoxPresenter = new ExpressionPresenter(introEdit, exprView);
        inputBoxPresenter.start();
    }

    protected void notifyAdapterChanged() {
        songAdapter.notifyDataSetChanged();
    }

    // Request code 100 with non-null data goes to the subclass's onPhotoPicked; resultCode is not
    // checked, so a result with data is handled even if cancelled.
    private void dispatchCoverResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (data != null) {
                    onPhotoPicked(data);
                }
            default:
                break;
        }
    }

    // Request 1011 replaces the whole selection with the "Selected_Tag" list, and a missing list
    // clears every tag before the tag view is redrawn.
    private void handleTagResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1011 && data != null) {
            ArrayList<String> tags = data.getStringArrayListExtra("Selected_Tag");
            selectedTags.clear();
            if (tags != null) {
                selectedTags.addAll(tags);
            }
            refreshTagView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.handleResult(requestCode, resultCode, data);
        dispatchCoverResult(requestCode, resultCode, data);
        handleTagResult(requestCode, resultCode, data);
    }

    private void setLoading(boolean loading) {
        showLoading(loading, 2);
    }

    public abstract void onPhotoPicked(Intent data);

    // Sends the file with its extension, user id, data type 13 and size in bytes as form fields,
    // and handles the reply on the main thread.
    private void uploadCover(final File coverFile) {
        setLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("extName", FileUtil.getExtension(coverFile.getAbsolutePath()));
        map.put("userID", String.valueOf(userId));
        map.put("dataType", String.valueOf(13));
        String coverSize = "" + coverFile.length();
        map.put("fileSize", coverSize);
        getPhotoUploadService().uploadPhotos(coverFile.getAbsolutePath(), map)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhotoUploadRsp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil2.showToast(ResourceUtil.getString(R.string.improve_upload_head_fal));
                    setLoading(false);
                }


                @Override
                public void onNext(PhotoUploadRsp rsp) {
                    // Loading is cleared first, so it is hidden whether or not the server accepts
                    // the upload.
                    setLoading(false);
                    // Only code 1000 counts as success: both drawees then show the local file and
                    // coverUrl becomes the server URL. Other codes go through onError, which shows
                    // the failure toast and leaves the previous coverUrl in place.
                    if (rsp.getRetCode() == 1000) {
                        FrescoImageLoader.loadFile(backgroundImage, coverFile);
                        FrescoImageLoader.loadUri(coverImage, Uri.fromFile(coverFile));
                        coverUrl = rsp.getUrl();
                        ToastUtil2.showToast(ResourceUtil.getString(R.string.upload_success_finish));
                    } else {
                        onError(new Throwable("request error"));
                    }
                }
            });
    }

    // Edit mode only: the saved introduction, or an empty text when null, is sent as an input-box
    // event to the presenter's observers instead of being set on the field directly.
    private void sendIntroToInputBox() {
        if (editInfo == null) {
            return;
        }
        String text = editInfo.getIntroduction();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        ExprInputBoxEvent event = new ExprInputBoxEvent(2, 0, ssb);
        inputBoxPresenter.notifyObservers(event);
    }

    // Needs the views from initView. The title presenter made here handles back, which finishes
    // the activity, and submit.
    private void bindListeners() {
        appBarLayout.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);
        coverChangeText.setOnClickListener(this);
        smileFaceRoot.setOnClickListener(this);
        smileFaceIcon.setOnClickListener(this);
        addTagButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        addLayout.setOnClickListener(this);

        nameEdit.setOnFocusChangeListener(hideKeyboardOnFocusLoss);
        nameEdit.setOnClickListener(this);

        introEdit.setOnFocusChangeListener(inputBoxFocusListener);
        introEdit.setOnClickListener(this);

        keyboardHelper = new KeyboardListenHelper(this);
        keyboardHelper.setOnKeyboardStateChangeListener(new KeyboardListenHelper.OnKeyboadStateChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state, int keyboardHeight) {
                switch (state) {
                    // On keyboard state -3, if the toggle is not at index 0, the icon is advanced
                    // once.
                    case -3:
                        if (toggleImages.getTypeIndex() != 0) {
                            DrawableUtils.setImageResource(getApplication(), smileFaceIcon,
                                    toggleImages.getNextImage());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        titlePresenter = new AlbumTitlePresenter(titleView);
        titlePresenter.setFromType(fromType);
        titlePresenter.setAlbumType(fromType);
        titlePresenter.setListener(new AlbumTitlePresenter.Listener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onSubmit() {
                // Submits only if neither the normal nor the dark create button was clicked within
                // the last 1000 ms, so double taps don't create two albums.
                if (!DensityUtil.isFastClick(titleView.createButton, 1000L) && !DensityUtil.isFastClick(titleView.blackCreateButton, 1000L)) {
                    submitAlbum();
                }
            }
        });
    }

    // Stops with a toast when the network is known to be down, or when the name is empty or
    // whitespace only. A network status that was never obtained does not block submission.
    private void submitAlbum() {
        if (netStatus != null && !netStatus.isNetAvailable()) {
            ToastUtil2.showToastRes(R.string.upload_failed_net_error);
            return;
        }

        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name) || StringUtils.isBlank(name.trim())) {
            ToastUtil2.showToastRes(R.string.album_name_no_data_tips);
            return;
        }
        // A true return from the phone check ends the submit here, and nothing is created.
        if (ValidatePhoneDialog.validatePhoneWithCallback(this,
            ValidatePhoneTypeEnum.ALBUM_CREATE, null)) {
            return;
        }
        // Sets up the shared manager so the creation flow can call onClose on this activity later.
        AlbumCreateManager.getInstance().setFromType(fromType);
        AlbumCreateManager.getInstance().setCallback(this);
        String intro = introEdit.getText().toString();
        // When the intent was missing, albumCreator stays null and nothing is created, but the
        // result is still set.
        if (albumCreator != null) {
            albumCreator.create(fromId, coverUrl, name, intro, selectedTags, getSongIdList());
        }
        // RESULT_OK is set as soon as creation is started, before any reply; the activity finishes
        // later through onClose.
        setResult(RESULT_OK);
    }

    // Clears the shared manager's callback before finishing, so it no longer points at this
    // activity.
    @Override
    public void onClose() {
        AlbumCreateManager.getInstance().setCallback(null);
        finish();
    }

    // The order matters: fillViewsFromInfo seeds selectedTags before refreshTagView draws them,
    // and initInputBox must come before sendIntroToInputBox.
    private void initAll() {
        fillViewsFromInfo();
        refreshTagView();
        updateCountText();
        initInputBox();
        sendIntroToInputBox();
    }

    // Runs before super.onCreate. With no intent, fromType stays 0, albumCreator stays null and
    // fromId stays null, and user id and network status are not read.
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        fromType = intent.getIntExtra("from_type_key", 0);
        albumCreator = AlbumCreatorFactory.create(fromType);
        updateTypeIndex();
        // In detail mode the parcelable edit info supplies the album id that is being edited.
        if (isFromDetail()) {
            editInfo = intent.getParcelableExtra("CreateActivityFromDetail");
            fromId = editInfo.getAlbumId();
        }
        if (fromId == null) {
            fromId = 0L;
        }

        userId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo().getUserId();
        netStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    // Sets up the name field with a 20-char limit and the intro field with a 200-char limit. Each
    // field gets a toast filter and a counter that starts at 0/max; the intro field's own limit
    // toast is switched off so only the filter's toast appears.
    private void initView() {
        coverImage = (BaseSimpleDrawee) findViewById(R.id.album_image_bg);
        backgroundImage = (BaseSimpleDrawee) findViewById(R.id.album_cover_bg);
        coverChangeText = findViewById(R.id.album_change_cover_text_layout);

        photoPicker = new ImagePicker();

        nameEdit = (EditText) findViewById(R.id.album_name_edit);
        LengthTextWatcher nameEditWatcher = new LengthTextWatcher(1, 20);
        nameEdit.addTextChangedListener(nameEditWatcher);
         nameEdit.setFilters(createLengthFilter(20, ResourceUtil.getString(R.string.album_max_length_toast)));
        nameLengthText = findViewById(R.id.album_name_text_length_limit);

        String nameStr = ResourceUtil.getString(R.string.album_edit_name_text_length_limit);
        nameLengthText.setText(StringFormatUtil.format(nameStr, 0, 20));

        introEdit = findViewById(R.id.album_introduce_edit);
        introEdit.setCheckInputLength(200);
        introEdit.setShowLimitToast(false);
        introEdit.setFilters(createLengthFilter(200, ResourceUtil.getString(R.string.all_text_limit)));
        IntroLengthWatcher introEditWatcher = new IntroLengthWatcher(2, 200);
        introEdit.addTextChangedListener(introEditWatcher);
        introLengthText = findViewById(R.id.album_introduce_text_length_limit);
        String introStr = ResourceUtil.getString(R.string.album_edit_introduce_text_length_limit);
        introLengthText.setText(StringFormatUtil.format(introStr, 0, 200));

        smileFaceRoot = (RelativeLayout) findViewById(R.id.album_smile_face_root);
        smileFaceIcon = (ImageView) findViewById(R.id.album_smile_face);
        tagView = (ProductionAlbumTagView) findViewById(R.id.album_add_flag_list_content);
        addTagButton = (ImageView) findViewById(R.id.album_add_flag_btn);
        songRecyclerView = findViewById(R.id.album_song_list);
        countText = findViewById(R.id.album_count_text);

        addLayout = findViewById(R.id.album_add_layout);

        sortButton = findViewById(R.id.album_sort_btn);

        appBarLayout = findViewById(R.id.album_create_appbar_layout);
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        // The expanded header height that the app bar offset listener measures its collapse
        // progress against.
        collapseHeight = DensityUtil2.dp2px(this, 276f);

        titleView = (AlbumCreateTitleView) findViewById(R.id.album_title_view_toolbar);

        introEdit.setOnTouchListener(this);

        expressionRoot = findViewById(R.id.album_expression_root);

        introEdit.setHint(getIntroHintResId());

        TextView albumAddText = findViewById(R.id.album_add_text);
        albumAddText.setText(getAddTextResId());
        ImageView addImageView = findViewById(R.id.album_add_imageview);
        addImageView.setImageDrawable(DrawableUtils.getDrawable(this, getAddImageResId()));

        setDefaultImages(coverImage, backgroundImage);
    }

    // A null or missing file is ignored without any message.
    private void uploadFileIfExists(File coverFile) {
        if (coverFile != null && coverFile.exists()) {
            uploadCover(coverFile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initIntent();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //状态恢复无需重建,直接销毁
            finish();
        } else {
            setContentView(R.layout.activity_create_album);
            initView();
            initPresenter();
            bindListeners();
            initAll();
        }
    }

    // Attached to the intro field; when it loses focus, the expression panel is hidden along with
    // it.
    View.OnFocusChangeListener inputBoxFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                inputBoxPresenter.hide();
            }
        }
    };

    // Turns the collapse offset into a 0–1 progress: the distance moved divided by the collapse
    // height minus the title height, capped at 1. For example, with a 684 px range and an offset
    // of -342, progress is 0.5, which turns on light status bar icons; below 0.5 they are dark. At
    // exactly 1.0 the status bar is left unchanged, and the title still gets the ratio.
    private AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            offsetRange = collapseHeight - ResourceUtil.getDimen(R.dimen.head_title_height);
            // A header no taller than the title bar gives no range to scroll through, so the
            // listener returns here, which also avoids dividing by zero.
            if (offsetRange <= 0) {
                return;
            }
            int alpha = offsetRange;
            if (verticalOffset < 0) {
                verticalOffset = -verticalOffset;
            }
            float progress;
            if (verticalOffset < alpha) {
                progress = verticalOffset * 1.0f / alpha;
            } else {
                progress = 1.0f;
            }

            if (titlePresenter != null) {
                if (progress != 1.0f) {
                    if (progress < 0.5) {
                        StatusBarUtil.setLightStatusBar(getWindow(), false);
                    } else {
                        StatusBarUtil.setLightStatusBar(getWindow(), true);
                    }
                }
                titlePresenter.setScrollRatio(progress);
            }
        }
    };

    // Handles every clickable view bound in bindListeners. The smiley flags the panel as shown
    // only while the toggle is at index 0, then advances the icon. Tapping the app bar hides the
    // panel and takes focus from both fields. The add area hides the panel before the subclass
    // picker opens.
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.album_smile_face_root || viewId == R.id.album_smile_face) {
            inputBoxPresenter.setExpressionShown(toggleImages.getTypeIndex() == 0);
            inputBoxPresenter.clickExpression();
            DrawableUtils.setImageResource(this, smileFaceIcon,
                    toggleImages.getNextImage());
        } else if (viewId == R.id.album_create_appbar_layout) {
            inputBoxPresenter.hide();
            clearNameFocus();
            clearIntroFocus();
        } else if (viewId == R.id.album_cover_bg || viewId == R.id.album_change_cover_text_layout) {
            openCoverPicker();
        } else if (viewId == R.id.album_add_flag_btn) {
            WorksTagActivity.start(this, selectedTags, typeIndex);
        } else if (viewId == R.id.album_sort_btn) {
            openSortPanel();
        } else if (viewId == R.id.album_add_layout) {
            inputBoxPresenter.hide();
            openPicker();
        } else if (viewId == R.id.album_name_edit) {
            focusNameEdit();
        } else if (viewId == R.id.album_introduce_edit) {
            inputBoxPresenter.clickInput();
        }
    }

    public abstract void openPicker();

    // The callbacks are set again before every start, so whichever result path the picker uses
    // ends in the upload.
    private void openCoverPicker() {
        photoPicker.setPhotoCallback(photoSelectCallback);
        photoPicker.setPickerListener(photoPickCallback);
        photoPicker.start();
    }

    public abstract void openSortPanel();

    // Two icons: index 0 is the smiley and index 1 is the keyboard.
    public static class ExpressionToggleImages extends ImageTypeList {

        public ExpressionToggleImages() {
            super(2);
            m_lstImageList[0] = R.drawable.icon_message_chat_smile;
            m_lstImageList[1] = R.drawable.chat_jianpan_big_new;
        }
    }

    // Gets the HTTP data source used for the cover upload from the app's repository service.
    private HttpApi getPhotoUploadService() {
        return VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    // AlbumCreateManager is a shared instance, so the callback is cleared to stop it from holding
    // this activity after destroy.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlbumCreateManager.getInstance().setCallback(null);
    }

    // While the intro text can scroll, the parent is told not to intercept touches until the
    // finger lifts, so the text scrolls instead of the page. Returning false lets the field handle
    // the touch as usual.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (canScrollText(introEdit)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    protected abstract boolean isFromDetail();

    public abstract void initPresenter();

    public abstract ArrayList<String> getSongIdList();

    public abstract void fillAlbumInfo(AlbumEditInfo albumInfo);

    // fromType 0 or any value above 6 leaves typeIndex unchanged.
    private void updateTypeIndex() {
        switch (fromType) {
            case 1:
            case 2:
                typeIndex = 1;
                break;
            case 3:
            case 4:
                typeIndex = 2;
                break;
            case 5:
            case 6:
                typeIndex = 3;
                break;
            default:
                break;
        }
    }

    // Hands the current selection to the tag view and redraws it.
    private void refreshTagView() {
        if (selectedTags != null) {
            tagView.setAlbumTags(selectedTags);
            tagView.refreshTags();
        }
    }

    public abstract String getCountText();

    @StringRes
    public abstract int getIntroHintResId();

    @StringRes
    public abstract int getAddTextResId();

    @DrawableRes
    public abstract int getAddImageResId();

    public abstract void setDefaultImages(BaseSimpleDrawee coverImage, BaseSimpleDrawee backgroundImage);

    public abstract boolean isSortVisible();

    // Called by tagSelectCallback before the count text is refreshed; it does nothing by default.
    public void onSongCountChanged(int count) {

    }

    // On each change it runs the subclass count hook, refreshes the count text and applies the
    // subclass's sort visibility, then records a non-empty tag name if it has not been seen
    // before.
    protected final WorksCallback tagSelectCallback = new WorksCallback() {

        @Override
        public void onChanged(String tag_name, int count) {
            onSongCountChanged(count);
            updateCountText();
            setSortVisible(isSortVisible());
            if (!TextUtils.isEmpty(tag_name)) {
                if (!pendingTagNames.contains(tag_name)) {
                    pendingTagNames.add(tag_name);
                }
            }
        }
    };
}
