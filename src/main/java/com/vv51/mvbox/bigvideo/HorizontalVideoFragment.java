package com.vv51.mvbox.bigvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;

/**
 * The full-screen players' page: the landscape video view (bigvideo.view.HorizontalVideoView, named
 * by its layout). The "video" extra (a VideoDetailRsp.VideoDetail) has no conversion to the view's
 * VideoItem in the tree, so it is not read.
 */
public class HorizontalVideoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_horizontal_video, container, false);
    }
}
