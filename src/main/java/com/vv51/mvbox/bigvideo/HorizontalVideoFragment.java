/*
 * Plays a video in landscape, taking it from one of two places. When a controller is set, the
 * video item comes from the controller, and so does its play service if it has one, so playback
 * continues on the service the portrait page used. Without a controller, the item is built from
 * the activity's serialized "video" extra. When neither source gives an item, the view is left
 * idle.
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
import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;

import qc.AlbumCompileContract;
import videoplay.VideoItem;

/**
 * The landscape player page (bigvideo.view.HorizontalVideoView, named by its layout): in the
 * detail page it plays the page's video through the page's play service; in the full-screen pages
 * the activity's "video" extra (a VideoDetailRsp.VideoDetail).
 */
public class HorizontalVideoFragment extends Fragment {

    /**
     * The controller must be set before onViewCreated, because its presence is what decides which
     * source is used.
     */
    private AlbumCompileContract controller;

    public void setController(AlbumCompileContract controller) {
        this.controller = controller;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_horizontal_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast works only while the root of fragment_horizontal_video is a BigVideoView.
        BigVideoView videoView = (BigVideoView) view;
        VideoItem item = null;
        if (controller != null) {
            item = controller.getVideoItem();
            if (controller.getPlayService() != null) {
                // When the controller has no service yet, the view keeps whatever play service it
                // already has.
                videoView.setBigVideoPlayService(controller.getPlayService());
            }
        } else {
            VideoDetailRsp.VideoDetail detail = (VideoDetailRsp.VideoDetail) requireActivity().getIntent().getSerializableExtra("video");
            if (detail != null) {
                item = new VideoItem(detail);
            }
        }
        if (item != null) {
            videoView.setBigVideoData(item);
            videoView.startPlayback(false);
        }
    }
}
