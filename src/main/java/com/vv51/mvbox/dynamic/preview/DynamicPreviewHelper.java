package com.vv51.mvbox.dynamic.preview;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dynamic.detail.views.DynamicNineGridView;

import java.util.List;

/** A post's pictures previewed full screen, paged from the one at the position tapped (a tap closes it). */
public final class DynamicPreviewHelper {

    private DynamicPreviewHelper() {
    }

    public static void openPreview(BaseFragmentActivity activity, int position,
                                   List<? extends DynamicNineGridView.NineGridImage> images) {
        if (activity == null || images == null || position < 0 || position >= images.size()) {
            return;
        }
        DynamicPicPreviewFragment.show(activity, position, images);
    }
}
