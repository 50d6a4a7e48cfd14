/*
 * Overlay for previewing media items, showing a numbered selection check box, a back button, a
 * send button and a caption input over the current item. Callers report the visible item through
 * setPageIndex, which stores currentPosition and syncs the check box with that item's order in the
 * shared HandlerCallback selection. Taps on the check box toggle that selection, and send finishes
 * the current activity, then passes the caption text to the PlayControlCallback. The view keeps
 * the input row above the soft keyboard, listens on EventBus only while attached, and shows or
 * hides its controls on request.
 */
package com.vv51.mvbox.channel.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.svideo.pages.photo.BaseSVideoPhotoAlbumFragment;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.utils.media.MediaData;
import com.vv51.mvbox.svideo.views.SVideoPhotoAlbumCheckBox;
import com.vv51.base.util.KeyboardWatcher;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import album.HandlerCallback;

import com.vv51.mvbox.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import expression.ExpressionManager;

import org.greenrobot.eventbus.ThreadMode;

import selection.PlayControlCallback;

import appinit.AppInitializer;

import com.vv51.mvbox.util.KeyboardUtil;

import com.vv51.mvbox.util.NetworkUtils;

public class ChannelAlbumPreviewView extends LinearLayout implements View.OnClickListener {
    /**
     * May be null; every use in this class checks it first, so a null listener turns sending and
     * change notifications into no-ops.
     */
    private PlayControlCallback listener;

    private SVideoPhotoAlbumCheckBox checkBox;

    private ImageView backView;
    private ImageView sendView;

    private ExpressionEditText editText;
    private TextView hintView;
    private RelativeLayout inputLayout;
    /**
     * The constructor replaces this with the caller's list reference; setPageIndex and
     * toggleSelection index into it without bounds checks.
     */
    protected List<MediaData> mediaList = new ArrayList<>();
    private String hintImageUrl;
    /**
     * Must be non-null, because toggleSelection and updateSelection call it without checks.
     */
    private HandlerCallback selectionManager;
    /**
     * Index into mediaList of the item on screen; it stays 0 until setPageIndex is called.
     */
    private int currentPosition = 0;

    public ChannelAlbumPreviewView(PlayControlCallback listener, Context context, List<MediaData> mediaList, String hintImageUrl, HandlerCallback selectionManager) {
        super(context);
        this.listener = listener;
        this.mediaList = mediaList;
        this.hintImageUrl = hintImageUrl;
        this.selectionManager = selectionManager;
        initViews(context);
    }

