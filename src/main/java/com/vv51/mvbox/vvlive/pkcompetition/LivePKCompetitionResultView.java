/*
 * Fills a PK match result panel from a PkResultProvider: the result badge, both anchors' avatars,
 * names and note counts, the star total with an up or down arrow, a remaining-count text, and up
 * to three top-contributor avatars fetched over HTTP. setup stores the provider in the inherited
 * resultProvider field and runs the display steps in a fixed order. showNoteCounts must come
 * before loadContributionList and before any click, because it sets pkId and the note texts that
 * those steps read. Tapping the best-assists area fills the configured contribution URL template
 * with serialized match data and opens it as a web page. resultProvider, showMaster and status are
 * inherited, not declared here.
 */
package com.vv51.mvbox.vvlive.pkcompetition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.PKContributionParams;
import com.vv51.mvbox.repository.entities.http.LiveRemotePKContributionRsp;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vvlive.anchorpk.AbstractBaseAnchorPkResultView;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.vvlive.roomproto.MessageClientNotifys;

import logging.Logger;

import java.util.List;

import showevent.PkResultProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class LivePKCompetitionResultView extends AbstractBaseAnchorPkResultView {

    @VVServiceProvider
    private Conf conf = VvServiceProviderFactory.get(Conf.class);
    private final Logger logger = Logger.create(getClass());

    private ImageView resultImage;
    private BaseSimpleDrawee mySideHeadIcon;
    private EllipsizeTextView mySideName;
    private TextView mySideNoteCount;
    private BaseSimpleDrawee remoteHeadIcon;
    private EllipsizeTextView remoteName;
    private TextView remoteNoteCount;
    private RelativeLayout bestAssistsLayout;
    /**
     * Slot i is found through assistHeadIconIds[i] and filled by showBestAssists with the i-th
     * contributor.
     */
    private final BaseSimpleDrawee[] assistHeadIcons = new BaseSimpleDrawee[3];
    private final int[] assistHeadIconIds = new int[] {
            R.id.bsd_anchor_pk_result_assists_headicon,
            R.id.bsd_anchor_pk_result_assists_headicon_2,
            R.id.bsd_anchor_pk_result_assists_headicon_3
    };

    private TextView starCount;
    private ImageView starUpDownIcon;
    private TextView restTimeText;
    private LinearLayout contributionLayout;
    /**
     * Stays 0 until showNoteCounts reads it from the remote PK state; the contribution request and
     * the web page params both use it.
     */
    private long pkId;
    // index 0 = draw, 1 = my side won, 2 = my side lost
    private final int[] resultIconIds = new int[] {
            R.drawable.ui_live_hostpk_img_ui_live_hostpk_img_draw_nor,
            R.drawable.ui_live_hostpk_img_headvictory_nor,
            R.drawable.ui_live_hostpk_img_headfail_nor
    };

    public LivePKCompetitionResultView(Context context) {
        super(context);
        initViews(context);
    }

    public LivePKCompetitionResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePKCompetitionResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_pk_competition_result, this);
        resultImage = (ImageView) view.findViewById(R.id.iv_anchor_pk_result_result);
        mySideHeadIcon = (BaseSimpleDrawee) view.findViewById(R.id.bsd_anchor_pk_result_myside_headicon);
        mySideName = (EllipsizeTextView) view.findViewById(R.id.tv_anchor_pk_result_myside_name);
        mySideNoteCount = (TextView) view.findViewById(R.id.tv_anchor_pk_result_myside_notecount);

        remoteHeadIcon = (BaseSimpleDrawee) view.findViewById(R.id.bsd_anchor_pk_result_otside_headicon);
        remoteName = (EllipsizeTextView) view.findViewById(R.id.tv_anchor_pk_result_otside_name);
        remoteNoteCount = (TextView) view.findViewById(R.id.tv_anchor_pk_result_otside_notecount);

        bestAssistsLayout = (RelativeLayout) view.findViewById(R.id.rl_anchor_pk_result_best_assists);
        starCount = (TextView) view.findViewById(R.id.tv_live_pk_competition_result_star_count);
        starUpDownIcon = (ImageView) view.findViewById(R.id.iv_live_pk_competition_result_star_updown);
        restTimeText = (TextView) view.findViewById(R.id.tv_live_pk_competition_result_rest_time);
        contributionLayout = (LinearLayout) view.findViewById(R.id.ll_live_pk_competition_result);

        for (int i = 0; i < assistHeadIconIds.length; i++) {
            assistHeadIcons[i] = (BaseSimpleDrawee) view.findViewById(assistHeadIconIds[i]);
        }
    }

    public void setup(PkResultProvider data) {
        if (data != null) {
            // Stored first because every show step below reads resultProvider.
            resultProvider = data;
            showResultIcon();
            showMySide();
            showRemoteSide();
            showNoteCounts();
            loadContributionList();
            showStarCount();
            showRestTime();

            // Registered only when data is present, so a view that received null never opens the
            // contribution page.
            bestAssistsLayout.setOnClickListener(this::onContributionClick);
        } else {
            logger.error("pk_result data is null");
        }
    }

    private void onContributionClick(View v) {
        // When offline the tap only shows a toast and opens nothing.
        if (!status.isNetAvailable()) {
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        String thisTimeContributionUrl = getThisTimeContributionUrl();
        logger.info("thisTimeContributionUrl "+thisTimeContributionUrl);
        // The page opens on whatever activity the application reports as current, not on this
        // view's context.
        WebPageActivity.openWebPageWithFlag(VVApplication.getApplicationLike().getCurrentActivity(),
                thisTimeContributionUrl, "", true);
    }

    private String getPKContributionParams() {
        PKContributionParams pkContributionParams = new PKContributionParams();
        // Time is fixed at 0; pkId is the value showNoteCounts stored.
        pkContributionParams.setTime(0L);
        pkContributionParams.setPkId(pkId);
        PKContributionParams.UserInfo myselfUserInfo = new PKContributionParams.UserInfo();
        myselfUserInfo.setPhoto(getMySideAnchorUserImg());
        myselfUserInfo.setUserId(getMySideAnchorId());
        // The note count is read back from the text showNoteCounts set, so that text must be a
        // plain decimal integer, because Long.parseLong throws NumberFormatException otherwise.
        myselfUserInfo.setNote(Long.parseLong(mySideNoteCount.getText().toString()));
        PKContributionParams.UserInfo oppositeUserInfo = new PKContributionParams.UserInfo();
        oppositeUserInfo.setPhoto(getRemoteAnchorUserImg());
        oppositeUserInfo.setUserId(getRemoteAnchorId());
        oppositeUserInfo.setNote(Long.parseLong(remoteNoteCount.getText().toString()));
        pkContributionParams.setMyself(myselfUserInfo);
        pkContributionParams.setOpposite(oppositeUserInfo);
        // The params object's toString output is what gets substituted into the URL template.
        return pkContributionParams.toString();
    }

    @NonNull
    private String getThisTimeContributionUrl() {
        // The configured template is the format string, and the serialized params fill its
        // placeholder.
        return StringFormatUtil.format(
                conf.getThisTimeContributionUrl(),
                getPKContributionParams());
    }

    private void showBestAssists(List<LiveRemotePKContributionRsp.LiveRemotePKContributions> contributions) {
        // A null or empty list hides the whole best-assists section.
        if (contributions != null && !contributions.isEmpty()) {
            bestAssistsLayout.setVisibility(VISIBLE);
            // The larger box background is used only while the assists row is visible.
            contributionLayout.setBackgroundResource(R.drawable.ui_live_hostpk_bg_largebox_nor);
            // Index i addresses assistHeadIcons, so the list must hold at most three entries.
            // Slots past the list, and entries whose sender is null, stay hidden.
            for (BaseSimpleDrawee assistHeadIcon : assistHeadIcons) {
                assistHeadIcon.setVisibility(GONE);
            }
            for (int i = 0; i < contributions.size(); i++) {
                LiveUser sendUserInfo = contributions.get(i).getSendUserInfo();
                if (sendUserInfo != null) {
                    assistHeadIcons[i].setVisibility(VISIBLE);
                    FrescoImageLoader.loadImage(assistHeadIcons[i], sendUserInfo.getUserImg());
                }
            }
        } else {
            bestAssistsLayout.setVisibility(GONE);
        }
    }

    private void showNoteCounts() {
        // showMaster is inherited; if it holds no remote PK state, the note texts and pkId stay
        // unchanged and only an error toast appears.
        RemoteLinePKState remoteLinePKState = showMaster.getRemoteLinePKState();
        if (remoteLinePKState != null) {
            mySideNoteCount.setText(StringFormatUtil.format(
                    ResourceUtil.getString(R.string.number),
                    getMyTickCount()));
            remoteNoteCount.setText(StringFormatUtil.format(
                    ResourceUtil.getString(R.string.number),
                    getOtherTickCount()));
            // loadContributionList runs right after this step in setup and depends on this value.
            pkId = remoteLinePKState.getPk_id();
        } else {
            logger.error("showBothSideNoteCount remoteLinePKState is null");
            ToastUtil.show(ResourceUtil.getString(R.string.anchor_pk_error_5));
        }
    }

    private void showMySide() {
        FrescoImageLoader.loadImage(mySideHeadIcon, getMySideAnchorUserImg());
        mySideName.setText(getMySideAnchorName());
    }

    private void showRemoteSide() {
        FrescoImageLoader.loadImage(remoteHeadIcon, getRemoteAnchorUserImg());
        remoteName.setText(getRemoteAnchorName());
    }

    private void showResultIcon() {
        // Index 0 (draw) is the default, kept when the end notify is missing or its winner is 0.
        // For example, with anchor id 100, winner 100 gives 1 and winner 200 gives 2.
        int pkResult = 0;
        long winner = 0;
        if (resultProvider != null && resultProvider.getEndNotify() != null) {
            MessageClientNotifys.ClientRemoteLinePKEndNotify notify = resultProvider.getEndNotify();
            winner = notify.getWinner();
            if (winner != 0) {
                if (showMaster.getAnchorId() == winner) {
                    pkResult = 1;
                } else {
                    pkResult = 2;
                }
            }
            logger.info("pkResult = "+pkResult+" winner = "+winner);
        }
        resultImage.setImageResource(resultIconIds[pkResult]);
    }

    private void loadContributionList() {
        // The result is observed on the main thread so that showBestAssists can update views from
        // onNext.
        VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getLiveRemotePKContributionListRsp(pkId, getMySideAnchorId(), 1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LiveRemotePKContributionRsp.LiveRemotePKContributions>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the assists section keeps whatever
                        // visibility it already had.
                        logger.error("showRemotePKContributionList , " + Logger.getStackTrace(e));
                    }

                    @Override
                    public void onNext(List<LiveRemotePKContributionRsp.LiveRemotePKContributions> contributions) {
                        showBestAssists(contributions);
                    }
                });
    }

    private void showRestTime() {
        // Unlike showResultIcon there is no null check on getEndNotify here, so setup needs a
        // provider whose end notify is present.
        MessageClientNotifys.ClientRemoteLinePKEndNotify notify = resultProvider.getEndNotify();
        restTimeText.setText(StringFormatUtil.format(
                ResourceUtil.getString(R.string.live_pk_competition_rest_time),
                notify.getLeftCount()));
    }

    private void showStarCount() {
        MessageClientNotifys.ClientRemoteLinePKEndNotify notify = resultProvider.getEndNotify();
        starCount.setText(String.valueOf(notify.getTotalStarCount()));
        int addStarCount = notify.getAddStarCount();
        // Only exactly 1 or -1 shows an arrow; any other value, such as 0 or 2, hides it.
        if (addStarCount == 1) {
            starUpDownIcon.setVisibility(VISIBLE);
            starUpDownIcon.setImageResource(R.drawable.ui_live_hostpk_img_up_nor);
        } else if (addStarCount == -1) {
            starUpDownIcon.setVisibility(VISIBLE);
            starUpDownIcon.setImageResource(R.drawable.ui_live_hostpk_img_down_nor);
        } else {
            starUpDownIcon.setVisibility(GONE);
        }
    }
}
