/*
 * A seek bar with left and right step buttons that sets a sound position to one side or the other,
 * and passes each change to a MoveVoicePresenter. The constructors inflate the layout, find the
 * views and bind the listeners, then create a MoveVoicePresenterImpl and start it. Seek bar
 * changes go through onSeekProgress, which multiplies by ten, checks the range, sends the value to
 * the presenter as both volume and progress, updates the title and dims a button at either end.
 * Values from setProgress are in the scaled unit and are divided back down.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;
import com.vv51.mvbox.util.ResourceUtil;

public class SaveMoveVoiceView extends LinearLayout implements MoveVoiceView {

    private AmazeSeekBar seekBar;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView titleText;

    /**
     * Each button tap moves the seek bar by this many unscaled steps.
     */
    private final int stepSize = 1;
    // seek bar steps are scaled by this factor before being passed on
    private final int progressScale = 10;
    /**
     * Alpha values for ImageView.setAlpha(int), on its 0 to 255 scale: fully opaque, and dimmed to
     * 40.
     */
    private final int opaqueAlpha = 0xFF;
    private final int dimAlpha = 40;
    private MoveVoicePresenter presenter;

    /**
     * One listener serves both icons and tells them apart by view id; any other view id does
     * nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_move_sound_left) {
                seekBar.setProgress(seekBar.getProgress() - stepSize);
            } else if (id == R.id.iv_move_sound_right) {
                seekBar.setProgress(seekBar.getProgress() + stepSize);
            }
        }
    };

    public SaveMoveVoiceView(Context context) {
        super(context);
        initView(context, null);
    }

    public SaveMoveVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SaveMoveVoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The presenter is created only after every view field is assigned, so a call back into this
     * view from start() finds the seek bar and icons in place.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.move_sound_layout, this);
        findViews();
        bindClickListeners();
        bindSeekListener();
        presenter = new MoveVoicePresenterImpl(getContext(), this);
        presenter.start();
    }

    private void findViews() {
        seekBar = (AmazeSeekBar) findViewById(R.id.bid_seekbar);
        leftIcon = (ImageView) findViewById(R.id.iv_move_sound_left);
        rightIcon = (ImageView) findViewById(R.id.iv_move_sound_right);
        titleText = (TextView) findViewById(R.id.tv_move_sound_tittle);
    }

    private void bindClickListeners() {
        leftIcon.setOnClickListener(clickListener);
        rightIcon.setOnClickListener(clickListener);
    }

    private void bindSeekListener() {
        // Both live changes and the value on release take the same path; the final callback is
        // left empty.
        seekBar.setOnProgressChangedListener(new AmazeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(AmazeSeekBar amazeSeekBar, int newProgress, float bx) {
                onSeekProgress(newProgress);
            }

            @Override
            public void getProgressOnActionUp(AmazeSeekBar amazeSeekBar, int newProgress, float newBx) {
                onSeekProgress(newProgress);
            }

            @Override
            public void getProgressOnFinally(AmazeSeekBar amazeSeekBar, int newProgress, float newBx) {
            }
        });
    }

    /**
     * Example with a seek bar range of -5..5: step -3 becomes -30, which lies within -50..50, so
     * the title shows 30 on the left side and neither button is dimmed. Step -5 becomes -50, and
     * the left icon is dimmed and made unclickable. The buttons are reset first, so an icon dimmed
     * at an end comes back once the bar moves away from it.
     */
    private void onSeekProgress(int newProgress) {
        int progress = newProgress * progressScale;
        if (isWithinRange(progress)) {
            resetButtons();
            applyPresenterVolume(progress);
            applyPresenterProgress(progress);
            updateTitle(progress);
            updateButtons(progress);
        }
    }

    /**
     * Both bounds are scaled by the same factor, so this gives the same result as checking the raw
     * step against getMin() and getMax().
     */
    private boolean isWithinRange(int progress) {
        return progress >= seekBar.getMin() * progressScale && progress <= seekBar.getMax() * progressScale;
    }

    private void applyPresenterVolume(int volume) {
        presenter.applyVolume(volume);
    }

    private void applyPresenterProgress(int progress) {
        presenter.applyProgress(progress);
    }

    /**
     * The sign chooses the left or right string and the absolute value fills it in; zero shows the
     * default text with no number.
     */
    private void updateTitle(int progress) {
        if (progress > 0) {
            titleText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.move_sound_right), Math.abs(progress)));
        } else if (progress < 0) {
            titleText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.move_sound_left), Math.abs(progress)));
        } else {
            titleText.setText(ResourceUtil.getString(R.string.move_sound_default));
        }
    }

    private void updateButtons(int progress) {
        updateLeftButton(progress);
        updateRightButton(progress);
    }

    /**
     * This only dims the icon; it is made clickable again by resetButtons, which onSeekProgress
     * calls before this.
     */
    private void updateLeftButton(int progress) {
        if (progress <= seekBar.getMin() * progressScale) {
            leftIcon.setAlpha(dimAlpha);
            leftIcon.setClickable(false);
        }
    }

    private void updateRightButton(int progress) {
        if (progress >= seekBar.getMax() * progressScale) {
            rightIcon.setAlpha(dimAlpha);
            rightIcon.setClickable(false);
        }
    }

    private void resetButtons() {
        leftIcon.setAlpha(opaqueAlpha);
        rightIcon.setAlpha(opaqueAlpha);
        leftIcon.setClickable(true);
        rightIcon.setClickable(true);
    }

    /**
     * Commits the raw seek bar step, which is not multiplied by progressScale as the values in
     * applyPresenterProgress are.
     */
    public void sendProgressToPresenter() {
        presenter.commitProgress(seekBar.getProgress());
    }

    /**
     * The constructor has already called start() once; this calls it again on the current
     * presenter.
     */
    public void startPresenter() {
        presenter.start();
    }

    /**
     * Sets the raw step directly, with no division by progressScale.
     */
    @Override
    public void setDefaultMoveVoiceUI(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * The icon alpha is set here without regard to the range ends. The next seek callback runs
     * resetButtons and sets both icons back to full opacity.
     */
    public void setMoveVoiceEnabled(boolean enabled) {
        leftIcon.setEnabled(enabled);
        rightIcon.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        leftIcon.setAlpha(enabled ? opaqueAlpha : dimAlpha);
        rightIcon.setAlpha(enabled ? opaqueAlpha : dimAlpha);
        seekBar.setThumbColor(ResourceUtil.getColor(enabled ? R.color.color_e1e1e1 : R.color.color_763b3e));
    }

    /**
     * Integer division truncates toward zero: 35 becomes step 3, and -35 becomes -3.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress / progressScale);
    }

    /**
     * Replaces the presenter created in initView; every later call goes to the new one.
     */
    @Override
    public void setPresenter(MoveVoicePresenter presenter) {
        this.presenter = presenter;
    }
}
