/*
 * Lets the user drag a slider image horizontally to choose a pause length. Its translation,
 * limited to the screen width minus 36dp, is turned into a ratio and multiplied by `maxSeconds`. A
 * touch listener on the slider drives everything: DOWN records the finger's x and signals
 * `onDragStart`, MOVE repositions the slider and its time label and reports seconds, and UP
 * signals `onDragEnd`. The lower spectrum bar is filled once from the fixed height and colour
 * arrays.
 */
package com.vv51.mvbox.svideo.views.pause_time_set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

/**
 * 暂停时长设置view
 */
public class PauseTimeSetView extends FrameLayout implements View.OnTouchListener {
    private Logger log = Logger.getLogger(getClass());
    private int downX,viewWidth;
    private MusicSpectrumBar musicSpectrumBar, normalSpectrumBar;
    private TextView currentTimeText,endTimeText;
    private ImageView sliderView;
    private View lastStopView;
    private float maxSeconds = 15.0f; // 最大暂停时长
    private int sliderMarginLarge,sliderMarginSmall, sliderEndInset;
    private float pauseSeconds; // 暂停时长，以秒为单位
    private ProgressChangeListener listener;
    /**
     * 滑块位置比例
     */
    private float progressRatio;
    private float minSeconds; // 最小暂停时长

    /**
     * One height per spectrum bar, paired index by index with `barColors`.
     */
    private int[] barHeights = {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
    /**
     * Every fifth entry is `#FFFFFF` and the rest `#999999`, giving a marked tick at every fifth
     * bar.
     */
    private String[] barColors = {"#999999", "#999999", "#999999", "#999999", "#FFFFFF", "#999999", "#999999", "#999999", "#999999", "#FFFFFF", "#999999", "#999999", "#999999", "#999999", "#FFFFFF", "#999999", "#999999", "#999999", "#999999", "#FFFFFF", "#999999", "#999999", "#999999", "#999999", "#FFFFFF", "#999999", "#999999", "#999999", "#999999", "#FFFFFF", "#999999", "#999999", "#999999", "#999999", "#FFFFFF", "#999999", "#999999", "#999999", "#999999", "#FFFFFF"};

    public PauseTimeSetView(Context context) {
        super(context);
        initView(context);
    }

    public PauseTimeSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PauseTimeSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.view_pause_time_set, this);
        musicSpectrumBar = findViewById(R.id.music_spectrum_bar);
        normalSpectrumBar = findViewById(R.id.normal_spectrum_bar);
        currentTimeText = findViewById(R.id.tv_current_pause_time);
        endTimeText = findViewById(R.id.tv_pause_end_time);
        sliderView = findViewById(R.id.iv_pause_time_slider);
        lastStopView = findViewById(R.id.view_last_stop_time);

        normalSpectrumBar.setDatas(barHeights,barColors,true);
        sliderView.setOnTouchListener(this);

        // All slider and label limits are computed from the screen width, not from this view's
        // measured width.
        viewWidth = DensityUtil2.getScreenWidth(getContext());
        sliderMarginLarge = DensityUtil2.dip2px(getContext(),12);
        sliderMarginSmall = DensityUtil2.dip2px(getContext(),6);
        sliderEndInset = DensityUtil2.dip2px(getContext(),36);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The x value is relative to the slider itself, which moves with the translation. So `x -
        // downX` is how far the finger has drifted from where it first pressed on the slider.
        int x = (int) event.getX();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = x;
                if (listener != null) {
                    listener.onDragStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateSlider(v, x);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onDragEnd();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 更新滑块位置
     */
    private void updateSlider(View targetView, int x) {
        float dependTranslationX = sliderView.getTranslationX();
        // For example, with a current translation of 100, `downX` 10 and x 25, the new translation
        // is 115 before clamping.
        float limitTransX = clampTransX(x - downX + dependTranslationX);
        // On a 1080px-wide screen with 36dp equal to 108px, the maximum translation is 972. A
        // translation of 486 then gives ratio 0.5, which yields 7.5 seconds.
        progressRatio = Math.max(0.0f, limitTransX * 1.0f / getMaxTransXRange());
        // Round-trips through the text produced by `StringUtils.formatFloat`, so the reported
        // seconds carry only the precision that text keeps.
        pauseSeconds = toSeconds(maxSeconds * progressRatio);
        // Only applies when a positive minimum is set. Then the slider keeps its previous
        // translation instead of moving below the minimum, and the reported value is pinned to the
        // minimum.
        if (minSeconds > 0.0f && Float.compare(pauseSeconds, minSeconds) < 0) {
            pauseSeconds = minSeconds;
            limitTransX = sliderView.getTranslationX();
        }
        targetView.setTranslationX(limitTransX);

        // Centres the label on the slider, shifted by half of the combined 12dp and 6dp margins.
        // It is then kept at least 6dp inside each screen edge, allowing for the margins and the
        // label's width.
        float currentTimeTvTransX = limitTransX - currentTimeText.getMeasuredWidth() / 2 + getSliderTimeTvMargin() / 2;
        currentTimeText.setTranslationX(clampTimeTvX(currentTimeTvTransX));
        currentTimeText.setVisibility(VISIBLE);
        currentTimeText.setText(String.format("%ss", pauseSeconds));

        if (listener != null) {
            listener.onProgressChanged(pauseSeconds);
        }
    }

    /**
     * 限制平移范围
     */
    private float clampTransX(float x) {
        return Math.min(Math.max(0.0f,x),getMaxTransXRange());
    }

    private float clampTimeTvX(float transX) {
        // Upper limit: the screen width minus the 18dp margin sum, the label's width and the 6dp
        // offset.
        return Math.min(Math.max(getTimeTvRangeOffset(),transX),
                viewWidth - getSliderTimeTvMargin() - currentTimeText.getMeasuredWidth() - getTimeTvRangeOffset());
    }

    /**
     * 最大平移距离
     */
    private int getMaxTransXRange(){
        // The slider's translation range is 0 to this value, so 36dp at the right stays out of
        // reach.
        return viewWidth - sliderEndInset;
    }

    private int getSliderTimeTvMargin(){
        return sliderMarginLarge + sliderMarginSmall;
    }

    private float getTimeTvRangeOffset() {
        return DensityUtil.dp2px(getContext(), 6);
    }

    public float toSeconds(float seconds) {
        // Public, so callers can apply the same rounding that drag updates use.
        return Float.parseFloat(StringUtils.formatFloat(seconds));
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        listener = progressChangeListener;
    }

    public ProgressChangeListener getProgressChangeListener() {
        return listener;
    }

    public interface ProgressChangeListener {
        void onDragStart();
        void onDragEnd();
        void onProgressChanged(float progress);
    }

}
