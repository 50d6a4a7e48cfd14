/*
 * Shows the cover-song page for one song: it reads the song, an entry source and a start tab index
 * from the intent, fills the title bar, head view and good-voice header, and hands rank loading,
 * sharing, challenges and exit confirmation to a ResingerPresenter. The presenter reaches this
 * view through setPresenter and answers through the ResingerView callbacks, such as showSongInfo,
 * showBestVoices and onSongRemovedFromShelf, which replace the stored song and refresh the head
 * views. Button handlers branch on whether the song is a reading (recite) type, and most user
 * actions are reported to EventTracker with the song's ksc id or the rank dataId.
 */
package com.vv51.mvbox.resing_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.resing.best_voice.BestVoiceActivity;
import com.vv51.mvbox.resing_new.head.ResingHeadGoodVoiceView;
import com.vv51.mvbox.resing_new.head.ResingHeadView;
import com.vv51.mvbox.resing_new.head.WorksListener;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.musicbox.newsearch.GlobalSearchFragment;
import com.vv51.mvbox.vvlive.bean.BestVoiceInfo;

import resinger.ResingerPresenter;
import resinger.ResingerPresenterImpl;
import resinger.ResingerView;

import rankpage.HotRankFragment;
import rankpage.RankPage;
import rankpage.RecitePage;
import rankpage.RecordListFragment;
import rankpage.ResingerTabFragment;

import java.util.List;

import statistics.EventTracker;

import dialogs.ExitDialog;

