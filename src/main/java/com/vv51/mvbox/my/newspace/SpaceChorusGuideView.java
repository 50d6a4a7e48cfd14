/*
 * Custom container that inflates the chorus guide layout into itself and exposes two of its views
 * through the guide contract: the inflated background picture as the close target and the whole
 * layout as the description. Every constructor runs the same inflation, so the close view is set
 * however the view is created.
 */
package com.vv51.mvbox.my.newspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;

public class SpaceChorusGuideView extends ConstraintLayout implements guide.GuideViewContract {

    private ImageView closeView;

    public SpaceChorusGuideView(Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_space_chorus_guide, this);
        // The close target is the guide's picture, found once the layout is inflated.
        closeView = (ImageView) findViewById(R.id.iv_space_chorus_bg);
    }

    /**
     * Returns the picture found in inflateLayout; findViewById gives null if the layout lacks that
     * id.
     */
    @Override
    public View getGuideCloseView() {
        return closeView;
    }

    @Override
    public View getGuideDescView() {
        return this;
    }

    public SpaceChorusGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SpaceChorusGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }
}
