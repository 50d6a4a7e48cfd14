package com.vv51.mvbox.player.record.speech.recite;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The recite detail presenter: loads the text and its best recitals into the screen, and starts
 * reciting the text. It hands itself to the screen when made.
 */
public class AlbumListAdapter implements ChallengePresenter {

    // How many best recitals the head shows: a guess.
    private static final int GOOD_VOICE_COUNT = 3;

    private final Logger logger = Logger.getLogger(getClass());
    private final Context context;
    private final BeautyShapeItem view;
    private final String textId;
    private SpeechTextInfo speechTextInfo;

    public AlbumListAdapter(Context context, BeautyShapeItem view, String textId) {
        this.context = context;
        this.view = view;
        this.textId = textId;
        view.setPresenter(this);
    }

    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
        api().getSpeechTextInfo(textId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpeechTextInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("speech text info failed: " + e);
                    }

                    @Override
                    public void onNext(SpeechTextInfo info) {
                        speechTextInfo = info;
                        view.showTextInfo(info);
                    }
                });
        api().getBestReciteList(textId, 0, GOOD_VOICE_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BestVoiceRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("best recite list failed: " + e);
                    }

                    @Override
                    public void onNext(BestVoiceRsp rsp) {
                        if (rsp != null && rsp.getWorks() != null) {
                            view.bindGoodVoice(rsp.getWorks());
                        }
                    }
                });
    }

    @Override
    public SpeechTextInfo getSpeechTextInfo() {
        return speechTextInfo;
    }

    @Override
    public void openGoodVoiceList() {
        // The best recitals' list screen is not in the tree.
        logger.info("openGoodVoiceList " + textId);
    }

    @Override
    public void shareRank(long dataId) {
        // The rank share of a text is not in the tree.
        logger.info("shareRank " + dataId);
    }

    @Override
    public void requestRank() {
        // The text's rank request is not in the tree: the tab pages load their own lists.
        logger.info("requestRank " + textId);
    }

    @Override
    public void requestRankByLocation(String longitude, String latitude) {
        logger.info("requestRankByLocation " + textId + " " + longitude + "," + latitude);
    }

    @Override
    public void onRecite() {
        MediaPlayerUtil.startReadingText(context, textId);
    }

    @Override
    public void handleBottomAction(long dataId) {
        // The bottom bar of a text's page recites it: a guess.
        onRecite();
    }
}
