/*
 * Guide container that inflates the interest guide layout into itself, returning its background
 * picture as the close target and itself as the description view. Every constructor inflates, so
 * both views are ready right after construction.
 */
package com.vv51.mvbox.my.newspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;

public class SpaceInterestGuideView extends ConstraintLayout implements guide.GuideViewContract {

    private ImageView closeView;

    public SpaceInterestGuideView(Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_space_interest_guide, this);
        // The picture is looked up only after inflation, since it does not exist before.
        closeView = (ImageView) findViewById(R.id.iv_space_interest_bg);
    }

    @Override
    public View getGuideCloseView() {
        return closeView;
    }

    @Override
    public View getGuideDescView() {
        return this;
    }

    public SpaceInterestGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SpaceInterestGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }
}
