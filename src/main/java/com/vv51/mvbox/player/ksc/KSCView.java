/*
 * Hosts and feeds two lyric rows, both KSCTextView children of the inflated FrameLayout: a top row
 * drawn left-aligned and a bottom row drawn right-aligned. showWithFormat builds a KscDocument,
 * applies its settings on a background scheduler and, back on the main thread, gives the first two
 * lines to the two rows. After that, nextIndex is a single read cursor that both rows advance
 * through nextItem when they fade to a new line, so lines alternate between rows. updateProgress
 * forwards playback time, shifted by recordStartTime, to each drawing row while autoRefresh and
 * loaded are set; seekTo clears autoRefresh and places the lines around a new time directly.
 */
package com.vv51.mvbox.player.ksc;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;

import functions.ResultFunc;

import logging.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import schedulers.SchedulerProvider;

public class KSCView extends RelativeLayout {
    Logger log = Logger.create(getClass());
    /**
     * Added to every incoming time, in updateProgress and seekTo.
     */
    private int recordStartTime;
    /**
     * Passed to the document in initKsc.
     */
    private int segmentEnd;
    private int segmentStart;
    private Subscription subscription;
    protected Context context = null;
    protected KSCTextView firstTextView = null;
    protected KSCTextView secondTextView = null;
    protected KSC ksc = null;
    protected int nextIndex = 0;
    protected View inflatedView = null;
    protected FrameLayout wrapLayout = null;
    protected int paddingLeft = 0;
    protected int paddingRight = 0;
    protected int[] paddings = null;
    protected boolean autoRefresh = true;
    protected boolean loaded = false;
    protected int currentPosition = 0;
    /**
     * Read from the same dimension as the rows' font size; createTextViews scales it by 1.3 to get
     * each row's height.
     */
    protected int textSize = getResources().getDimensionPixelSize(R.dimen.KscFontSize);
    protected final double scaleFactor = 1.3d;
    private String parseRule = null;
    private String kscText = null;
    private KSC.Type kscType = null;
    /**
     * Can be overridden by the maxLrcSize layout attribute; passed to KscDocument.
     */
    private int maxLrcSize = 15;

    public KSCView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public KSCView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSCView(Context context) {
        this(context, null, 0);
    }

    private void applyParseRule() {
        if (!TextUtils.isEmpty(this.parseRule)) {
            this.ksc.applyParseRule(this.parseRule);
        }
    }

