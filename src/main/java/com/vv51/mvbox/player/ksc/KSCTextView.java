/*
 * Renders one karaoke lyric line and drives its timing. The owning KSCView hands it a KscLine
 * through updateItem or showItem, and each playback tick arrives through updateProgress, which
 * turns the time into a 0..1 sung fraction and posts a redraw. onDraw paints an outlined base copy
 * of the line, then a colour pass whose horizontal gradient stops at that fraction, plus a
 * triangular countdown marker before lines that follow a long pause. When the fraction reaches 1,
 * startFadeTimer pulls the following line from the parent's shared cursor and schedules a
 * fade-out. The fade-out's end installs that line and triggers a fade-in, whose end re-enables
 * ticks through the ready flag; all view changes go through a Handler using codes 0 redraw, 1 fade
 * in and 2 fade out.
 */
package com.vv51.mvbox.player.ksc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;

import events.EventArgs;
import events.EventListener;

import logging.Logger;

public class KSCTextView extends TextView {
    private final String tag = "KSCTextView";
    Logger log = Logger.create(getClass());
    /**
     * Line being drawn; updateItem(null) leaves it set and only turns canDraw off.
     */
    private KscLine currentItem = null;
    /**
     * Line fetched by startFadeTimer, which the fade-out's end listener swaps in.
     */
    private KscLine nextItem = null;
    private Paint textPaint = null;
    private int itemIndex = 0;
    private int fontSize = 60;
    /**
     * progress and progressEnd are the two stop positions of the colour-pass gradient; every
     * setter keeps progressEnd at progress + 0.01, so the colour edge is nearly hard.
     */
    private float progress = 0.0f;
    private float progressEnd = 0.01f;
    private Paint strokePaint = null;
    private boolean canDraw = false;
    private KSCView parentView = null;
    /**
     * 0 draws from the left margin; 1 right-aligns the text in getRightAlignedX and puts the
     * countdown marker just left of it.
     */
    private int alignMode = 0;
    private Context context = null;
    private int margin = 0;
    private int drawX = 0;
    private int baseY = 0;
    /**
     * While false, updateProgress ignores ticks; startFadeTimer clears it, and the fade-in's end
     * or showItem sets it again.
     */
    private boolean ready = true;
    private AlphaAnimation hideAnimation = null;
    private AlphaAnimation showAnimation = null;
    private final int showDuration = 300;
    private final int hideDuration = 900;
    /**
     * Timing derived in startFadeTimer from the gap before the following line.
     */
    private int totalDuration = 0;
    private int hideDelay = 0;
    private int hideAnimDuration = 0;
    private int showAnimDuration = 0;
    private boolean needDrawByWord = true;
    /**
     * A skip-animation request zeroes both fade durations, so line changes happen at once; every
     * event delivered here is cast to PlayerCtrlEvent.
     */
    private EventListener playerListener = new EventListener() {
        @Override
        public void onEvent(EventId eid, EventArgs e) {
            if (((PlayerCtrlEvent) e).isSkipAnimation()) {
                KSCTextView.this.showAnimation.setDuration(0L);
                KSCTextView.this.hideAnimation.setDuration(0L);
            }
        }
    };
    long lastTime = 0;
    Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 0) {
                KSCTextView.this.invalidate();
            } else if (1 == what) {
                KSCTextView view = KSCTextView.this;
                view.startAnimation(view.showAnimation);
                KSCTextView.this.setVisibility(View.VISIBLE);
            } else if (2 == what) {
                KSCTextView view = KSCTextView.this;
                // Its end listener in initAnimation then swaps in nextItem.
                view.startAnimation(view.hideAnimation);
                KSCTextView.this.setVisibility(View.INVISIBLE);
            }
        }
    };
    private EventCenter eventCenter;
    /**
     * True while showItem places a line; it keeps updateItem from posting the fade-in and keeps
     * updateProgress from starting the fade timer.
     */
    private boolean refreshing = false;
    private int[] paddings = null;
    private boolean wipeEnabled = false;
    private int wipeIndex = 0;
    /**
     * Stop positions for the countdown marker's gradient, set in updateProgress.
     */
    private float gradientStart = 0.0f;
    private float gradientEnd = 0.01f;
    private Paint highlightPaint = null;
    private int screenWidth = 0;

    /**
     * The context is cast to Activity to read the display width, so this view needs an Activity
     * context. The listener registered here is removed in onDetachedFromWindow. Example: a 1080 px
     * wide screen gives a margin of 36.
     */
    public KSCTextView(Context context, int mode, String creater) {
        super(context);
        this.log.info("KSCTextView");
        this.eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        this.eventCenter.addListener(EventId.ePlayerCtrl, this.playerListener);
        this.context = context;
        this.alignMode = mode;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
        this.margin = this.screenWidth / 30;
        setMinimumHeight(80);
        this.fontSize = getResources().getDimensionPixelSize(R.dimen.KscFontSize);
        this.log.infof("fontSize: %d", Integer.valueOf(this.fontSize));
        initPaint(this.fontSize);
        initAnimation();
    }

    /**
     * screenWidth / 30 is integer division before the 1.2 factor. Example: width 1080 and line
     * width 500 give 1080 - 500 - 43.2 = 536.8, truncated to 536.
     */
    private int getRightAlignedX(KscLine ksc) {
        return (int) (this.screenWidth - ksc.getLineWidth() - this.screenWidth / 30 * 1.2);
    }

    /**
     * Draws the line twice at drawX/baseY: a stroked outline with a drop shadow, then a plain fill
     * over it. The shadow is reset between passes because the paint is reused; the text is offset
     * by the prefix width.
     */
    private void drawStrokeText(Canvas canvas, KscLine item) {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f);
        this.strokePaint.setShadowLayer(2.0f, 1.7f, 1.7f, -16777216);
        this.strokePaint.setColor(-16777216);
        canvas.drawText(item.getPrefix(), this.drawX, this.baseY, this.strokePaint);
        canvas.drawText(item.toString(), this.drawX + item.getPrefixWidth(), this.baseY, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        this.strokePaint.setColor(-1);
        canvas.drawText(item.getPrefix(), this.drawX, this.baseY, this.strokePaint);
        canvas.drawText(item.toString(), this.drawX + item.getPrefixWidth(), this.baseY, this.strokePaint);
    }

    // Triangular countdown marker drawn before a line that follows a long pause.
    private void drawWipeHighlight(Canvas canvas, KscLine currentItem, int wipeIndex) {
        // With fontSize 60: height 54, width (radius) 72, bottom 66 and padding 7.2. In mode 0 the
        // triangle therefore spans x 7.2 to 79.2, left of the text that onDraw starts at 88.
        float height = this.fontSize * 0.9f;
        float radius = height * 4.0f / 3.0f;
        float bottom = this.fontSize * 1.1f;
        // In mode 1 the marker sits 4.4/3 font sizes left of the right-aligned text; in mode 0 it
        // starts at x 0.
        float left = this.alignMode == 1 ? this.drawX - this.fontSize * 4.0f * 1.1f / 3.0f : 0.0f;
        float padding = 0.1f * radius;
        float drawX = left + padding;
        Path p = new Path();
        p.moveTo(drawX, bottom);
        p.lineTo(drawX + radius, bottom);
        p.lineTo(drawX, bottom - height);
        p.close();
        // The colour switches at gradientStart across the triangle's width, starting one padding
        // left of it. As gradientStart rises toward 1, the first colour covers a growing share
        // from the left.
        LinearGradient lg = new LinearGradient(drawX - padding, 0.0f, drawX + radius, 0.0f, new int[]{-65536, -1}, new float[]{this.gradientStart, this.gradientEnd}, Shader.TileMode.CLAMP);
        this.highlightPaint.setShader(lg);
        canvas.drawPath(p, this.highlightPaint);
    }

    /**
     * Draws two overlay passes, an outline then a fill. Each uses a gradient from drawX +
     * prefixWidth across the text width whose colour ends at progress and turns transparent at
     * progressEnd; CLAMP keeps everything left of the stop coloured and everything right
     * transparent. Example: width 500 with progress 0.4 colours the first 200 px. The prefix is
     * drawn in the plain colour with the shader removed.
     */
    private void drawGradientText(Canvas canvas, KscLine ksc) {
        int color = getHighlightColor(ksc);
        LinearGradient shader = new LinearGradient(this.drawX + ksc.getPrefixWidth(), 0.0f, this.drawX + ksc.getPrefixWidth() + this.currentItem.getTextWidth(), 0.0f, new int[]{1429418803, 0}, new float[]{this.progress, this.progressEnd}, Shader.TileMode.CLAMP);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setStrokeWidth(2.0f);
        this.textPaint.setColor(1429418803);
        this.textPaint.setShader(null);
        canvas.drawText(ksc.getPrefix(), this.drawX, this.baseY, this.textPaint);
        this.textPaint.setShader(shader);
        // Below 0.02 the text pass is skipped, so nothing is coloured before the line starts.
        if (this.progress > 0.02d) {
            canvas.drawText(ksc.toString(), this.drawX + ksc.getPrefixWidth(), this.baseY, this.textPaint);
        }
        LinearGradient shader2 = new LinearGradient(this.drawX + ksc.getPrefixWidth(), 0.0f, this.drawX + ksc.getPrefixWidth() + this.currentItem.getTextWidth(), 0.0f, new int[]{color, 0}, new float[]{this.progress, this.progressEnd}, Shader.TileMode.CLAMP);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        this.textPaint.setColor(color);
        this.textPaint.setShader(null);
        canvas.drawText(ksc.getPrefix(), this.drawX, this.baseY, this.textPaint);
        this.textPaint.setShader(shader2);
        if (this.progress > 0.02d) {
            canvas.drawText(ksc.toString(), this.drawX + ksc.getPrefixWidth(), this.baseY, this.textPaint);
        }
    }

    /**
     * The line's custom colour is used only when it has one and it is non-zero; otherwise its
     * default colour.
     */
    private int getHighlightColor(KscLine item) {
        if (item.hasCustomColor() && item.getCustomColor() != 0) {
            return item.getCustomColor();
        }
        return item.getDefaultColor();
    }

    /**
     * Fade-out and fade-in start at 300 ms and 900 ms; startFadeTimer and the player listener
     * overwrite these durations.
     */
    private void initAnimation() {
        this.log.info("initAnimaition");
        this.hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.showAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.hideAnimation.setDuration(300L);
        this.showAnimation.setDuration(900L);
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                // With no following line, the faded-out line stays in place and no fade-in is
                // posted.
                if (KSCTextView.this.nextItem == null) {
                    return;
                }
                KSCTextView.this.currentItem = KSCTextView.this.nextItem;
                if (KSCTextView.this.currentItem != null) {
                    KSCTextView view = KSCTextView.this;
                    // updateItem posts the fade-in unless a refresh is under way.
                    view.updateItem(view.currentItem);
                }
            }
        });
        this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                // Only now does updateProgress accept ticks again for the new line.
                KSCTextView.this.ready = true;
            }
        });
    }

    /**
     * All three paints use fontSize. textPaint does the colour pass, strokePaint the base pass and
     * line measuring, and highlightPaint the marker, whose shader overrides its colour.
     */
    private void initPaint(int fontSize) {
        this.log.info("initPaint");
        this.textPaint = new Paint();
        this.textPaint.setTextSize(fontSize);
        this.textPaint.setAntiAlias(true);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setTextSize(fontSize);
        this.highlightPaint = new Paint();
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightPaint.setStrokeWidth(5.0f);
        this.highlightPaint.setColor(-1166801);
    }

    /**
     * Takes the parent's next unread line, so both rows consume lines from one cursor. The gap to
     * that line, or 3000 ms when none is left, sets the timing: 30% of the gap, capped at 700 ms
     * for the hide delay and fade-out and at 400 ms for the fade-in. Example: end 10000 and next
     * start 11000 give 300, 300, 300; with no next line, 900 becomes 700, 700, 400.
     */
    private void startFadeTimer() {
        this.ready = false;
        this.nextItem = this.parentView.nextItem();
        this.totalDuration = this.nextItem != null ? this.nextItem.getStartTime() - this.currentItem.getEndTime() : 3000;
        this.hideDelay = (this.totalDuration * 3) / 10 < 700 ? (this.totalDuration * 3) / 10 : 700;
        this.hideAnimDuration = (this.totalDuration * 3) / 10 < 700 ? (this.totalDuration * 3) / 10 : 700;
        this.showAnimDuration = (this.totalDuration * 3) / 10 < 400 ? (this.totalDuration * 3) / 10 : 400;
        // Overlapping lines give a negative gap, so the fade durations are clamped to 0.
        if (this.hideAnimDuration < 0) {
            this.hideAnimDuration = 0;
        }
        if (this.showAnimDuration < 0) {
            this.showAnimDuration = 0;
        }
        this.hideAnimation.setDuration(this.hideAnimDuration);
        this.showAnimation.setDuration(this.showAnimDuration);
        this.handler.sendEmptyMessageDelayed(2, this.hideDelay);
    }

    private void unregisterListener() {
        if (this.eventCenter != null) {
            this.eventCenter.removeListener(this.playerListener);
        }
    }

    public KscLine getKscItem() {
        return this.currentItem;
    }

    public KSCView getKscParent() {
        return this.parentView;
    }

    public boolean isCanDraw() {
        return this.canDraw;
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        unregisterListener();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.canDraw && this.currentItem != null) {
            // In mode 0, drawX is recomputed every frame: 4.4/3 font sizes in when the marker is
            // on, to leave room for it, otherwise the 1/30-screen margin. Mode 1 keeps the value
            // from updateItem.
            if (this.alignMode == 0) {
                if (this.wipeEnabled) {
                    this.drawX = (int) ((this.fontSize * 4.0f * 1.1f) / 3.0f);
                } else {
                    this.drawX = this.screenWidth / 30;
                }
            }
            if (this.wipeEnabled) {
                drawWipeHighlight(canvas, this.currentItem, this.wipeIndex);
            }
            drawStrokeText(canvas, this.currentItem);
            drawGradientText(canvas, this.currentItem);
        }
    }

    /**
     * Places a line immediately. It cancels any pending fade-out, shows the view without
     * animation, clears running animations and re-enables ticks, then applies currentTime so the
     * highlight jumps into place. With autoRefresh true it turns the parent's updates back on and
     * leaves refresh mode. Otherwise refreshing stays true, and this view starts no fade timer
     * until a later showItem with true.
     */
    public void showItem(KscLine ksc, int currentTime, boolean autoRefresh) {
        this.refreshing = true;
        this.handler.removeMessages(2);
        setVisibility(View.VISIBLE);
        // Runs while refreshing is true, so updateItem posts no fade-in.
        updateItem(ksc);
        clearAnimation();
        this.ready = true;
        if (this.currentItem != null) {
            updateProgress(currentTime);
        }
        if (autoRefresh) {
            this.parentView.setAutoRefresh(true);
            this.refreshing = false;
        }
    }

    /**
     * Makes ksc the drawn line and resets progress to 0; a line is measured with strokePaint only
     * while its measure state is 0. drawX becomes the margin in mode 0 or the right-aligned
     * position in mode 1, and the baseline sits one font size down. A null line only turns drawing
     * off.
     */
    public void updateItem(KscLine ksc) {
        if (ksc != null) {
            this.canDraw = true;
            this.progress = 0.0f;
            this.progressEnd = 0.01f;
            this.currentItem = ksc;
            if (this.currentItem.getMeasureState() == 0) {
                this.currentItem.measure(this.strokePaint);
            }
            this.drawX = this.alignMode == 0 ? this.margin : getRightAlignedX(this.currentItem);
            this.baseY = this.fontSize;
            if (!this.refreshing) {
                this.handler.sendEmptyMessageDelayed(1, 0L);
                return;
            }
            return;
        }
        this.canDraw = false;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    /**
     * Replaces the line without measuring, positioning or enabling drawing, unlike updateItem.
     */
    public void setKscItem(KscLine ksc) {
        this.progress = 0.0f;
        this.progressEnd = 0.01f;
        this.currentItem = ksc;
    }

    public void setKscParent(KSCView parent) {
        this.parentView = parent;
    }

    public void setNeedDrawByWord(boolean needByRow) {
        this.needDrawByWord = needByRow;
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    /**
     * Ignored while a fade is pending; without word-by-word drawing the fraction stays 0. The
     * previous line comes from the parent by index, and the first line has none, so its pause is
     * measured from time 0.
     */
    public void updateProgress(int currentTime) {
        boolean wipeSet;
        if (!this.ready) {
            return;
        }
        this.progress = this.needDrawByWord ? this.currentItem.getProgress(currentTime) : 0.0f;
        KSCView parent = this.parentView;
        KscLine ksc = parent.getItemAt(this.currentItem.getIndex() - 1);
        int beginTime = ksc == null ? 0 : ksc.getEndTime();
        // The countdown marker is shown only after a pause of more than 7 seconds.
        if (this.currentItem.getStartTime() - beginTime > 7000 && this.currentItem.getStartTime() - currentTime >= 0) {
            wipeSet = true;
        } else {
            wipeSet = false;
        }
        this.wipeEnabled = wipeSet;
        if (this.wipeEnabled) {
            // The marker fills over the final 3 s. Example: 1500 ms before start gives speed 0.5
            // and stops 0.5/0.51; 6000 ms before caps at 0.99 and gives stops 0.01/0.02.
            float speed = (this.currentItem.getStartTime() - currentTime) / 3000.0f;
            if (speed >= 0.99f) {
                speed = 0.99f;
            }
            this.gradientStart = 1.0f - speed;
            this.gradientEnd = this.gradientStart + 0.01f;
        }
        // A returned -1 is treated as 0.
        this.progress = this.progress == -1.0f ? 0.0f : this.progress;
        // During a refresh, only the redraw is posted and no fade timer starts.
        if (this.refreshing) {
            this.progressEnd = this.progress + 0.01f;
            this.handler.sendEmptyMessage(0);
        } else if (this.progress != -1.0f && this.ready) {
            this.progressEnd = this.progress + 0.01f;
            this.handler.sendEmptyMessage(0);
            // A fully sung line starts the fade to the following one; ready turns false there, so
            // later ticks do nothing until the fade-in ends.
            if (this.progress >= 1.0f && !this.refreshing) {
                startFadeTimer();
            }
        }
    }
}
