/*
 * Lets the user move and resize a picture-in-picture overlay inside a frame computed by
 * RectUtil.calcFitRect, then returns the placement to the caller. The starting placement comes
 * from the floating_module intent extra, or a default module when it is absent. After layout,
 * updateRect fits the frame in the rect view below the title bar and turns the module's fractional
 * position and size into a target rectangle; each change the rect view reports is applied to the
 * preview image and written back into the module as fractions of that frame. Confirm returns the
 * module with RESULT_OK, and cancel just closes.
 */
package com.vv51.mvbox.svideo.pages.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.record.FloatingModule;
import com.vv51.mvbox.svideo.pages.record.picinpic.PicInPicRectView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import geometry.RectUtil;

@SuppressLint("NonConstantResourceId")
@StatusBarStyle(isDark = false, type = StatusBarType.PIC,
        paddingOffsetId = "fl_adjust_picinpic_title")
public class SVideoAdjustPicInPicActivity extends BaseSVideoActivity
        implements View.OnClickListener, PicInPicRectView.OnChangeListener {

    private logging.Logger log4 = logging.Logger.getLogger(getClass());

    private PicInPicRectView rectView;

    private View titleBar;
    private TextView titleText;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView imageView;

    private FloatingModule floatingModule;
    /**
     * Frame in rect view coordinates that every module fraction is relative to; null until
     * updateRect first runs.
     */
    private RectF currentRect;

    private void readIntentModule() {
        Intent intent = getIntent();
        if (intent != null) {
            floatingModule = intent.getParcelableExtra("floating_module");
        }
        if (floatingModule == null) {
            floatingModule = FloatingModule.createDefault();
        }
    }

    /**
     * Maps fractions to pixels inside rectF. With a frame at left 20, top 100, width 400 and
     * height 700, and scaleX 0.25, scaleY 0.1, scaleWidth and scaleHeight 0.5, the result is left
     * 120, top 170, right 320, bottom 520.
     */
    private RectF computeTargetRect(FloatingModule floatingModule, RectF rectF) {
        final float scaleWidth = floatingModule.getScaleWidth();
        final float scaleHeight = floatingModule.getScaleHeight();
        final float modulesTargetWidth = rectF.width() * scaleWidth;
        final float modulesTargetHeight = rectF.height() * scaleHeight;

        final float x = rectF.left + floatingModule.getScaleX() * rectF.width();
        final float y = rectF.top + floatingModule.getScaleY() * rectF.height();

        RectF targetRect = new RectF();
        targetRect.left = x;
        targetRect.top = y;
        targetRect.right = x + modulesTargetWidth;
        targetRect.bottom = y + modulesTargetHeight;

        return targetRect;
    }

    private void applyRect(View view, RectF rect) {
        // The parent must supply margin layout params or this cast throws; pixel values are
        // truncated to int for layout.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = (int) rect.width();
        layoutParams.height = (int) rect.height();
        layoutParams.leftMargin = (int) rect.left;
        layoutParams.topMargin = (int) rect.top;
        view.setLayoutParams(layoutParams);
        // Keeps the module in step with every visible change, so confirm returns the latest
        // placement.
        updateModuleFromRect(rect);
    }

    /**
     * Posted to the rect view by bindListeners.
     */
    private final Runnable updateRectTask = this::updateRect;
    private void updateRect() {
        // The posted task can run after finish was requested; it returns early then, so a closing
        // page is not laid out.
        if (isFinishing()) {
            return;
        }
        int padding = ResourceUtil.getDimen(R.dimen.svideo_pic_in_pic_video_padding_size);
        int titleHeight = titleBar.getHeight();
        // 去掉 titleBar 的高度
        currentRect = RectUtil.calcFitRect(0.5625f, rectView.getWidth(), rectView.getHeight(), titleHeight, padding);
        // The target comes from the module read from the intent, so the overlay starts at the
        // placement that was passed in.
        final RectF currentTargetRect = computeTargetRect(floatingModule, currentRect);
        rectView.setTargetRect(currentRect, currentTargetRect);
    }

    private void updateModuleFromRect(RectF rect) {
        // Changes before the first updateRect are not recorded, because there is no frame to
        // divide by.
        if (currentRect == null) {
            log4.log("mRect == null");
            return;
        }
        final float originWith = currentRect.width();
        final float originHeight = currentRect.height();
        // scale 以宽为基准
        final float scale = rect.width() / originWith;
        // The height scale is set equal to the width scale; a frame width of 400 and a rect width
        // of 100 make both 0.25.
        floatingModule.setScaleHeight(scale);
        floatingModule.setScaleWidth(scale);

        // x,y 占全宽或全高的比
        final float scaleX = (rect.left - currentRect.left) / originWith;
        // A frame left of 20, frame width of 400 and rect left of 120 give (120 - 20) / 400 =
        // 0.25; scaleY divides by the frame height instead.
        floatingModule.setScaleX(scaleX);
        final float scaleY = (rect.top - currentRect.top) / originHeight;
        floatingModule.setScaleY(scaleY);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rectView.setOnChangeListener(this);

        // Posting defers the fit until after the current layout pass, so the rect view and title
        // bar report measured sizes instead of zero.
        rectView.post(updateRectTask);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm hands back the edited module under the same extra key it was read from.
        if (id == R.id.tv_confirm) {
            Intent intent = new Intent();
            intent.putExtra("floating_module", floatingModule);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.tv_cancel) {
            // Cancel finishes without setting a result, so the caller gets RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void onRectChanged(PicInPicRectView.ChangeType changeType, RectF rect) {
        applyRect(imageView, rect);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_svideo_adjust_picinpic;
    }

    @Override
    public void initView() {
        // The module must be read before bindListeners, whose posted updateRect uses it.
        readIntentModule();
        rectView = findViewById(R.id.pip_rect_view);
        rectView.setLinesStroke(ResourceUtil.getDimen(R.dimen.svideo_pic_in_pic_rect_lines_stroke_width));
        rectView.setScaleCircleRadius(ResourceUtil.getDimen(R.dimen.svideo_pic_in_pic_rect_scale_circle_radius_width));

        titleBar = findViewById(R.id.fl_adjust_picinpic_title);
        titleText = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        imageView = findViewById(R.id.iv);

        bindListeners();
    }

    @Override
    public void initData() {

    }

    @Override
    public String pageName() {
        return "adjustpicinpic";
    }
}