    /**
     * Example: a 40 px font size gives 52 px rows. Rows get this view as parent before any line is
     * fed, because they call back into it for nextItem and getItemAt.
     */
    protected void createTextViews() {
        this.textSize = (int) (this.textSize * 1.3d);
        this.firstTextView = new KSCTextView(this.context, 0, "firstTextView");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.textSize, Gravity.TOP);
        this.wrapLayout.addView(this.firstTextView, params);
        this.secondTextView = new KSCTextView(this.context, 1, "secondTextView");
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.textSize, Gravity.BOTTOM);
        this.wrapLayout.addView(this.secondTextView, params2);
        requestLayout();
        this.firstTextView.setKscParent(this);
        this.secondTextView.setKscParent(this);
        this.firstTextView.setPaddings(this.paddings);
        this.secondTextView.setPaddings(this.paddings);
    }

    /**
     * Returns null for out-of-range indexes, including -1 for the line before the first;
     * KSCTextView relies on that to measure the first line's pause from 0.
     */
    public KscLine getItemAt(int index) {
        if (index >= this.ksc.size() || index < 0) {
            return null;
        }
        return this.ksc.getItem(index);
    }

    /**
     * The rows are created only when the layout contains ll_wrap; their paddings are that layout's
     * left and right padding.
     */
    protected void init(Context context, AttributeSet attrs) {
        this.log.info("init");
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LyricsView);
            if (a != null) {
                this.maxLrcSize = a.getInteger(R.styleable.LyricsView_maxLrcSize, 15);
                a.recycle();
            }
        }
        this.context = context;
        this.inflatedView = LayoutInflater.from(context).inflate(R.layout.item_ksc_linearlayout, this);
        this.wrapLayout = (FrameLayout) this.inflatedView.findViewById(R.id.ll_wrap);
        FrameLayout frameLayout = this.wrapLayout;
        if (frameLayout != null) {
            this.paddingLeft = frameLayout.getPaddingLeft();
            this.paddingRight = this.wrapLayout.getPaddingRight();
            this.log.infof("m_iLeft: %d", Integer.valueOf(this.paddingLeft));
            this.log.infof("m_iRight: %d", Integer.valueOf(this.paddingRight));
            this.paddings = new int[]{this.paddingLeft, this.paddingRight};
            createTextViews();
        }
    }

    /**
     * Replaces the document at once, then applies format, segment time, type and parse rule off
     * the main thread. Results are used only if the document is still this.ksc, so a newer call
     * supersedes one still in flight.
     */
    protected void initKsc(final Context context, String content, final KSC.Type type, final KSC.Format format, final boolean show) {
        this.context = context;
        this.nextIndex = 0;
        this.log.info("kscView initKSc");
        this.kscText = content;
        this.kscType = type;
        this.ksc = new KscDocument(content, this.maxLrcSize, this.parseRule);
        final KSC document = this.ksc;
        this.subscription = Observable.just(this.ksc).map(new ResultFunc<KSC, KSC>() {
            @Override
            public KSC call(KSC ksc) {
                ksc.setFormat(format);
                ksc.setSegmentTime(KSCView.this.segmentStart, KSCView.this.segmentEnd);
                ksc.setType(type);
                String rule = KSCView.this.parseRule;
                if (!TextUtils.isEmpty(rule)) {
                    ksc.applyParseRule(rule);
                }
                return ksc;
            }
        }).subscribeOn(SchedulerProvider.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<KSC>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KSCView.this.log.info("ksc onError " + e);
                if (document != KSCView.this.ksc) {
                    return;
                }
                KSCView.this.loaded = false;
                KSCView.this.clearText();
            }

            @Override
            public void onNext(KSC result) {
                KSCView.this.log.info("ksc onNext");
                if (result != KSCView.this.ksc) {
                    return;
                }
                // An empty document hides both rows instead.
                if (KSCView.this.ksc.size() > 0) {
                    KSCView.this.setVisibility(View.VISIBLE);
                    if (show) {
                        KSCView.this.firstTextView.updateItem(KSCView.this.nextItem());
                        KSCView.this.secondTextView.updateItem(KSCView.this.nextItem());
                    }
                    KSCView.this.loaded = true;
                    // Re-enables updateProgress, which seekTo may have turned off.
                    KSCView.this.autoRefresh = true;
                    return;
                }
                KSCView.this.clearText();
            }
        });
    }

    /**
     * Each call consumes one line; past the end it returns null, and a row that gets null keeps
     * its old line after the fade-out.
     */
    public KscLine nextItem() {
        this.log.info("next");
        if (this.nextIndex < this.ksc.size()) {
            KSC lines = this.ksc;
            int index = this.nextIndex;
            this.nextIndex = index + 1;
            return lines.getItem(index);
        }
        return null;
    }

    public void updateProgress(int currentTime) {
        int position = currentTime + this.recordStartTime;
        if (this.autoRefresh && this.loaded) {
            if (this.firstTextView.isCanDraw()) {
                this.firstTextView.updateProgress(position);
            }
            if (this.secondTextView.isCanDraw()) {
                this.secondTextView.updateProgress(position);
            }
        }
    }

    public void seekTo(int currentTime, boolean show) {
        int position = currentTime + this.recordStartTime;
        this.autoRefresh = false;
        KSC document = this.ksc;
        // Returns early while a KscDocument reports it is not parsed; autoRefresh is already
        // cleared, so updates stay paused.
        if (document != null && (document instanceof KscDocument) && !((KscDocument) document).isParsed()) {
            return;
        }
        KSC current = this.ksc;
        if (current != null && current.getContent() != null && this.ksc.getContent().size() > 0) {
            int index = this.ksc.findIndex(position);
            this.nextIndex = index;
            // When findIndex gives -1, the last line goes on the top row, the bottom row is
            // emptied and the cursor moves past the end.
            if (index == -1) {
                KSCTextView first = this.firstTextView;
                KSC lines = this.ksc;
                first.showItem(lines.getItem(lines.size() - 1), position, show);
                this.secondTextView.showItem(null, position, show);
                this.nextIndex = lines.size();
                return;
            }
            // Even indexes go to the top row and odd ones to the bottom row, matching how lines
            // alternate from the start. Example: index 4 shows 4 on top and 5 below, leaving
            // nextIndex 6; index 3 shows 3 below and 4 on top, leaving 5. The follower line comes
            // through getItemAt, so a missing line blanks that row.
            if (index % 2 == 0) {
                KSCTextView first = this.firstTextView;
                KSC lines = this.ksc;
                int lineIndex = this.nextIndex;
                this.nextIndex = lineIndex + 1;
                first.showItem(lines.getItem(lineIndex), position, show);
                KSCTextView second = this.secondTextView;
                KSC nextLines = this.ksc;
                int nextLineIndex = this.nextIndex;
                this.nextIndex = nextLineIndex + 1;
                second.showItem(getItemAt(nextLineIndex), position, show);
            } else {
                KSCTextView second = this.secondTextView;
                KSC lines = this.ksc;
                int lineIndex = this.nextIndex;
                this.nextIndex = lineIndex + 1;
                second.showItem(lines.getItem(lineIndex), position, show);
                KSCTextView first = this.firstTextView;
                KSC nextLines = this.ksc;
                int nextLineIndex = this.nextIndex;
                this.nextIndex = nextLineIndex + 1;
                first.showItem(getItemAt(nextLineIndex), position, show);
            }
        }
    }

    public void show(String content, KSC.Type type) {
        showWithFormat(content, type, null);
    }

    public void showWithFormat(String content, KSC.Type type, KSC.Format format) {
        this.log.info("kscview startShow " + format);
        initKsc(this.context, content, type, format, true);
    }

    /**
     * Stops drawing and hides both rows; the document and cursor are left as they are.
     */
    public void clearText() {
        KSCTextView first = this.firstTextView;
        if (first != null) {
            first.setCanDraw(false);
            this.firstTextView.setVisibility(View.INVISIBLE);
        }
        KSCTextView second = this.secondTextView;
        if (second != null) {
            second.setCanDraw(false);
            this.secondTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unsubscribing stops a parse still in flight from delivering its callbacks to this view.
     */
    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Subscription current = this.subscription;
        if (current != null) {
            current.unsubscribe();
            this.subscription = null;
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Applied to both rows; false keeps their sung fraction at 0.
     */
    public void setNeedDrawByWord(boolean needDrawByWord) {
        KSCTextView first = this.firstTextView;
        if (first != null) {
            first.setNeedDrawByWord(needDrawByWord);
        }
        KSCTextView second = this.secondTextView;
        if (second != null) {
            second.setNeedDrawByWord(needDrawByWord);
        }
    }

    public void setParseRule(String parseRule) {
        this.parseRule = parseRule;
    }

    public void setRecordStartTime(int recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setSegmentTime(int start, int end) {
        this.segmentStart = start;
        this.segmentEnd = end;
    }
}
