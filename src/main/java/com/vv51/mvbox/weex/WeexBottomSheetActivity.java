/*
 * Shows a Weex page as a bottom sheet. It reuses all of the parent's rendering, makes the root and
 * head views transparent, and sizes a tappable gap above the content that closes the page.
 */
package com.vv51.mvbox.weex;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

public class WeexBottomSheetActivity extends WeexActivity {
    protected View paddingView;
    protected View rootView;
    protected LinearLayout headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super may already have finished the activity, leaving openConfig null, in which case
        // setLayoutInfo does nothing.
        super.onCreate(savedInstanceState);
        findViews();
        setLayoutInfo();
    }

    /**
     * 设置布局
     */
    private void setLayoutInfo() {
        if (openConfig == null) {
            return;
        }

        int transparentColor = getResources().getColor(R.color.transparent);
        rootView.setBackgroundColor(transparentColor);
        headView.setBackgroundColor(transparentColor);
        // The gap is distance / 2 in dp, so the JSON default of 260 gives 130 dp; zero or a
        // negative value keeps the layout's own height.
        if (openConfig.distance <= 0) {
            return;
        }

        ViewGroup.LayoutParams lp = paddingView.getLayoutParams();
        lp.height = DensityUtil.dpToPx(getApplication(), (float) openConfig.distance / 2);
        paddingView.setLayoutParams(lp);
    }

    private void findViews() {
        headView = (LinearLayout) findViewById(R.id.ll_root_head_view_layout);
        rootView = findViewById(R.id.root_view);
        paddingView = findViewById(R.id.v_weex_padding);
        paddingView.setOnClickListener(v -> {
            onPaddingClicked(v);
        });
    }

    private void onPaddingClicked(View sender) {
        finish();
    }
}
