/*
 * Renders an album's header: cover, name, description, tags, play or read count, and creator. bind
 * fills all of these from a WorkCollectionListBean, which the later handlers keep reading. While
 * attached, the view listens on EventBus for play-count increments and clickability changes, and
 * on the app EventCenter for song status changes that swap the play and pause icon. Tapping the
 * creator opens their space and reports a tracking event; tapping the cover area reaches the head
 * listener once a ClickableStateEvent has enabled it.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.R;

import java.util.List;

import album.AlbumTypeHelper;

import jq.ClickableStateEvent;
import jq.PlayCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import expression.ExpressionManager;

import org.greenrobot.eventbus.ThreadMode;

import statistics.EventTracker;

import events.EventArgs;
import events.EventListener;

public class AlbumHeadView extends RelativeLayout {

    private WorkCollectionListBean bean;
    /**
     * Mirrors the icon last set by setPlaying; it starts false and is read through isPlaying.
     */
    private boolean playing = false;

    private RelativeLayout headLayout;
    private BaseSimpleDrawee coverImage;
    private TextView nameText;
    private BaseSimpleDrawee creatorAvatar;
    private TextView creatorNameText;
    private TextView playTimesText;
    private ImageView playIcon;
    private TextView descText;
    private TextView tagsText;
    private LinearLayout creatorLayout;
    private HeadLayoutClickListener headClickListener;
    private CreatorLayoutClickListener creatorClickListener;
    private SmartRefreshLayout refreshLayout;
    private CoordinatorLayout coordinatorLayout;

    private EventCenter eventCenter;
    /**
     * Kept in a field so the very same instance can be removed in onDetachedFromWindow.
     */
    private EventListener eventListener = (id, p) -> onSongStatusChange(id, p);

    public AlbumHeadView(Context context) {
        super(context);
        initView();
    }

    public AlbumHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlbumHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation uses the application's current activity, not the constructor's context.
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.view_album_detail_head, this, true);

        coverImage = view.findViewById(R.id.img_album);
        nameText = view.findViewById(R.id.tv_album_name);
        creatorAvatar = view.findViewById(R.id.img_creator_head);
        creatorNameText = view.findViewById(R.id.tv_creator_name);
        playTimesText = view.findViewById(R.id.tv_play_times);
        descText = view.findViewById(R.id.tv_description);
        // Scrolling movement lets a long description scroll inside its own box, and the touch
        // listener stops the parents from taking the drag.
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());
        descText.setOnTouchListener((v, e) -> onDescTouch(v, e));
        tagsText = view.findViewById(R.id.tv_tags);
        headLayout = view.findViewById(R.id.img_album_head_layout);
        playIcon = view.findViewById(R.id.img_playing);
        creatorLayout = view.findViewById(R.id.creator_layout);
    }

    private void bindPlayInfo(WorkCollectionListBean bean) {
        int activityType = bean.getType();
        playIcon.setVisibility(AlbumTypeHelper.getPlayIconVisibility(activityType));

        Drawable leftDrawable = DrawableUtils.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), AlbumTypeHelper.getListenIconRes(activityType));
        if (leftDrawable != null) {
            // The listen icon is sized to a 15 dp square before it becomes the left drawable of
            // the count text. A null drawable leaves the previous one in place.
            leftDrawable.setBounds(0, 0, DensityUtil.dip2px(VVApplication.getApplicationLike().getCurrentActivity(), 15), DensityUtil.dip2px(VVApplication.getApplicationLike().getCurrentActivity(), 15));
            playTimesText.setCompoundDrawables(leftDrawable, null, null, null);
        }

        playTimesText.setText(StringUtils.formatLongCount(AlbumTypeHelper.getPlayCount(bean)));
    }

    private String getDesc() {
        return ResourceUtil.getString(AlbumTypeHelper.getDefaultDescRes(bean.getType()));
    }

    private boolean onDescTouch(View v, MotionEvent event) {
        // Does nothing until setProductionAlbumSmartRefreshLayout has supplied both parents.
        if (refreshLayout == null || coordinatorLayout == null) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On touch down, both parents are told not to intercept, so a drag scrolls the text
            // instead of refreshing or collapsing the page. Touch up releases them.
            refreshLayout.requestDisallowInterceptTouchEvent(true);
            coordinatorLayout.requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            refreshLayout.requestDisallowInterceptTouchEvent(false);
            coordinatorLayout.requestDisallowInterceptTouchEvent(false);
        }

        // Returning false leaves the event with the TextView, so its own scrolling still runs.
        return false;
    }

    private void onSongStatusChange(EventId id, EventArgs args) {
        if (id == EventId.eSongStatusChange) {
            PlayerCtrlEvent event = (PlayerCtrlEvent) args;
            // A missing event or song resets the icon to play, whatever album is shown.
            if (event == null || event.getSong() == null) {
                setPlaying(false);
                return;
            }
            Song song = event.getSong();
            if (bean == null || song == null) {
                return;
            }
            // Only songs from this collection change the icon: paused shows play, running shows
            // pause. Songs from other collections leave it as it is.
            if (song.getCollectionId() == bean.getCollectionId()) {
                setPlaying(!event.isPaused());
            }
        }
    }

    public void setPlaying(boolean b) {
        if (b) {
            Drawable img = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_pause_head);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            playIcon.setImageDrawable(img);
            playing = true;
        } else {
            Drawable img = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_play_head);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            playIcon.setImageDrawable(img);
            playing = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The bean is stored first because every bind step reads the field. The creator tap listener
     * is attached only here, through bindCreator.
     */
    public void bind(WorkCollectionListBean b) {
        bean = b;
        loadCover();
        bindNameAndDesc();
        bindPlayInfo(b);
        bindTags();
        bindCreator();
    }

    private void onHeadLayoutClick(View v) {
        if (headClickListener == null) {
            return;
        }
        headClickListener.onClick(v);
    }

    private void onCreatorLayoutClick(View v) {
        // Opens the creator's space first, then reports the tracking event, then notifies the
        // optional listener with the creator layout.
        PersonalSpaceActivity.startDynamic(VVApplication.getApplicationLike().getCurrentActivity(), String.valueOf(bean.getCreator()), EventTracker.getPageSource());
        openCollectionDetail();
        if (creatorClickListener != null) {
            creatorClickListener.onClick(creatorLayout);
        }
    }

    private void openCollectionDetail() {
        int type = bean.getType();
        // Type 2 reports essayalbumdetail as both page and source; every other type reports
        // collectiondetail.
        String pageName = type == 2 ? "essayalbumdetail" : "collectiondetail";
        String sourcePageName = type == 2 ? "essayalbumdetail" : "collectiondetail";

        EventTracker.create()
                .setPage(pageName)
                .setType("user")
                .setToPage("personalinfo")
                .setUserId(bean.getCreator())
                .setCollectionId(bean.getCollectionId())
                .setFromPage(sourcePageName)
                .report();
    }

    private void loadCover() {
        int activityType = bean.getType();

        // An empty cover URL falls back to the type's default cover resource.
        if (!StringUtils.isEmpty(bean.getCoverUrl())) {
            FrescoImageLoader.loadImage(coverImage, bean.getCoverUrl());
        } else {
            int placeHolderId = AlbumTypeHelper.getDefaultCoverRes(activityType);
            FrescoImageLoader.loadResource(coverImage, placeHolderId);
        }
    }

    private void bindNameAndDesc() {
        nameText.setText(bean.getName());
        String description = bean.getDescription();
        if (StringUtils.isEmpty(description)) {
            // An empty description shows the type's default text from getDesc.
            descText.setText(getDesc());
        } else {
            // Expression icons are drawn at 1.3 times the text size, truncated to int: a 14 px
            // text gives 18 px icons.
            ExpressionManager.getInstance(getContext()).setExpressionText(descText, description, (int) (descText.getTextSize() * 1.3));
        }
    }

    private void bindTags() {
        List<AlbumTagsBean> tagsBeans = bean.getTags();
        if (tagsBeans == null || tagsBeans.isEmpty()) {
            tagsText.setVisibility(GONE);
            return;
        }
        // Tags a and b become "#a #b ", with a trailing space.
        StringBuilder sb = new StringBuilder();
        for (AlbumTagsBean tag : tagsBeans) {
            sb.append("#");
            sb.append(tag.getTag());
            sb.append(" ");
        }
        tagsText.setText(sb.toString());
        tagsText.setVisibility(VISIBLE);
    }

    private void bindCreator() {
        creatorNameText.setText(bean.getNickname());
        FrescoImageLoader.loadImage(creatorAvatar, bean.getPhoto1());
        creatorLayout.setOnClickListener(v -> onCreatorLayoutClick(v));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so events sent while the view is detached are
        // missed.
        EventBus.getDefault().register(this);

        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        // The EventCenter is looked up on each attach and stored, so detach can remove the same
        // listener.
        eventCenter.addListener(EventId.eSongStatusChange, eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayCountEvent event) {
        if (playTimesText != null && bean != null) {
            // Each event adds one to the bound bean locally. Type 2 counts reads with long
            // formatting, others count plays; events arriving before a bean is bound are ignored.
            if (bean.getType() == 2) {
                bean.setReadCount(bean.getReadCount() + 1);
                playTimesText.setText(StringUtils.formatLongCount(bean.getReadCount()));
            } else {
                bean.setPlayTimes(bean.getPlayTimes() + 1);
                playTimesText.setText(StringUtils.formatCount(bean.getPlayTimes()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickableStateEvent event) {
        // Until a clickable event arrives, this class attaches no head-layout listener. The
        // disabled state dims the play icon to half opacity and clears the listener.
        if (event.isClickable()) {
            playIcon.setAlpha(1.0f);
            headLayout.setOnClickListener(v -> onHeadLayoutClick(v));
        } else {
            playIcon.setAlpha(0.5f);
            headLayout.setOnClickListener(null);
        }
    }

    public void setOnClickCreatorLayoutListener(CreatorLayoutClickListener listener) {
        creatorClickListener = listener;
    }

    public void setOnClickImgAlbumHeadLayoutListener(HeadLayoutClickListener listener) {
        headClickListener = listener;
    }

    /**
     * Both must be non-null for the description's touch handling to act.
     */
    public void setProductionAlbumSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout, CoordinatorLayout coordinatorLayout) {
        refreshLayout = smartRefreshLayout;
        this.coordinatorLayout = coordinatorLayout;
    }

    public interface HeadLayoutClickListener {
        void onClick(View headLayout);
    }

    public interface CreatorLayoutClickListener {
        void onClick(View creatorLayout);
    }
}
