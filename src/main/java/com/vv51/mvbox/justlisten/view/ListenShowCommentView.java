/*
 * Shows a row of count buttons for one work (sing, voice and emotion counts) and reports where
 * each button sits on screen. setComments asks the HTTP data source for the counts and cancels any
 * earlier request; the reply arrives on the main thread in applyCounts. applyCounts drops a reply
 * for a work that is no longer current, otherwise refills the list and rebuilds the children in
 * renderComments. The comments list and the child views share one index, which getCommentState,
 * getCommentLocation and incrementCount all use, and release cancels the request and clears both.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.justlisten.animationview.ListenAnimationButton;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.repository.entities.http.ListenWorkCountRsp;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.util.StringUtils;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;

public class ListenShowCommentView extends LinearLayout {

    private Logger logger;

    /**
     * Work last passed to setComments; applyCounts compares each reply's avid against it to
     * discard replies for an earlier work.
     */
    private UserWorkBean userWork;

    private DataSourceHttpApi httpApi;

    /**
     * Pending count request, kept so a newer setComments or release can unsubscribe it before it
     * delivers.
     */
    private Subscription countSubscription;

    /**
     * Pairs of a format string and a count, in the fixed order sing, voice, emotion; entry i
     * matches child view i.
     */
    private List<Pair2<String, Integer>> comments;

    /**
     * Status bar height in pixels, subtracted in getCommentLocation so y is measured from below
     * the status bar.
     */
    private int statusBarHeight;

    /**
     * Fallback button width of 93dp in pixels, used by centerOffset when a button is hidden.
     */
    private int itemWidth;

    public ListenShowCommentView(Context context) {
        super(context);
        init(context);
    }

    public ListenShowCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListenShowCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        logger = Logger.getLogger(getClass());
        comments = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.item_listen_show_comment_root, this);
        httpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        statusBarHeight = DensityUtil2.getStatusBarHeight(VVApplication.getApplicationLike().getApplication());
        itemWidth = DensityUtil2.dip2px(VVApplication.getApplicationLike().getApplication(), 93.0F);
    }

    /**
     * True only for 0..size-1; with an empty list size-1 is -1, so every index is invalid.
     */
    private boolean isValidIndex(int index) {
        return !(index < 0 || index > comments.size() - 1);
    }

    /**
     * Returns true when the given avid differs from the current work's, which makes applyCounts
     * skip that reply.
     */
    private boolean isSameAvid(String avid) {
        if (!avid.equals(userWork.getAvidString())) {
            logger.info(getClass().getSimpleName() + " change avid , old_avid " + avid + " , new_avid = " + userWork.getAvid());
            return true;
        }
        return false;
    }

    /**
     * Adds the measured widths of the first index children to start. With start 100 and children
     * 150 and 200 wide, index 2 gives 450 and index 0 gives 100.
     */
    private int childWidthSum(int index, int start) {
        int width = start;
        View child;
        for (int i = 0; i < index; i++) {
            child = getChildAt(i);
            if (child != null) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Half the width of the button at index: its measured width when its count is positive,
     * otherwise itemWidth, since a zero count hides the button. If itemWidth is 279 px, the offset
     * is 139 by integer division.
     */
    private int centerOffset(int index) {
        int width = itemWidth;
        if (isValidIndex(index)) {
            boolean hasCount = (0 < comments.get(index).getSecond());
            width = hasCount ? getChildAt(index).getMeasuredWidth() : width;
        }
        return width / 2;
    }

    /**
     * The avid passed is the one captured when the request was made, so a reply for a replaced
     * work returns here without touching the view.
     */
    private void applyCounts(String avid, ListenWorkCountRsp countRsp) {
        if (isSameAvid(avid)) {
            return;
        }

        // Order matters: renderComments and every index-based caller rely on sing, voice, emotion
        // at positions 0, 1, 2.
        comments.clear();
        comments.add(new Pair2<>(ResourceUtil.getString(R.string.goodsong_count), countRsp.getSingCount()));
        comments.add(new Pair2<>(ResourceUtil.getString(R.string.charming_count), countRsp.getVoiceCount()));
        comments.add(new Pair2<>(ResourceUtil.getString(R.string.emotion_count), countRsp.getEmotionCount()));
        renderComments();
    }

    /**
     * Rebuilds all children from scratch, so callers can change counts and call it again; one
     * inflated item is added per list entry.
     */
    private void renderComments() {
        removeAllViews();
        if (comments == null) {
            return;
        }

        View view;
        Button button;
        int layoutRes = R.layout.item_listern_show_comment;
        for (int i = 0; i < comments.size(); i++) {
            view = View.inflate(getContext(), layoutRes, null);
            button = (ListenAnimationButton) view.findViewById(R.id.tv_just_listen_show_comment);

            // 没有评论数不显示数字
            if (0 < comments.get(i).getSecond()) {
                button.setText(StringFormatUtil.format(comments.get(i).getFirst(), StringUtils.formatCount(comments.get(i).getSecond())));
                button.setVisibility(View.VISIBLE);
            } else {
                // A zero or negative count still gets text, but the button is GONE, which
                // centerOffset takes into account.
                button.setText(StringFormatUtil.format(comments.get(i).getFirst(), 1));
                button.setVisibility(View.GONE);
            }
            addView(view);
        }
    }

    /**
     * Returns 1 when the entry has a positive count and 2 otherwise, including for any index
     * outside the list.
     */
    public int getCommentState(int index) {
        //默认2
        return !isValidIndex(index) ? 2 : (0 < comments.get(index).getSecond() ? 1 : 2);
    }

    /**
     * Screen point at the centre of the button at index, as (x, y).
     */
    public Pair2<Integer, Integer> getCommentLocation(int index) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // y is the view's vertical middle: top on screen minus the status bar plus half the
        // measured height.
        int y = location[1] - statusBarHeight + getMeasuredHeight() / 2;
        // x is the view's left on screen plus the widths of the buttons before index plus half
        // this button's width, e.g. left 20, widths 150 and 200, this button 180 wide at index 2
        // gives 20 + 350 + 90 = 460.
        int x = childWidthSum(index, location[0]) + centerOffset(index);
        return new Pair2<>(x, y);
    }

    /**
     * index must be valid: ArrayList.get throws IndexOutOfBoundsException otherwise. The count is
     * raised by one and every button is rebuilt.
     */
    public void incrementCount(int index) {
        Pair2<String, Integer> comment = comments.get(index);
        comment.setSecond(comment.getSecond() + 1);
        comments.set(index, comment);

        renderComments();
    }

    /**
     * A null work is logged and ignored, leaving the current counts on screen.
     */
    public void setComments(UserWorkBean userworks) {
        if (userworks == null) {
            logger.warn("listen setComments userwork is null...");
            return;
        }
        userWork = userworks;
        // Cancels the previous request so its reply cannot arrive after this one.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        // observeOn(mainThread) makes applyCounts, and so every view change, run on the UI thread.
        countSubscription = httpApi.getListenWorkCommentCount(userworks.getAvid()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ListenWorkCountRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                logger.error(e, "listen setComments");
                // On failure an empty response is applied, so the buttons are still rebuilt for
                // this work.
                applyCounts(userworks.getAvidString(), new ListenWorkCountRsp());
            }

            @Override
            public void onNext(ListenWorkCountRsp listenWorkCountRsp) {
                // A null reply is replaced by an empty response, as in onError.
                applyCounts(userworks.getAvidString(), listenWorkCountRsp == null ? new ListenWorkCountRsp() : listenWorkCountRsp);
            }
        });
    }

    /** The card is gone: its counts and their buttons are dropped. */
    public void release() {
        // Unsubscribing first keeps a late reply from re-adding the buttons cleared below.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        comments.clear();
        removeAllViews();
    }
}
