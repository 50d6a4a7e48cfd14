/*
 * Shows a dialog-sized screen with a wheel picker of three labels. Its window is sized to a share
 * of the screen, and the wheel text is sized to a matching level. onCreate must call
 * adjustWindowSize before initViews, because initViews reads the screenLvl that adjustWindowSize
 * stores. The wheel starts at index 1, and option follows whichever label the wheel is on. Confirm
 * and cancel both just close the screen.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.DrawableUtils;

/**
 * 摇一摇的下拉选择框
 */
public class ShakePhoneActivity extends BaseFragmentActivity {

    private DisplayMetrics dm;
    private Button confirmBtn, cancelBtn;
    private WheelView myWeekWheelView;
    /**
     * Starts as options[defindex] in setup and is kept equal to the wheel's current label by the
     * changing listener.
     */
    private String option;
    /**
     * Written by adjustWindowSize and read by the text-size switch in initViews; it stays 0 until
     * adjustWindowSize runs.
     */
    private int screenLvl;
    private final int baseValue = 2100;
    /**
     * Starting wheel index, so the second label is selected first.
     */
    private final int defindex = 1;
    private final int SCREEN_LVL_SMALL = 101;
    private final int SCREEN_LVL_MIDDLE = 102;
    private final int SCREEN_LVL_LARGE = 103;
    /**
     * Wheel positions map one-to-one onto these entries, so a wheel index is used directly as an
     * array index.
     */
    private String[] options = {"原伴唱", "下一首", "禁用"};

    /**
     * Both buttons only call finish; neither branch reads option.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.shake_phone_confirm) {
                finish();
            } else if (id == R.id.shake_phone_cancel) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            finish();
            return;
        }
        setContentView(R.layout.dialog_set_shake_phone_option);
        adjustWindowSize();
        initViews();
        setup();
    }

    /**
     * 初始化按钮控件
     */
    private void initViews() {
        confirmBtn = (Button) findViewById(R.id.shake_phone_confirm);
        cancelBtn = (Button) findViewById(R.id.shake_phone_cancel);
        myWeekWheelView = (WheelView) findViewById(R.id.wv_shake_phone_options);

        DrawableUtils.setBackground(this, findViewById(R.id.ll_dialog_sspo_head), R.drawable.mine_localsong_list_background);
        DrawableUtils.setBackground(this, confirmBtn, R.drawable.bt_confirm_delete_dialog);
        DrawableUtils.setBackground(this, cancelBtn, R.drawable.bt_confirm_delete_dialog);

        // Text sizes of 22, 30 or 36 follow the screen level; default is reached only when
        // screenLvl is still 0 because adjustWindowSize has not run.
        switch (screenLvl) {
            case SCREEN_LVL_SMALL:
                myWeekWheelView.setTextSize(22);
                break;
            case SCREEN_LVL_MIDDLE:
                myWeekWheelView.setTextSize(30);
                break;
            case SCREEN_LVL_LARGE:
                myWeekWheelView.setTextSize(36);
                break;
            default:
                break;
        }
    }

    /**
     * Sizes the window from the display width in pixels. A width of 1080 or more gives 40% of the
     * height and 80% of the width (1080x1920 gives 768 high and 864 wide) and the large level.
     * Widths from 720 to 1079 give 70% and 90% at the middle level (720x1280 gives 896 high and
     * 648 wide). Anything narrower gets the same fractions at the small level.
     */
    private void adjustWindowSize() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        if (1080 <= screenWidth) {
            lp.height = (int) (screenHeight * 0.4);
            lp.width = (int) (screenWidth * 0.8);
            screenLvl = SCREEN_LVL_LARGE;
        } else if (720 <= screenWidth && 1080 > screenWidth) {
            lp.height = (int) (screenHeight * 0.7);
            lp.width = (int) (screenWidth * 0.9);
            screenLvl = SCREEN_LVL_MIDDLE;
        } else {
            lp.height = (int) (screenHeight * 0.7);
            lp.width = (int) (screenWidth * 0.9);
            screenLvl = SCREEN_LVL_SMALL;
        }
        if (1080 <= screenWidth) {
            screenLvl = SCREEN_LVL_LARGE;
        } else if (720 <= screenWidth && 1080 > screenWidth) {
            screenLvl = SCREEN_LVL_MIDDLE;
        } else {
            screenLvl = SCREEN_LVL_SMALL;
        }
        // The changed height and width take effect only once the attributes are written back to
        // the window.
        getWindow().setAttributes(lp);
    }

    private void setup() {
        confirmBtn.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);

        // Five rows are visible for only three entries.
        myWeekWheelView.setVisibleItems(5);
        myWeekWheelView.setAdapter(new ArrayWheelAdapter<>(options));
        myWeekWheelView.setCurrentItem(defindex);
        // Reads the index back from the wheel after setting it, so option matches what the wheel
        // shows.
        option = options[myWeekWheelView.getCurrentItem()];
        myWeekWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the new wheel position and indexes straight into options.
                option = options[newValue];
            }
        });

    }

    @Override
    public String pageName() {
        return null;
    }
}
