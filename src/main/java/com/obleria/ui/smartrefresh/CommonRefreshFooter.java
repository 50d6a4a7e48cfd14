/*
 * A SmartRefresh load-more footer made of one ProgressBar centred in the component's
 * RelativeLayout. The refresh layout calls setNoMoreData when the list reports that everything is
 * loaded, or that more can load again, and this footer only hides or shows the spinner.
 */
package com.obleria.ui.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The lists' load-more footer: a spinner while more can load, nothing once all is loaded. */
public class CommonRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final ProgressBar progressBar;

    public CommonRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    /**
     * Returning true tells the refresh layout that the footer handles the no-more-data state
     * itself.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        progressBar.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        return true;
    }
}
