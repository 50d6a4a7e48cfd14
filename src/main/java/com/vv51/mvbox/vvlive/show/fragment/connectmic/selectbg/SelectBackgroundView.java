/*
 * Shows a three-column grid of background photos and sets the live room background to the one the
 * user picks. loadBackgroundPhotos asks a presenter for the photo list and builds a fresh adapter
 * from its result. The adapter reports a picked image URL back through setTargetUrl, which sends
 * the background request through ShowMaster and records a tracking event. The recycler exists once
 * construction finishes, but nothing appears until loadBackgroundPhotos is called.
 */
package com.vv51.mvbox.vvlive.show.fragment.connectmic.selectbg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.ImageUrlCallback;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLiveDialogAdapter;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLivePhotoInfo;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLivePresenterImpl;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

import statistics.EventTracker;

public class SelectBackgroundView extends FrameLayout implements ImageUrlCallback {

    private final Logger logger = Logger.getLogger(getClass());

    private RecyclerView recyclerView;

    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);

    public SelectBackgroundView(@NonNull Context context) {
        this(context, null);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    public SelectBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    /**
     * The shorter constructors delegate here, so every instance inflates the layout and finds the
     * recycler.
     */
    public SelectBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_live_select_bg, this);
        recyclerView = findViewById(R.id.rv_list);
    }

    /**
     * Each call installs a new layout manager and a new adapter, replacing whatever grid was shown
     * before.
     */
    private void showPhotoList(List<VoiceLivePhotoInfo> voiceLivePhotoInfos) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        VoiceLiveDialogAdapter adapter = new VoiceLiveDialogAdapter(getContext(), voiceLivePhotoInfos, false);
        adapter.setCallback(this);
        adapter.setHasStableIds(true);
        // Change animations are turned off so an item redraws in place when its state changes,
        // with no cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(adapter);
    }

    public void loadBackgroundPhotos() {
        // The photo list is delivered asynchronously to showPhotoList. The view passes itself to
        // the adapter as the URL callback.
        VoiceLivePresenterImpl voiceLivePresenter = new VoiceLivePresenterImpl(SelectBackgroundView::onPhotoPicked, false);
        voiceLivePresenter.getPhotoList(this::showPhotoList);
    }

    @Override
    public void setTargetPath(String localPath, int position) {

    }

    @Override
    public void setTargetUrl(String imageUrl) {
        showMaster.clientSetBackgroundImageReq(imageUrl);
        EventTracker.create().setImageUrl(imageUrl)
                .setLiveId(showMaster.getLiveId())
                .setAnchorId(showMaster.getAnchorId())
                .setMicRoom(showMaster.isMicRoom())
                .setOnRemoteLine(showMaster.checkAnchorIsOnRemoteLine()).report();
    }

    private static void onPhotoPicked(String imageUrl, int position) {

    }
}
