package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;

/**
 * The two title bars of a music-box list page over its head picture (both MusicCategoryTitleView):
 * the hint bar (white back arrow) over the picture, and the toolbar (dark back arrow) that fades
 * in as the head collapses, setAlpha(1) when it is gone.
 */
public class CategoryToolbarHelper {

    /** Told when either bar's back arrow is tapped. */
    public interface ChorusDataListener {
        void onBack();
    }

    private final MusicCategoryTitleView toolbar;
    private final MusicCategoryTitleView hint;

    public CategoryToolbarHelper(View root, int toolbarId, int hintId) {
        toolbar = root.findViewById(toolbarId);
        hint = root.findViewById(hintId);
        toolbar.getBack().setVisibility(View.GONE);
        toolbar.getBackBlack().setVisibility(View.VISIBLE);
        setAlpha(0f);
    }

    public void setTitle(String title) {
        toolbar.getTitle().setText(title);
        hint.getTitle().setText(title);
    }

    /** The toolbar's opacity; the hint bar shows the rest. */
    public void setAlpha(float alpha) {
        toolbar.setAlpha(alpha);
        toolbar.setVisibility(alpha > 0f ? View.VISIBLE : View.INVISIBLE);
        hint.setAlpha(1f - alpha);
    }

    public void setOnBackListener(final ChorusDataListener listener) {
        View.OnClickListener back = v -> listener.onBack();
        toolbar.getBackBlack().setOnClickListener(back);
        hint.getBack().setOnClickListener(back);
    }
}
