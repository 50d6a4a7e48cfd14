/*
 * A seek bar that shows a small popup with the current value while pressed, and forwards
 * user-driven progress to a listener. A touch down schedules the popup for 100 ms later, and
 * release or cancel removes that schedule and dismisses the popup, so a shorter tap never shows
 * it. While the popup is showing, each draw moves it to follow the thumb. The popup text is the
 * progress passed through a converter, followed by a units suffix.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

public class SVideoTextStyleSeekBar extends AppCompatSeekBar {
    private final Logger logger = Logger.getLogger("SVideoTextStyleSeekBar");

    private PopWindow popWindow;
    /**
     * Reused for every getLocationOnScreen call; index 1 holds the view's top on screen.
     */
    private int[] screenLocation = new int[2];
    /**
     * Extra upward shift of the popup in pixels, subtracted from both the initial and the redrawn
     * y position.
     */
    private int offsetY;
    private String progressUnits = "%";

    private SeekBarProgressListener seekBarListener;

    /**
     * Runs the delayed popup show on the main thread.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());

    // allows a single popup position update per draw
    private boolean firstUpdate = true;

    public SVideoTextStyleSeekBar(Context context) {
        super(context);
        initPopWindow(context);
    }

    public SVideoTextStyleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopWindow(context);
    }

    public SVideoTextStyleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopWindow(context);
    }

    /**
     * Runs after the super constructor, by which point field initializers such as
     * progressConverter have already run. The content view is measured with unspecified specs so
     * it has a size before it is first shown.
     */
    private void initPopWindow(Context context) {
        popWindow = new PopWindow(getContext());
        View contentView = popWindow.getContentView();
        contentView.measure(0, 0);

        this.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                logger.info("onProgressChanged fromUser=" + fromUser);
                // Programmatic setProgress calls are ignored here, so neither the popup text nor
                // the listener sees them.
                if (fromUser){
                    setPopProgress(progress);

                    if (seekBarListener != null){
                        seekBarListener.onProgressUser(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * Sets the text right after showing, so the popup starts with the value at that moment.
     */
    private void showPopWindow(int x, int y) {
        popWindow.showAsDropDown(SVideoTextStyleSeekBar.this, x, y);
        setPopProgress(SVideoTextStyleSeekBar.this.getProgress());
    }

    /**
     * Progress 50 with the identity converter and the default "%" gives "50%".
     */
    private void setPopProgress(int progress){
        popWindow.setText(progressConverter.convert(progress) + progressUnits);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // y is the screen top minus (height + getY()) minus 14dp minus offsetY, the same formula
        // as ACTION_DOWN, so redraws keep the popup at the height it was shown at.
        getLocationOnScreen(screenLocation);
        int diff = (int) (this.getHeight() + this.getY());
        int offset = screenLocation[1] - diff - DensityUtil2.dip2px(getContext(), 14) - offsetY;
        super.onDraw(canvas);
        if (popWindow == null || !popWindow.isShowing())
            return;

        // x follows the thumb: the view's left plus the thumb drawable's left bound, which moves
        // as progress changes.
        int offsetX = getLeft();
        Drawable drawable = getThumb();
        if (drawable != null)
            offsetX += drawable.getBounds().left;
        getLocationOnScreen(screenLocation);
        // PopupWindow's four-argument update delegates to the overridden five-argument one, which
        // passes only while this flag is true and then clears it.
        firstUpdate = true;
        // -1 for width and height leaves the popup size unchanged.
        popWindow.update(offsetX, offset, -1, -1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar neither shows the popup nor passes the event to the base class.
        if (!isEnabled())
            return false;

        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                getLocationOnScreen(screenLocation);
                int offsetX = (int) event.getX();
                int diff = (int) (screenLocation[1] - this.getY() - this.getHeight());
                int offsetY = diff - DensityUtil2.dip2px(getContext(), 14) - this.offsetY;
                // The offsets are captured now; a release within the 100 ms delay cancels this
                // show below.
                handler.postDelayed(() -> showPopWindow(offsetX, offsetY), 100);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears every pending message on this handler, including the delayed show.
                handler.removeCallbacksAndMessages(null);
                popWindow.dismiss();
                break;
        }

        // The event is still passed on, so the base class moves the thumb and fires progress
        // changes.
        return super.onTouchEvent(event);
    }

    public interface SeekBarProgressListener{
        void onProgressUser(int progress);
    }

    public void setOffsetY(int offset) {
        this.offsetY = offset;
    }

    public void setProgressConverter(ProgressConverter progressConverter) {
        // Null restores the identity converter, so setPopProgress never sees a null converter.
        this.progressConverter = progressConverter == null? new IdentityProgressConverter(): progressConverter;
    }

    private ProgressConverter progressConverter = new IdentityProgressConverter();

    public void setProgressUnits(String progressUnits) {
        this.progressUnits = progressUnits;
    }

    public void setSeekBarProgressListener(SeekBarProgressListener listener){
        seekBarListener = listener;
    }

    public interface ProgressConverter{
        int convert(int progress);
    }
    class IdentityProgressConverter implements ProgressConverter{

        @Override
        public int convert(int progress) {
            return progress;
        }
    }

    /**
     * Popup holding a single text view; it is focusable, so it takes focus while shown.
     */
    private class PopWindow extends PopupWindow{

        private View contentView;
        private TextView textView;

        public PopWindow(Context context) {
            contentView = View.inflate(context, R.layout.svideo_text_style_seek_bar_popwindow, null);
            setContentView(contentView);

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);

            textView = contentView.findViewById(R.id.tv_text_style_totast);
        }

        public void setText(String text){
            textView.setText(text);
        }

        @Override
        public void update(int x, int y, int width, int height, boolean force) {
            if (!firstUpdate)
                return;
            firstUpdate = false;
            super.update(x, y, width, height, force);
        }
    }
}
