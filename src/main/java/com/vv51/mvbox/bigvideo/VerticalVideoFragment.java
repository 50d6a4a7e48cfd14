/*
 * Portrait page of the big video detail activity. It asks the controller to load the activity's
 * video id. When the load returns, it gives the detail to the activity, starts playback, and
 * passes the view's play service to the controller so the landscape page can reuse it. The
 * controller must be set before the view is created, and the hosting activity must be a
 * BigVideoDetailActivity.
 */
package com.vv51.mvbox.bigvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.bigvideo.view.BigVideoView;

import qc.AlbumCompileContract;

/** The big video detail page in portrait: the video, played as soon as the page knows it. */
public class VerticalVideoFragment extends Fragment {

    private AlbumCompileContract controller;
    private BigVideoView videoView;

    public void setController(AlbumCompileContract controller) {
        this.controller = controller;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vertical_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.bvv_vertical_video);
        BigVideoDetailActivity activity = (BigVideoDetailActivity) requireActivity();
        // The result arrives through the callback. Until then, videoView has no data, and
        // onHiddenChanged does not start it because the controller has no item yet.
        controller.load(activity, activity.getVideoId(), (detail, item) -> {
            activity.setVideoDetail(detail);
            videoView.setBigVideoData(item);
            videoView.startPlayback(false);
            // The play service is given to the controller after playback starts, so
            // HorizontalVideoFragment finds a live service through getPlayService.
            controller.setPlayService(videoView.getBigVideoPlayService());
        });
    }

    /** Back from landscape the video plays here again. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && controller.getVideoItem() != null) {
            videoView.startPlayback(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is destroyed when the view is destroyed. A fragment that is only hidden keeps
        // its player.
        videoView.destroyPlayer();
    }
}