    /**
     * Finishes whichever activity the application reports as current, which is not necessarily the
     * one hosting this view; it does nothing when none is reported.
     */
    private void finishActivity() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_channel_album_preview, this);
        checkBox = findViewById(R.id.channel_album_preview_cb);
        backView = findViewById(R.id.channel_album_preview_back_iv);
        sendView = findViewById(R.id.channel_album_preview_send_iv);
        editText = findViewById(R.id.channel_album_preview_et);
        hintView = findViewById(R.id.channel_album_preview_et_hint);
        inputLayout = findViewById(R.id.channel_album_preview_input_rl);

        ViewGroup.LayoutParams checkBoxLayoutParams = checkBox.getLayoutParams();
        if (checkBoxLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) checkBoxLayoutParams;
            // Places the check box below the status bar plus 14 dp.
            params.topMargin = ScreenUtils.getStatusBarHeight(VVApplication.getApplicationLike()) + DensityUtil2.dpToPx(context, 14.0F);
            checkBox.setLayoutParams(params);
        }
        checkBox.setCheckOffset(DensityUtil.dpToPx(context, 1.0F));
        checkBox.setDrawBackground(true);
        checkBox.setColor(-45498);

        editText.addTextChangedListener(textWatcher);
        backView.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        sendView.setOnClickListener(this);
        // A non-empty hintImageUrl becomes the input's initial text, rendered through
        // ExpressionManager.
        if (!StringUtils.isEmpty(hintImageUrl)) {
            ExpressionManager.getInstance(context).setText(editText, hintImageUrl);
        }
        // Requires the view's context to be an Activity, because observeKeyboard casts it.
        observeKeyboard();
    }


    /**
     * 根据键盘高度动态改变bottomMargin值
     */
    private void updateBottomMargin(boolean isShow, int height) {
        int bottomMargin;
        // While the keyboard is shown, the input row's bottom margin equals the keyboard height;
        // once it hides, the margin returns to the preview_input_bottom_margin dimension.
        if (!isShow) {
            bottomMargin = ResourceUtil.getDimenPixelSize(R.dimen.preview_input_bottom_margin);
        } else {
            bottomMargin = height;
        }
        setEtMarginBottom(bottomMargin);
    }

    private void observeKeyboard() {
        // Each call creates a new watcher; this class calls it once, from initViews.
        new KeyboardWatcher((Activity) getContext()).setKeyboardListener((isShow, height) -> updateBottomMargin(isShow, height));
    }

    private void sendSelected() {
        if (listener == null) { return; }
        // With zero selected items, nothing is sent and a prompt is shown instead.
        if (listener.getSelectedCount() <= 0) {
            ToastUtil2.show(ResourceUtil.getString(R.string.channel_no_select_file_prompt));
        } else {
            // The activity is finished before sendFiles runs, and the caption is read from
            // editText at that moment.
            finishActivity();
            listener.sendFiles(editText.getText().toString());
        }
    }

    private void toggleSelection() {
        // Acts on the item at currentPosition; a null entry there makes the tap do nothing.
        MediaData mediaData = mediaList.get(currentPosition);
        if (mediaData == null) { return; }
        BaseSVideoPhotoAlbumFragment.PageType pageType = BaseSVideoPhotoAlbumFragment.PageType.ALL;
        // removeSelection both tests and removes: a true result means the item was selected and is
        // now cleared, so the page refreshes and the check box is unchecked.
        if (selectionManager.removeSelection(mediaData)) {
            selectionManager.refreshPage(pageType);
            mediaData.setExistCover(false);
            checkBox.setChecked(false, false);
            if (listener != null) {
                listener.onSelectionChanged();
            }
        } else {
            // When the selection is full the tap is ignored without feedback, and an unsupported
            // item only gets a toast.
            if (selectionManager.isSelectionFull()) { return; }
            if (selectionManager.isUnsupported(mediaData)) {
                ToastUtil2.showRes(R.string.the_video_not_support);
            } else {
                selectionManager.addSelection(mediaData);
                // The check box is numbered with the selected count after the add, e.g. 3 when two
                // items were already selected.
                checkBox.setChecked(selectionManager.getSelectedCount(), true, true);
                selectionManager.refreshPage(pageType);
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The separate hint view is visible only while the input is empty.
            if (TextUtils.isEmpty(s)) {
                hintView.setVisibility(VISIBLE);
            } else {
                hintView.setVisibility(GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                listener.onInputTextChanged(editText.getText().toString());
            }
        }
    };

    /*===========================================  public  ======================================*/
    public void setPageIndex(int position) {
        updateSelection(position);
    }

    private void updateSelection(int position) {
        currentPosition = position;
        MediaData mediaData = mediaList.get(position);
        // indexOfSelection yields a 0-based order, or a negative value when the item is not
        // selected; the check box shows order + 1, so the first selected item shows 1.
        int order = selectionManager.indexOfSelection(mediaData);
        if (order >= 0) {
            checkBox.setChecked(order + 1, true, false);
        } else {
            checkBox.setChecked(false, false);
        }
    }

    public void setControlsVisible(int status) {
        // Statuses 0 and 2 show the input, back and send controls, 1 hides them, and any other
        // value leaves them unchanged.
        if (0 == status || 2 == status) {
            inputLayout.setVisibility(VISIBLE);
            backView.setVisibility(VISIBLE);
            sendView.setVisibility(VISIBLE);
        } else if (1 == status) {
            inputLayout.setVisibility(GONE);
            backView.setVisibility(GONE);
            sendView.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so the subscriber below only receives events
        // while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == backView.getId()) {
            finishActivity();
        } else if (viewId == checkBox.getId()) {
            toggleSelection();
        } else if (viewId == sendView.getId()) {
            // Without a network connection the send tap is dropped before any selection check.
            if (!NetworkUtils.checkNetwork(getContext())) {
                return;
            }
            sendSelected();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull AppInitializer appInitializer) {
        KeyboardUtil.showKeyboard(getContext(), editText);
    }

    private void setEtMarginBottom(int bottomMargin) {
        ViewGroup.LayoutParams layoutParams = inputLayout.getLayoutParams();
        // Takes effect only when the input row's layout params support margins; otherwise the call
        // changes nothing.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.bottomMargin = bottomMargin;
            inputLayout.setLayoutParams(marginLayoutParams);
        }
    }
}
