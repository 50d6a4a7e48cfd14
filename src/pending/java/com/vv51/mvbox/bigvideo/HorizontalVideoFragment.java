package com.vv51.mvbox.bigvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.bigvideo.view.HorizontalVideoView;

/**
 * The full-screen players' page: the landscape video view. The "video" extra (a
 * VideoDetailRsp.VideoDetail) has no conversion to the view's VideoItem in the tree, so the view
 * plays what the play service already holds.
 */
public class HorizontalVideoFragment extends Fragment {

    private HorizontalVideoView videoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        videoView = new HorizontalVideoView(inflater.getContext());
        return videoView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }
}