/**
 * 翻唱活动页
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "rhv", changHeightViewId = {"resinger_tv_hint", "toolbar_find_resinger"})
public class ResingerActivity extends BaseTemplateDetailActivity implements ResingerView {
    // Stays null until initData reads the intent; isReadingSong and updateActionLabels guard
    // against null, the click handlers do not.
    private Song song;

    // Assigned only through setPresenter; initData, onLocated, startLocation and the
    // locate-failure callbacks call it without a null check, while the share, challenge and exit
    // paths check it first.
    private ResingerPresenter presenter;

    // Entry source from the intent extra "source"; passed along with the song on every
    // headView.setSong call.
    private String source;
    private ResingHeadView headView;

    // Registered again on goodVoiceHeadView by initData, showSongInfo and onSongRemovedFromShelf;
    // it reads the song field at click time, so it always acts on the song stored last.
    private ResingHeadGoodVoiceView.GoodVoiceCallback goodVoiceCallback = new ResingHeadGoodVoiceView.GoodVoiceCallback() {
        @Override
        public void onStepClick() {
            // The click is tracked before the best-voice page opens: reading songs send the recite
            // best-voice event, other songs a click event carrying the ksc song id.
            onStepAction();
            openBestVoiceActivity();
        }

        private void onStepAction() {
            if (song.isReadingType()) {
                EventTracker.reciteBestVoiceEvent().submit();
            } else {
                String kscSongID = song.toNet().getKscSongID();
                trackClick(kscSongID, "best_voice", "bestvoice");
            }
        }

        private void openBestVoiceActivity() {
            // Passes the current song's ksc song id and reading flag to the best-voice page.
            BestVoiceInfo info = new BestVoiceInfo();
            info.setKscSongID(song.toNet().getKscSongID());
            info.setReading(song.isReadingType());
            BestVoiceActivity.start(ResingerActivity.this, info);
        }

        private void trackClick(String kscSongID, String eventContent, String eventType) {
            EventTracker trackEvent = EventTracker.clickEvent().setTarget(eventType).setPage("resinger").setSection(eventContent);
            // The id goes into the extra field only when non-empty; with a null or empty id the
            // event is still submitted without it.
            if (kscSongID != null && !TextUtils.isEmpty(kscSongID)){
                trackEvent.setExtra(kscSongID);
            }
            trackEvent.submit();
        }
    };

    @Override
    public boolean isReadingSong() {
        // False until initData has stored a song, so callers such as the good-voice auth click
        // take the singing branch before then.
        if (song == null) return false;
        return song.isReadingType();
    }

    @Override
    protected void initFragments() {
        // Page order fixes the tab indexes: 0 RecitePage, 1 RecordListFragment, 2 HotRankFragment,
        // 3 ResingerTabFragment; the intent's "index" extra and the four cursor columns in
        // bindViews rely on it.
        fragments.add(new RecitePage());
        fragments.add(new RecordListFragment());
        fragments.add(new HotRankFragment());
        fragments.add(new ResingerTabFragment());
    }

    @Override
    public void setPresenter(ResingerPresenter presenter) {
        logger.info("setPresenter");
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance is closed rather than rebuilt, so no view or presenter setup runs
        // after a restore.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(titleBarContainer = View.inflate(this, R.layout.activity_resinger, null));
            // The instance is not kept here; the presenter field is set only via setPresenter, and
            // initData ends with presenter.start(), so it has to be set before then.
            new ResingerPresenterImpl(this, this);
            // Order matters: initView finds headView, setup hands it this activity, and initPager
            // runs before initData, which selects a page in viewPager and fills the views.
            initView();
            setup();
            initPager();
            initData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        logger.info("initData");
        source = getIntent().getStringExtra("source");
        // The song comes from the "msg" bundle; from here on the click handlers assume it is
        // non-null.
        song = Song.fromBundle(getIntent().getBundleExtra("msg"));

        titleView.setTitle(song.getFileTitle());
        headView.setSong(song,source);
        goodVoiceHeadView.setGoodVoiceCallback(goodVoiceCallback);
        updateActionLabels(song);
        // Defaults to the first page and indexes fragments directly, so it must lie within the
        // list; with the order from initFragments, index 2 initialises and shows HotRankFragment.
        int index = getIntent().getIntExtra("index", 0);
        fragments.get(index).initData();
        viewPager.setCurrentItem(index);
        presenter.start();
    }

    @Override
    protected void initView() {
        super.initView();
        headView = (ResingHeadView) findViewById(R.id.rhv);
        titleView.setBackVisible(true);
        BaseSimpleDrawee baseView = (BaseSimpleDrawee) findViewById(R.id.sv_resing_head_bg);
        FrescoImageLoader.loadDrawable(baseView, R.drawable.resinger_head_bg);
    }

    @Override
    protected void setup() {
        super.setup();
        headView.setResingerActivity(this);
    }

    @Override
    protected void addFragment(RankPage rankPage) {
        // Gives each rank page the presenter this activity holds at that moment, so a page added
        // before setPresenter would receive null.
        rankPage.setPresenter(this.presenter);
    }

    @Override
    public void bindRankState(int loadResult, long rankId) {
        super.bindRankState(loadResult, rankId);
    }

    @Override
    public void showExitDialog() {
        // Both choices close the activity; only confirm forwards the dialog's text to the
        // presenter, and only when one is set.
        new ExitDialog(new ExitDialog.Callback() {
            @Override
            public void onConfirm(BaseFragmentActivity activity, String text) {
                if (presenter != null) {
                    presenter.onExitConfirmed(text);
                }
                activity.finish();
            }

            @Override
            public void onCancel(BaseFragmentActivity activity) {
                activity.finish();
            }
        }).show(this);
    }

    @Override
    public void showSongInfo(Song song) {
        // A null answer keeps the song from the intent and leaves the views as they are.
        if (song == null) return;
        this.song = song;
        // A newly delivered song is treated as on the shelf; only onSongRemovedFromShelf sets the
        // flag back to true.
        this.song.toNet().setRemoveShelf(false);
        titleView.setTitle(song.getFileTitle());
        // The right title-bar button shows only when the song has a non-empty ksc song id.
        titleView.setRightVisible(!StringUtils.isEmpty(this.song.toNet().getKscSongID()));
        headView.setSong(song,source);
        headView.setInfo(song);
        goodVoiceHeadView.setGoodVoiceCallback(goodVoiceCallback);
        updateActionLabels(song);
        // The head image is replaced only when a CDN picture link is present; otherwise the
        // previous image stays.
        if (!StringUtils.isEmpty(song.getCDNPiclink())) {
            headView.setHeadImg(song.getCDNPiclink());
        }
    }

    @Override
    public void onSongRemovedFromShelf() {
        // Only net songs carry the shelf flag; once it is set, onReciteClicked shows the download
        // error toast instead of recording.
        if (song != null && song.isNet()) {
            song.toNet().setRemoveShelf(true);
            headView.setSong(song,source);
            goodVoiceHeadView.setGoodVoiceCallback(goodVoiceCallback);
        }
    }

    private void showReciteLabels() {
        latestUploadButton.setText(R.string.wait_you_recite);
        chorusSingerRankButton.setText(R.string.recite_popularity_rank);
    }

    private void showSingLabels() {
        latestUploadButton.setText(R.string.wait_you_sing);
        chorusSingerRankButton.setText(R.string.chorus_popularity_rank);
    }

    // A null song leaves both button labels unchanged; otherwise reading songs get the recite
    // wording and others the sing wording.
    private void updateActionLabels(@Nullable Song song) {
        if (song == null) return;
        if (song.isReadingType()) {
            showReciteLabels();
        } else {
            showSingLabels();
        }
    }

    @Override
    protected void onShareRank() {
        // Sharing and its event are both skipped while no presenter is set; dataId identifies the
        // rank being shared.
        if (presenter != null) {
            presenter.shareRank(dataId);
            reportEvent("share", String.valueOf(dataId));
        }
    }

    @Override
    protected void onPrimaryAction() {
        // Opens the share dialog with the song's share bundle tagged with this page's name,
        // "resinger".
        VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(this, song.toShareBundle(pageName()));
    }

    @Override
    protected void onExtraAction() {
        GlobalSearchFragment.newInstance(2, 8).show(getSupportFragmentManager(), GlobalSearchFragment.TAG);
    }

    @Override
    protected void onReciteClicked() {
        if (!song.isNet() || song.toNet().isRemoveShelf()) {
            ToastUtil2.show(R.string.down_accompany_song_error);
        } else {
            ConfigEngine configEngine = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfigEngine.class);
            SongCopyrightConfig config = (SongCopyrightConfig) configEngine.getConfig(3);
            if (config != null) {
                boolean isCopyrightOK = config.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.coverlistSing,
                        song.getCopyRight());
                if (isCopyrightOK) {
                    MediaPlayerUtil.startRecord(this, song, false, false);
                } else {
                    ToastUtil2.showMessage(ResourceUtil.getString(R.string.this_song_can_not_record));
                }
            } else {
                ToastUtil2.showMessage(ResourceUtil.getString(R.string.this_song_can_not_record));
            }
        }
        // Reported on every click, whichever branch above ran, including refused ones.
        reportEvent("sing", song.toNet().getKscSongID());
    }

    @Override
    protected void onPlaylistClicked() {
        if (presenter != null) {
            // The challenge request and its event are both skipped while no presenter is set.
            presenter.challenge(dataId);
            reportEvent("challenge", String.valueOf(dataId));
        }
    }

    @Override
    protected void onPageChanged(int position) {
        updateShareBar(position);
    }

    @Override
    protected void onLocated(double longitude, double latitude) {
        // Location-based loading needs the network; without it the rank loads without location.
        // The presenter receives latitude first, then longitude, each as String.valueOf text such
        // as "39.9".
        if (checkNetAvailable()) {
            presenter.loadRankWithLocation(String.valueOf(latitude), String.valueOf(longitude));
        } else {
            presenter.loadRankWithoutLocation();
        }
    }

    @Override
    protected void startLocation() {
        // Requests no location fix: it loads the rank without location at once, the same fallback
        // used by onLocateError and onLocateFailure.
        presenter.loadRankWithoutLocation();
    }

    @Override
    protected void onLocateError() {
        presenter.loadRankWithoutLocation();
    }

    @Override
    protected void onLocateFailure() {
        presenter.loadRankWithoutLocation();
    }

    @Override
    protected void bindViews() {
        // Four cursor columns match the four pages from initFragments, with the cursor starting on
        // the first.
        cursorView.setInitColoum(4);
        cursorView.setCurrentPosition(0);
    }

    @Override
    public String pageName() {
        return "resinger";
    }

    private void reportEvent(String event, String kscsongid) {
        // The user id comes from the login manager and the reading flag from Song.isReadingValue
        // on the current song at submit time.
        EventTracker.resingerEvent().setAction(event).setTarget(kscsongid).setUserId(String.valueOf(loginManager.getStringLoginAccountID())).setReading(Song.isReadingValue(song)).submit();
    }

    @Override
    public void showBestVoices(List<BestVoiceRsp.WorksBean> bestVoiceList, boolean isAuth) {
        // The listener gets the auth flag and the current song's ksc id, so a song must already be
        // stored when the presenter reports best voices.
        WorksListener listener = new WorksListener(isAuth, song.toNet().getKscSongID());
        goodVoiceHeadView.showBestVoices(bestVoiceList, isAuth,listener);
    }
}
