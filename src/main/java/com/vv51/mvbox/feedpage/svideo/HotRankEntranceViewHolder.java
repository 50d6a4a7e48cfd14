/*
 * Runs the rank-entrance flipper on a small-video page. It shows a creation-rank text and a
 * hot-rank text for the bound video, and a tap on either opens a PlayControlCallback dialog. When
 * the user picks an item in that dialog, the video list opens through RoomNav.openVideo with a
 * click-tracking event. On the hot-rank list page itself the flipper is hidden, and each public
 * method returns at once. A today list loaded by the dialog writes the fresh hot rank back into
 * the bound video. After an item click, the next ON_RESUME reopens a dialog of the same rank type.
 * bind must run before any tap, because showRankDialog reads videoInfo.
 */
package com.vv51.mvbox.feedpage.svideo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import com.vv51.mvbox.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rankdialog.PlayControlCallback;

import statistics.EventTracker;

import statevents.TrackBuilder;

import u50.RoomNav;

public class HotRankEntranceViewHolder {

    /**
     * Keys pair a list type (1 hot, 2 creation) with a time type (1 today, 2 yesterday).
     * buildStatEvent reads the tag for the clicked list and time.
     */
    private static final Map<AlbumCompileContract, String> rankTags = new HashMap<>(4);

    static {
        rankTags.put(new AlbumCompileContract(1, 1), "hotlist_today");
        rankTags.put(new AlbumCompileContract(1, 2), "hotlist_yesterday");
        rankTags.put(new AlbumCompileContract(2, 1), "creationlist_today");
        rankTags.put(new AlbumCompileContract(2, 2), "creationlist_yesterday");
    }

    /**
     * When true, the constructor returns before looking up the two text views, so they stay null;
     * every method that touches them checks this flag first.
     */
    private final boolean hotRankPage;
    private final BaseFragmentActivity activity;
    private final RankEntranceFlipper flipper;
    private TextView creationRankView;
    private TextView hotRankView;
    private SmallVideoInfo videoInfo;
    private PlayControlCallback rankDialog;
    private int rankType;
    /**
     * Set when a dialog item opens the video list and cleared by the resume observer once the
     * dialog is reopened.
     */
    private boolean pendingRefresh;

    public HotRankEntranceViewHolder(View parent, BaseFragmentActivity activity, SVideoLastPageListTypeEnum listType) {
        this.activity = activity;
        hotRankPage = listType == SVideoLastPageListTypeEnum.SMALL_VIDEO_HOT_RANK;
        flipper = parent.findViewById(R.id.flipper_small_video_rank_entrance);

        // In the vvsing build the flipper is hidden on every page, but the text views and
        // listeners are still wired unless this is the hot-rank page.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            flipper.setVisibility(View.GONE);
        } else {
            flipper.setVisibility(hotRankPage ? View.GONE : View.VISIBLE);
        }
        if (hotRankPage) {
            return;
        }

        creationRankView = flipper.findViewById(R.id.tv_small_video_creation_rank_entrance);
        hotRankView = flipper.findViewById(R.id.tv_small_video_hot_rank_entrance);

        creationRankView.setOnClickListener(this::onCreationRankClick);
        hotRankView.setOnClickListener(this::onHotRankClick);

        adjustFlipperTopMargin();

