/*
 * Shows a post's pictures in a full-screen black dialog. show flattens the images into argument
 * arrays and shows the fragment. onCreateDialog rebuilds the images from those arguments, so the
 * dialog can be recreated from its saved arguments, and hands them with the start position to
 * DynamicPicPreviewCircleView.
 */
package com.vv51.mvbox.dynamic.preview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dynamic.detail.views.DynamicNineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures full screen in DynamicPicPreviewCircleView, paged from the one tapped; a tap
 * on a picture closes it. Shown under the tag "DynamicPicPreviewFragment".
 */
public class DynamicPicPreviewFragment extends DialogFragment {

    static final String TAG = "DynamicPicPreviewFragment";
    private static final String KEY_URLS = "urls";
    private static final String KEY_WIDTHS = "widths";
    private static final String KEY_HEIGHTS = "heights";
    private static final String KEY_POSITION = "position";

    /**
     * position is not checked here; DynamicPreviewHelper.openPreview checks that it lies within
     * the list before calling.
     */
    static void show(BaseFragmentActivity activity, int position, List<? extends DynamicNineGridView.NineGridImage> images) {
        // URLs, widths and heights go in three parallel arrays, where index i of each belongs to
        // the ith image: image 2's URL, width and height sit at urls[2], widths[2] and heights[2].
        ArrayList<String> urls = new ArrayList<>();
        int[] widths = new int[images.size()];
        int[] heights = new int[images.size()];
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i).getUrl());
            widths[i] = images.get(i).getWidth();
            heights[i] = images.get(i).getHeight();
        }
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_URLS, urls);
        args.putIntArray(KEY_WIDTHS, widths);
        args.putIntArray(KEY_HEIGHTS, heights);
        args.putInt(KEY_POSITION, position);
        DynamicPicPreviewFragment fragment = new DynamicPicPreviewFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without show's arguments.
        Bundle args = requireArguments();
        List<String> urls = args.getStringArrayList(KEY_URLS);
        int[] widths = args.getIntArray(KEY_WIDTHS);
        int[] heights = args.getIntArray(KEY_HEIGHTS);
        List<DynamicNineGridView.NineGridImage> images = new ArrayList<>();
        // The count comes from urls; show made the width and height arrays the same length.
        for (int i = 0; i < urls.size(); i++) {
            images.add(new PreviewImage(urls.get(i), widths[i], heights[i]));
        }
        Dialog dialog = new Dialog(requireContext());
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DynamicPicPreviewCircleView preview = new DynamicPicPreviewCircleView(requireContext());
        // dismissAllowingStateLoss closes the dialog even after the activity's state is saved,
        // where a plain dismiss would throw.
        preview.setImageClickListener(v -> dismissAllowingStateLoss());
        preview.setImageUrls(args.getInt(KEY_POSITION), images);
        dialog.setContentView(preview);
        // The window may be null; when present it is made black and full screen after the content
        // is set.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /**
     * A plain holder of one image's URL and size, rebuilt from the arguments.
     */
    private static final class PreviewImage implements DynamicNineGridView.NineGridImage {
        private final String url;
        private final int width;
        private final int height;

        PreviewImage(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
