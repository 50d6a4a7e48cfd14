/*
 * Shows the result of an anchor PK once it has ended: a draw, win or loss picture and text, both
 * anchors' avatars, names and note counts, and up to three contributor avatars. All of the filling
 * runs from initData at construction, and only when a result provider was passed in. The result
 * choice comes from the provider's end notification. The note counts and PK id come from the
 * inherited showMaster's PK state, and the contributor avatars come from an asynchronous HTTP
 * request. Tapping the contributor row opens a web page whose URL is built from the same PK id and
 * the note counts shown on screen.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.vvlive.roomproto.MessageClientNotifys;

import java.util.List;

import showevent.PkResultProvider;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class AnchorPkResultView extends AbstractBaseAnchorPkResultView {

    private Logger logger = Logger.getLogger(getClass());

    private ImageView resultImage;
    private TextView describeText;
    private TextView otherSideNoteCount;
    private TextView mySideNoteCount;
    private EllipsizeTextView mySideName;
    private EllipsizeTextView otherSideName;
    private BaseSimpleDrawee mySideHeadIcon;
    private BaseSimpleDrawee otherSideHeadIcon;
    /**
     * Three contributor avatar slots, filled in initData from assistHeadIconIds in the same order,
     * so both arrays must keep the same length.
     */
    private BaseSimpleDrawee assistHeadIcons[] = new BaseSimpleDrawee[3];
    private int assistHeadIconIds[] = {R.id.bsd_anchor_pk_result_assists_headicon, R.id.bsd_anchor_pk_result_assists_headicon_2, R.id.bsd_anchor_pk_result_assists_headicon_3};
    /**
     * Indexed by the result code from showPkResult (0 draw, 1 win, 2 loss); resultTextIds uses the
     * same order, so reordering one array without the other pairs a picture with the wrong text.
     */
    private int resultImageIds[] = {R.drawable.anchor_pk_dogfall, R.drawable.anchor_pk_success, R.drawable.anchor_pk_failure};
    private int resultTextIds[] = {R.string.anchor_pk_result_dogfall, R.string.anchor_pk_result_success, R.string.anchor_pk_result_failure};
    /**
     * Set from the PK state in showNoteCounts, then read by loadContributionList and by the
     * contribution URL; it stays 0 if that state was null.
     */
    private long pkId;
    private RelativeLayout bestAssistsLayout;

    public AnchorPkResultView(Context context) {
        super(context);
        initData(context,null);
    }

    public AnchorPkResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context,attrs);
    }

    public AnchorPkResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context,attrs);
    }

    /**
     * The only constructor that hands a data object to the superclass; initData, which every
     * constructor calls, fills the view only when the inherited data field is non-null.
     */
    public AnchorPkResultView(Context context, Object data) {
        super(context, data);
        initData(context,null);
    }

    private void initData(Context context, AttributeSet attrs) {
        // Inflates the result layout into this view itself, so every findViewById below searches
        // this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_anchor_pk_result, this);
        resultImage = (ImageView) view.findViewById(R.id.iv_anchor_pk_result_result);
        describeText = (TextView) view.findViewById(R.id.tv_anchor_pk_result_describe);
        mySideHeadIcon = (BaseSimpleDrawee) view.findViewById(R.id.bsd_anchor_pk_result_myside_headicon);
        mySideName = (EllipsizeTextView) view.findViewById(R.id.tv_anchor_pk_result_myside_name);
        mySideNoteCount = (TextView) view.findViewById(R.id.tv_anchor_pk_result_myside_notecount);
        otherSideHeadIcon = (BaseSimpleDrawee) view.findViewById(R.id.bsd_anchor_pk_result_otside_headicon);
        otherSideName = (EllipsizeTextView) view.findViewById(R.id.tv_anchor_pk_result_otside_name);
        otherSideNoteCount = (TextView) view.findViewById(R.id.tv_anchor_pk_result_otside_notecount);
        bestAssistsLayout = (RelativeLayout) view.findViewById(R.id.rl_anchor_pk_result_best_assists);
        for (int i = 0; i < assistHeadIconIds.length; i++){
            assistHeadIcons[i] = (BaseSimpleDrawee) view.findViewById(assistHeadIconIds[i]);
        }

        // data must be a PkResultProvider or the cast throws; the calls keep this order because
        // showNoteCounts sets pkId, which loadContributionList sends with its request.
        if (data != null) {
            resultProvider = (PkResultProvider) data;
            showPkResult();
            showMySide();
            showOtherSide();
            showNoteCounts();
            loadContributionList();
            bestAssistsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // status is inherited; when the network is unavailable only a toast is shown
                    // and no page opens.
                    if (!status.isNetAvailable()) {
                        ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                    } else {
                        // The configured contribution URL is a format template, filled with the
                        // string form of the parameters built from the PK id and the displayed
                        // note counts.
                        String urlParams = StringFormatUtil.format(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getThisTimeContributionUrl()
                                , getPKContributionParams());
                        logger.info("thisTimeContributionUrl " + urlParams);
                        WebPageActivity.openWebPageWithFlag(VVApplication.getApplicationLike().getCurrentActivity(), urlParams, "", true);
                    }
                }
            });
        } else {
            logger.error("pk_result data is null");
        }
    }

    private void showContributionList(List<LiveRemotePKContributionRsp.LiveRemotePKContributions> list){
        // A null or empty result hides the whole contributor row, which also removes its click
        // target.
        if (list == null || list.isEmpty()){
            bestAssistsLayout.setVisibility(GONE);
        } else {
            bestAssistsLayout.setVisibility(VISIBLE);
            // Entry i fills slot i, so the list must not hold more entries than the three slots.
            // Slots past the list, and entries without a sender, stay hidden.
            for (BaseSimpleDrawee assistHeadIcon : assistHeadIcons){
                assistHeadIcon.setVisibility(GONE);
            }
            // Example: two entries where the second has no sender show slot 0 only, and slots 1
            // and 2 stay hidden from the loop above.
            for (int i = 0; i < list.size(); i++){
                LiveUser sendUser = list.get(i).getSendUserInfo();
                if (sendUser != null){
                    assistHeadIcons[i].setVisibility(VISIBLE);
                    FrescoImageLoader.displayImage(assistHeadIcons[i], sendUser.getUserImg());
                }
            }
        }
    }

    private void showNoteCounts(){
        // The counts themselves come from inherited getters; the PK state only guards the update
        // and supplies pkId, and without it the counts keep their layout text and a toast reports
        // the error.
        RemoteLinePKState remoteLinePKState = showMaster.getRemoteLinePKState();
        if (remoteLinePKState != null){
            mySideNoteCount.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.number),getMyTickCount()));
            otherSideNoteCount.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.number),getOtherTickCount()));
            pkId = remoteLinePKState.getPk_id();
        } else {
            logger.error("showBothSideNoteCount remoteLinePKState is null");
            ToastUtil.show(ResourceUtil.getString(R.string.anchor_pk_error_5));
        }
    }

    /**
     * Builds the parameters for the contribution page with time fixed at 0, parsing each side's
     * note back from the text showNoteCounts wrote, so that text must be a plain integer or
     * Long.valueOf throws NumberFormatException.
     */
    private String getPKContributionParams(){
        PKContributionParams pkContributionParams = new PKContributionParams();
        pkContributionParams.setTime(0L);
        pkContributionParams.setPkId(pkId);
        PKContributionParams.UserInfo myUserInfo = new PKContributionParams.UserInfo();
        myUserInfo.setPhoto(getMySideAnchorUserImg());
        myUserInfo.setUserId(getMySideAnchorId());
        myUserInfo.setNote(Long.valueOf(mySideNoteCount.getText().toString()));
        PKContributionParams.UserInfo otherUserInfo = new PKContributionParams.UserInfo();
        otherUserInfo.setPhoto(getRemoteAnchorUserImg());
        otherUserInfo.setUserId(getRemoteAnchorId());
        otherUserInfo.setNote(Long.valueOf(otherSideNoteCount.getText().toString()));
        pkContributionParams.setMyself(myUserInfo);
        pkContributionParams.setOpposite(otherUserInfo);
        return pkContributionParams.toString();
    }

    private void showMySide(){
        FrescoImageLoader.displayImage(mySideHeadIcon, getMySideAnchorUserImg());
        mySideName.setText(getMySideAnchorName());
    }

    private void showOtherSide(){
        FrescoImageLoader.displayImage(otherSideHeadIcon, getRemoteAnchorUserImg());
        otherSideName.setText(getRemoteAnchorName());
    }

    /**
     * Starts at 0 (draw) and changes only when the end notification names a non-zero winner. For
     * example, winner 1001 with showMaster's anchor id 1001 gives 1, while a winner of 2002 gives
     * 2. With no provider or no notification, the draw picture and text are shown.
     */
    private void showPkResult(){
        int pkResult = 0; // 0 平局 1 赢了 2 输了
        if (resultProvider != null && resultProvider.getEndNotify() != null){
            MessageClientNotifys.ClientRemoteLinePKEndNotify endNotify = resultProvider.getEndNotify();
            if (endNotify.getWinner() != 0){
                pkResult = showMaster.getAnchorId() == endNotify.getWinner() ? 1 : 2;
            }
            logger.info("pkResult = " + pkResult + " winner = " + endNotify.getWinner());
        }
        resultImage.setImageResource(resultImageIds[pkResult]);
        describeText.setText(ResourceUtil.getString(resultTextIds[pkResult]));
    }

    /**
     * Fetches the contributors for this PK and the own anchor's id; results are moved to the main
     * thread because onNext updates views.
     */
    private void loadContributionList(){
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(
                RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getLiveRemotePKContributionListRsp(pkId, getMySideAnchorId(), 1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LiveRemotePKContributionRsp.LiveRemotePKContributions>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the contributor row keeps the visibility the
                        // layout gave it.
                        logger.error("showRemotePKContributionList , " + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(List<LiveRemotePKContributionRsp.LiveRemotePKContributions> list) {
                        showContributionList(list);
                    }
                });
    }
}
