/*
 * Hosts the recitation detail screen on top of the shared template detail activity. It inflates
 * its own layout, fills the head view with the text information, and routes sharing, reciting,
 * ranking, the good-voice list and the bottom action to the ChallengePresenter it is given. The
 * presenter arrives through setPresenter and is also handed to each rank page in addFragment, so
 * the activity and its pages share one presenter. Every location callback ends in a rank request,
 * and only onLocated with a passing network check sends coordinates.
 */
package com.vv51.mvbox.player.record.speech.recite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;
import com.vv51.mvbox.resing_new.BaseTemplateDetailActivity;
import com.vv51.mvbox.resing_new.head.BestVoiceAdapter;
import com.vv51.mvbox.resing_new.head.ResingHeadGoodVoiceView;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import rankpage.RankPage;
import rankpage.RecitePage;
import rankpage.RecordListFragment;
import tracking.EventTracker;

@StatusBarStyle(changHeightViewId = {"resinger_tv_hint", "toolbar_find_resinger"}, type = StatusBarType.PIC)
public class ReciteDetailActivity extends BaseTemplateDetailActivity implements BeautyShapeItem {

    private ReciteDetailHeadView headView;
    private ChallengePresenter presenter;
    // Opens the full good-voice list when the step control in the good-voice head is tapped. It
    // reads the presenter field at click time, so it works even though it is built before
    // setPresenter runs.
    private ResingHeadGoodVoiceView.GoodVoiceCallback goodVoiceCallback = new ResingHeadGoodVoiceView.GoodVoiceCallback() {
        @Override
        public void onStepClick() {
            presenter.openGoodVoiceList();
        }
    };

    public static void start(Context context, String textId) {
        startWithIds(context, "", textId);
    }

    // Returns early when the fast-double-click guard trips, so a repeated tap neither opens a
    // second screen nor submits a second tracking event. An empty avId, as passed by start, is
    // stored in the intent like any other value.
    public static void startWithIds(Context context, String avId, String textId) {
        if (NetworkUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ReciteDetailActivity.class);
        intent.putExtra("avID", avId);
        intent.putExtra("textID", textId);
        context.startActivity(intent);

        EventTracker.reciteDetailEvent()
            .setTextId(textId)
            .submit();
    }

    @Override
    protected void initFragments() {
        fragments.add(new RecitePage());
        fragments.add(new RecordListFragment());
    }

    @Override
    public boolean isSpeechPage() {
        return true;
    }

    @Override
    public void bindGoodVoice(List<BestVoiceRsp.WorksBean> challengeSongInfos) {
        // The step callback and a tap on any listed work both lead to the same full list, not to
        // the tapped work.
        goodVoiceHeadView.setGoodVoiceCallback(goodVoiceCallback);
        goodVoiceHeadView.showBestVoices(challengeSongInfos, true, new BestVoiceAdapter.WorkSelectListener() {
            @Override
            public void onClick(View v) {
                presenter.openGoodVoiceList();
            }
        });
    }

    @Override
    public void bindRankState(int type, long uid) {
        super.bindRankState(type, uid);
    }

    @Override
    protected void onShareRank() {
        presenter.shareRank(dataId);
    }

    @Override
    protected void startLocation() {
        presenter.requestRank();
    }

    @Override
    protected void onReciteClicked() {
        presenter.onRecite();
    }

    @Override
    protected void onLocateError() {
        presenter.requestRank();
    }

    @Override
    protected void onLocateFailure() {
        presenter.requestRank();
    }

    // Longitude is passed before latitude, each as its decimal string. When the network check
    // fails, the rank is requested without a location instead.
    @Override
    protected void onLocated(double latitude, double longitude) {
        if (!checkNetAvailable()) {
            presenter.requestRank();
        } else {
            presenter.requestRankByLocation(String.valueOf(longitude), String.valueOf(latitude));
        }
    }

    @Override
    protected void onPageChanged(int position) {
        updateShareBar(position);
    }

    @Override
    protected void bindViews() {
        cursorView.setInitColoum(4);
        cursorView.setCurrentPosition(0);
    }

    @Override
    public void setPresenter(ChallengePresenter fragmentPresenter) {
        presenter = fragmentPresenter;
    }

    // presenter.start() needs the presenter to have been supplied through setPresenter by this
    // point, or the call fails with a null reference.
    @Override
    protected void initData() {
        super.initData();
        presenter.start();
    }

    @Override
    protected void initView() {
        super.initView();
        headView = (ReciteDetailHeadView) findViewById(R.id.rhv);
        findViewById(R.id.latestuploadbtn).setVisibility(View.INVISIBLE);
        findViewById(R.id.chorussingerrankbtn).setVisibility(View.INVISIBLE);

        titleView.showShare(true);
        titleView.showMore(false);
        titleView.showSearch(false);
    }

    @Override
    protected void onPrimaryAction() {
        // Sharing needs the loaded text information to build the share bundle. Until that
        // information arrives, the click is only logged and ignored.
        if (presenter.getSpeechTextInfo() == null) {
            logger.error("onClickTitleShare speechTextInfo is null");
            return;
        }
        Bundle bundle = VVFriendShareCreateBundleUtil.createShareReciteDetailBundle(presenter.getSpeechTextInfo());
        VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(this, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated root also serves as the title bar container for the base class.
        View v = View.inflate(this, R.layout.activity_recite_detail, null);
        titleBarContainer = v;
        setContentView(v);
        String textID = getIntent().getStringExtra("textID");
        // created only for its constructor's side effects
        new AlbumListAdapter(this, this, textID);
        // The order matters: initView needs the content view set to find headView, setup then
        // writes the avId into that head view, and initData, which starts the presenter, comes
        // last.
        initView();
        setup();
        initPager();
        initData();
    }

    @Override
    protected void setup() {
        super.setup();
        String avId = getIntent().getStringExtra("avID");
        headView.setAvId(avId);
    }

    @Override
    public void showTextInfo(SpeechTextInfo info) {
        // info must be non-null, since its text name is read for the title.
        headView.setInfo(info);
        titleView.setTitle(info.getTextName());
    }

    @Override
    protected void addFragment(RankPage fragment) {
        // Only hands the shared presenter to the page; nothing else is done with the fragment
        // here.
        fragment.setPresenter(presenter);
    }

    @Override
    public String pageName() {
        return "recitedetail";
    }

    @Override
    protected void onPlaylistClicked() {
        if (null != presenter) {
            presenter.handleBottomAction(dataId);
        }
    }
}
