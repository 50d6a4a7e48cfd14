/*
 * A title bar that inflates the shared head-nav layout, always shows the back button and title,
 * and forwards back clicks to an optional listener.
 */
package com.vv51.mvbox.resing.best_voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.vv51.mvbox.R;

public class BestVoiceTopBar extends RelativeLayout {

    private TextView titleView;
    private TopBarClickListener clickListener;

    public BestVoiceTopBar(Context context) {
        super(context);
        initView(context);
    }

    public BestVoiceTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BestVoiceTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, so the child views are found inside the bar itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_head_nav, this, true);
        ImageView backImageBtn = contentView.findViewById(R.id.iv_back);
        // Both the back button and the title are forced visible whatever their state in the
        // layout.
        backImageBtn.setVisibility(VISIBLE);
        backImageBtn.setOnClickListener(this::onBackClicked);
        titleView = contentView.findViewById(R.id.tv_title);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * With no listener set, a back click does nothing.
     */
    private void onBackClicked(View view) {
        if (clickListener != null) {
            clickListener.onBack();
        }
    }

    public void setOnBestVoiceTopBarClickListener(TopBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes a string resource id, such as the one returned by a strategy's getTitleRes.
     */
    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    interface TopBarClickListener {
        void onBack();
    }

}
