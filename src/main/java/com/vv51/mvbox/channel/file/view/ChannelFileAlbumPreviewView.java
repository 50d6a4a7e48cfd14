/*
 * A full-screen preview overlay for album media with three controls. The check box toggles
 * selection of the item on the current page, the back button finishes the current activity, and
 * the send button hands the selection off. Selection state lives in the HandlerCallback
 * controller, which this view queries and updates. The PlayControlCallback is told of each change
 * and performs the send. The owner must call setPageIndex as pages change, because toggleCheck
 * acts on the item at the stored index.
 */
package com.vv51.mvbox.channel.file.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.pages.photo.BaseSVideoPhotoAlbumFragment;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.utils.media.MediaData;
import com.vv51.mvbox.svideo.views.SVideoPhotoAlbumCheckBox;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import album.HandlerCallback;

import com.vv51.mvbox.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.util.NetworkUtils;

import selection.PlayControlCallback;

public class ChannelFileAlbumPreviewView extends LinearLayout implements View.OnClickListener {
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference.
     */
    protected List<MediaData> mediaList = new ArrayList<MediaData>();
    /**
     * Index of the page shown. It starts at 0 and changes only through setPageIndex.
     */
    private int pageIndex = 0;

    private ImageView backView;
    private SVideoPhotoAlbumCheckBox checkBox;
    private ImageView sendView;

    private PlayControlCallback callback;
    private HandlerCallback controller;

    public ChannelFileAlbumPreviewView(
            PlayControlCallback callback,
            Context context,
            List<MediaData> dataList,
            HandlerCallback handlerCallback
    ) {
        super(context);

        this.callback = callback;
        mediaList = dataList;
        controller = handlerCallback;

        initViews(context);
    }

    /**
     * If the item is already selected, removeSelection succeeds and the box is cleared. Otherwise
     * the item is added, unless the selection is full or the media is unsupported, the latter with
     * a toast. Both the remove and add paths refresh the ALL page and notify the callback.
     */
    private void toggleCheck() {
        // A pageIndex outside the list makes get throw; a null entry is simply ignored.
        MediaData mediaData = mediaList.get(pageIndex);
        if (mediaData == null) {
            return;
        }
        BaseSVideoPhotoAlbumFragment.PageType pageType = BaseSVideoPhotoAlbumFragment.PageType.ALL;
        if (controller.removeSelection(mediaData)) {
            controller.refreshPage(pageType);
            checkBox.setChecked(false, false);
            if (callback != null) {
                callback.onSelectionChanged();
            }
            return;
        }
        // When the selection is full the add is refused silently, leaving the box unchecked.
        if (controller.isSelectionFull()) {
            return;
        }
        if (controller.isUnsupported(mediaData)) {
            ToastUtil2.showToast(R.string.the_video_not_support);
            return;
        }
        controller.addSelection(mediaData);
        // The box shows the new selected count as its number, so the third added item shows 3.
        checkBox.setChecked(controller.getSelectedCount(), true, true);
        controller.refreshPage(pageType);
        if (callback != null) {
            callback.onSelectionChanged();
        }
    }

    /**
     * Finishes whichever activity the application reports as current, taken from the application
     * rather than from this view's context.
     */
    private void closeActivity() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_channel_file_album_preview, this);
        checkBox = findViewById(R.id.channel_album_preview_cb);
        backView = findViewById(R.id.channel_album_preview_back_iv);
        sendView = findViewById(R.id.channel_album_preview_send_iv);

        // Places the check box below the status bar by setting its top margin to the status bar
        // height plus 14dp. This is skipped if the params carry no margins.
        ViewGroup.LayoutParams params = checkBox.getLayoutParams();
        if(params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.topMargin = ScreenUtils.getStatusBarHeight(VVApplication.getApplicationLike()) + DensityUtil2.dip2px(context, 14.0F);
            checkBox.setLayoutParams(mlp);
        }

        checkBox.setCheckOffset(DensityUtil.dip2px(context, 1.0F));
        checkBox.setDrawBackground(true);
        checkBox.setColor(0xffff4e46);


        backView.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    /**
     * Sending needs a callback and at least one selected item. With no item selected, a toast
     * prompts and nothing is sent.
     */
    private void sendSelected() {
        if (callback == null) { return; }

        if (callback.getSelectedCount() <= 0) {
            ToastUtil2.showToastText(ResourceUtil.getString(R.string.channel_no_select_file_prompt));
            return;
        }

        // The activity is finished first, then sendFiles is called with an empty string.
        closeActivity();
        callback.sendFiles("");
    }

    /**
     * Stores the position and syncs the box with that item's selection. indexOfSelection is
     * zero-based, so the first selected item shows number 1. A negative result means the item is
     * not selected and clears the box.
     */
    private void showPage(int position) {
        pageIndex = position;
        MediaData mediaData = mediaList.get(position);
        int checkNo = controller.indexOfSelection(mediaData);
        if (checkNo >= 0) {
            checkBox.setChecked(checkNo + 1, true, false);
        } else {
            checkBox.setChecked(false, false);
        }
    }

    // modes 0 and 2 show the bar buttons, mode 1 hides them
    public void setBarVisibility(int visibility) {
        // Any value other than 0, 1 or 2 leaves the buttons as they were.
        if (0 == visibility || 2 == visibility) {
            backView.setVisibility(View.VISIBLE);
            sendView.setVisibility(View.VISIBLE);
        } else if (1 == visibility) {
            backView.setVisibility(View.GONE);
            sendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == backView.getId()) {
            closeActivity();
        } else if (viewId == checkBox.getId()) {
            toggleCheck();
        } else if (viewId == sendView.getId()) {
            // Only send checks the network; back and the check toggle work offline.
            if (!NetworkUtils.checkNetwork(getContext())) { return; }
            sendSelected();
        }
    }

    public void setPageIndex(int position) {
        showPage(position);
    }
}