        // On resume this reopens the last rank type only when an item click is pending and the
        // dialog is not currently added. It passes false so no second entrance-click event is
        // reported.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if (pendingRefresh && rankDialog != null && !rankDialog.isAdded()) {
                    pendingRefresh = false;
                    showRankDialog(rankType, false);
                }
            }
        });
    }

    private void adjustFlipperTopMargin() {
        if (flipper.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            // gone时的上边距加上状态栏高度，使该view位于statusbar之下
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flipper.getLayoutParams();
            lp.goneTopMargin += StatusBarUtil.getStatusBarHeight();
            flipper.setLayoutParams(lp);
        }
    }

    /**
     * Linear scan that returns the first entry with a matching id, or null when none matches.
     */
    private SmallVideoInfo findVideoById(List<SmallVideoInfo> list, int smartVideoId) {
        for (SmallVideoInfo videoInfo : list) {
            if (videoInfo.getSmartVideoId() == smartVideoId) {
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * For ranking 5 this gives the label followed by ranking_value formatted with 5. For ranking 0
     * or below it gives the label alone.
     */
    private String buildRankText(int rankTypeStringRes, int ranking) {
        String text = ResourceUtil.getString(rankTypeStringRes);
        StringBuilder sb = new StringBuilder(text);
        if (ranking > 0) {
            sb.append(ResourceUtil.formatString(R.string.ranking_value, ranking));
        }
        return sb.toString();
    }

    /**
     * The position is reported one-based, so pos 0 is sent as 1. Any time type other than 1 is
     * reported as yesterday.
     */
    private TrackBuilder buildStatEvent(int listType, int timeType, int pos, SmallVideoInfo smallVideoInfo) {
        return (TrackBuilder) EventTracker.newRankItemClickEvent()
                .setUserId(smallVideoInfo.getUserId())
                .setObjectId(String.valueOf(smallVideoInfo.getSmartVideoId()))
                .setListType(rankTypeName(listType))
                .setTimeType(timeType == 1 ? "today" : "yesterday")
                .setPage("smartvideodetail")
                .setFromPage("hotlist")
                .setPosition(pos + 1)
                .setTag(rankTags.get(new AlbumCompileContract(listType, timeType)));
    }

    private void showRankList(int listType, int timeType, int pos, List<SmallVideoInfo> data) {
        HotRankDataSynchronizer dataSynchronizer = new HotRankDataSynchronizer(
                data, pos, new AlbumCompileContract(listType, timeType)
        );
        // pos must be a valid index into data, because it picks the item whose user and id feed
        // the tracking event.
        RoomNav.openVideo(activity, dataSynchronizer, buildStatEvent(listType, timeType, pos, data.get(pos)));
    }

    private void onCreationRankClick(View ignore) {
        showRankDialog(2, true);
    }

    private void onHotRankClick(View ignore) {
        showRankDialog(1, true);
    }

    private void reportRankClick(int rankType) {
        EventTracker.newRankEntranceClickEvent().setListType(rankTypeName(rankType)).report();
    }

    /**
     * isFastClick can drop this call, including the reopen from ON_RESUME. The dialog is built
     * with time type 1 and the bound video's id, and rankType is stored so a resume can reopen the
     * same list.
     */
    private void showRankDialog(int rankType, boolean shouldReport) {
        if (DensityUtil.isFastClick()) {
            return;
        }
        this.rankType = rankType;
        rankDialog = PlayControlCallback.newInstance(rankType, 1, videoInfo.getSmartVideoId(), new PlayControlCallback.Listener() {
            @Override
            public void onItemClick(int listType, int timeType, int pos, List<SmallVideoInfo> data) {
                if (rankDialog != null) {
                    // The dialog is dismissed before navigating away, and pendingRefresh makes it
                    // reappear when the activity resumes.
                    rankDialog.dismissAllowingStateLoss();
                }
                pendingRefresh = true;
                showRankList(listType, timeType, pos, data);
            }

            @Override
            public void onListLoaded(int listType, int timeType, List<SmallVideoInfo> data) {
                updateHotRank(timeType, data);
            }
        });
        rankDialog.show(activity.getSupportFragmentManager(), PlayControlCallback.class.getSimpleName());
        if (shouldReport) {
            reportRankClick(rankType);
        }
    }

    private void refreshRankTexts() {
        creationRankView.setText(buildRankText(R.string.creation_rank, videoInfo.getCreateRank()));
        hotRankView.setText(buildRankText(R.string.hot_rank, videoInfo.getHotRank()));
    }

    private void updateHotRank(int timeType, List<SmallVideoInfo> data) {
        // Only time type 1 updates the rank. The list type is not checked, so a today creation
        // list also supplies the hot rank of the matching item.
        if (timeType == 1 && videoInfo != null) {
            SmallVideoInfo match = findVideoById(data, videoInfo.getSmartVideoId());
            if (match == null) {
                return;
            }
            videoInfo.setHotRank(match.getHotRank());
            refreshRankTexts();
        }
    }

    public void start() {
        if (hotRankPage) {
            return;
        }
        // Starts auto-flipping without the entering animation.
        flipper.startFlippingSilently();
    }

    public void stop() {
        if (hotRankPage) {
            return;
        }
        flipper.stopFlipping();
    }

    public void bind(SmallVideoInfo videoInfo) {
        if (hotRankPage) {
            return;
        }
        this.videoInfo = videoInfo;
        refreshRankTexts();
        // Each newly bound video starts on the first entry, shown without animation.
        flipper.resetToFirst();
    }

    /**
     * Returns null for any type other than 1 or 2, and that null then goes into the tracking
     * events.
     */
    public static String rankTypeName(int rankType) {
        if (rankType == 1) {
            return "hotlist";
        } else if (rankType == 2) {
            return "creationlist";
        }
        return null;
    }
}
