/*
 * Drives a share dialog: it builds a ShareInfo from the incoming bundle, and each share action
 * then records the target in mOpenAPIType, rebuilds mShareInfo and mShareBean through
 * createVVMusicShareBean, and hands the share off. Direct actions close the view themselves.
 * Third-party shares report back through mOpenApiShareActionListener, which notifies the
 * OpenShareAPI callback, posts share counts and closes the view. The presenter's fields are state
 * shared across calls, and each action overwrites them. onDestroy releases the base share and
 * drops the listener.
 */
package com.vv51.mvbox.open_api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.open_api.info.ShareInfo;
import com.vv51.mvbox.open_api.info.ShareInfoFactory;
import com.vv51.mvbox.open_api.share.VVPlatformShare;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareBaseStrategy;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;
import com.vv51.mvbox.ClipboardHelper;

import java.util.List;

import linkshare.LinkShareDialogFragment;
import logging.Logger;
import router.ServiceRouter;
import rx.android.schedulers.AndroidSchedulers;
import sharepanel.SharePlatformPanel.PlatformViewItem;
import statistics.EventTracker;

public class VVMusicSharePresenter implements IVVMusicShareContract.VVMusicSharePresenter {

    private final Logger log = Logger.getLogger(getClass());
    protected BaseFragmentActivity mActivity;
    protected IVVMusicShareContract.VVMusicShareView mView;
    protected Bundle mShareBundle;
    protected Song mShareSong;
    protected ShareInfo mShareInfo;
    protected OpenAPIType mStatIOOpenAPIType;
    protected OpenAPIType mOpenAPIType;
    protected OpenAPIShareType mOpenAPIShareType;
    protected VVMusicShareBean mShareBean;

    /**
     * Default result handler, passed to doShare2 when a share starts. A cancel only closes the
     * view. An error reports false. A completion reports true, posts both share counts and runs
     * the report action before closing.
     */
    protected OpenApiShareActionListener mOpenApiShareActionListener = new OpenApiShareActionListener(){
        @Override
        public void onCancel(OpenAPIType openAPIType, OpenAPIShareType openAPIShareType) {
            log.debug("onCancel openAPIType " + openAPIType);
            finishActivity();
        }

        @Override
        public void onError(OpenAPIType openAPIType, OpenAPIShareType openAPIShareType, Throwable throwable) {
            log.error("onError openAPIType " + openAPIType);
            handlerOpenShareAPIResult(false);
            finishActivity();
        }

        @Override
        public void onComplete(OpenAPIType openAPIType, OpenAPIShareType openAPIShareType) {
            log.info("onComplete openAPIType " + openAPIType);
            handlerOpenShareAPIResult(true);
            addGiveWorkAddShareCount();
            addGiveMusicBoxAddShareCount();
            // mShareInfo here is the one rebuilt by createVVMusicShareBean during shareToThird, so
            // its report server matches the chosen platform.
            mShareInfo.getThirdShareInfo().getReportServer().doAction();
            finishActivity();
        }
    };

    protected LoginManager mLoginManager;

    protected OpenShareAPI mOpenAPI;
    protected IShare mShare;
    protected DataSourceHttpApi mDataSourceHttpApi;
    protected RepositoryService mRepositoryservice;

    public VVMusicSharePresenter(BaseFragmentActivity activity, IVVMusicShareContract.VVMusicShareView view, Bundle shareBundle) {
        this(activity, view, null, shareBundle);
    }

    /**
     * song may be null, as the three-argument constructor passes. With a null view, finishActivity
     * does nothing and no presenter is attached.
     */
    public VVMusicSharePresenter(BaseFragmentActivity activity, IVVMusicShareContract.VVMusicShareView view, Song song, Bundle shareBundle) {
        mActivity = activity;
        mShareSong = song;
        mShareBundle = shareBundle;
        mShareInfo = ShareInfoFactory.create(shareBundle);
        mOpenAPIShareType = mShareInfo.getOpenAPIShareType();
        mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        mRepositoryservice = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class);
        mDataSourceHttpApi = mRepositoryservice.getDataSource(DataSourceHttpApi.class);
        mOpenAPI = OpenShareAPI.newInstance();
        if (view != null) {
            mView = view;
            mView.setPresenter(this);
        }
        mShare = (IShare) ServiceRouter.getService("/share/impl");
    }

    @Override
    public void start() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public List<PlatformViewItem> getPlatformView() {
        return mShare.getPlatformView(getShareInfo());
    }


    @Override
    public ShareInfo getShareInfo() {
        return mShareInfo;
    }

    /**
     * Falls back to the actual share target when no override was set, so stats follow the platform
     * unless setStatIOOpenAPIType chose otherwise. Before any share action both fields may be
     * null.
     */
    protected OpenAPIType getStatIOOpenAPIType() {
        return mStatIOOpenAPIType != null ? mStatIOOpenAPIType : mOpenAPIType;
    }

    @Override
    public void setStatIOOpenAPIType(OpenAPIType type) {
        mStatIOOpenAPIType = type;
    }

    /**
     * The listener is read when shareToThird calls doShare2, so a replacement must be set before
     * that call to take effect.
     */
    public void setOpenApiShareActionListener(OpenApiShareActionListener listener) {
        mOpenApiShareActionListener = listener;
    }

    @Override
    public void onDestroy() {
        if(mOpenAPI != null){
            mOpenAPI.relaseBaseShare();
        }
        // Dropping the listener here means the presenter's own result handling is no longer
        // reachable through this field after destroy.
        mOpenApiShareActionListener = null;
    }

    @Override
    public void statIOGPInviteSubmit() {
        // No bean exists until a share action has run createVVMusicShareBean, so nothing is
        // submitted before that.
        if(mShareBean == null){
            return;
        }
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Status is always 0 here, and a slogan equal to "-1111" is reported as an empty string.
        EventTracker tracker = EventTracker.create().setShareFrom(mShareBean.getStatShareFrom()).
                setShareTo(VVMusicShareUtils.getStatIOShareTo(getStatIOOpenAPIType()))
                .setSharerId(loginManager.getStringLoginAccountID()).setUrl(mShareBean.getUrl())
                .setStatus(0).setSlogan("-1111".equals(mShareBean.getSlogan()) ? "" : mShareBean.getSlogan()).setShareId(mShareBean.getStatIOShareId())
                .setShareTime(mShareBean.getStatIOShareTime())
                .setUserId(mShareBean.getUserID());
        // Shares without a song carry no AV id.
        if(mShareSong != null){
            tracker.setAvId(mShareSong.toNet().getAVID());
        }
        tracker.submit();
    }

    @Override
    public void shareToThird(OpenAPIType openAPIType) {
        // When the app is missing, this shows a prompt and returns without changing mOpenAPIType
        // or closing the view.
        if(!mOpenAPI.isInstall(openAPIType)){
            ToastUtil2.showToastText(mOpenAPI.getNotInstallAppPrompt(openAPIType));
            return;
        }
        // The type must be set first, because createVVMusicShareBean reads it to build the bean
        // and report stats.
        mOpenAPIType = openAPIType;
        createVVMusicShareBean();
        mOpenAPI.doShare2(mActivity, mOpenAPIType, mOpenAPIShareType, mShareBean, mOpenApiShareActionListener);
    }

    @Override
    public void shareToVFriend() {
        mOpenAPIType = OpenAPIType.VV_FRIEND;
        // If a media share has no song, this returns without closing the view. mOpenAPIType is
        // still left as VV_FRIEND.
        if(donCanShare()){
            return;
        }
        createVVMusicShareBean();
        if(isMediaFile()){
            // A failed song check returns before finishActivity, so the view stays open.
            if(!isCanShareToVVFriend(mShareSong)){
                return;
            }
            VVPlatformShare vvPlatformShare = new VVPlatformShare(mActivity);
            setShareType(vvPlatformShare);
            vvPlatformShare.share(mShareSong);
        }else{
            VVPlatformShare vvPlatformShare = new VVPlatformShare(mActivity);
            // Non-media shares pass the whole bundle, which createVVMusicShareBean has just
            // stamped with the type ordinals.
            vvPlatformShare.share(mShareBundle);
        }

        finishActivity();
    }

    /**
     * Share type 48 is set only when the bundle's source is "globalsonglist" and the song exists
     * and is not AV. Otherwise the default is kept. A null bundle yields "", so nothing changes.
     */
    private void setShareType(VVPlatformShare vvPlatformShare) {
        String statShareFrom = mShareBundle != null ? mShareBundle.getString("stat_share_from") : "";
        if("globalsonglist".equals(statShareFrom)) {
            if(mShareSong == null || mShareSong.toNet().isAv()) {
                return;
            }
            vvPlatformShare.setShareType(48);
        }
    }

    /**
     * Only a local song produces a toast. A null song or a non-network song is only logged.
     */
    private boolean isCanShareToVVFriend(Song song) {
        if(song == null){
            log.error("song is null");
            return false;
        }
        if(song.isLocal()){
            ToastUtil2.showToast(R.string.share_local_song_not_support);
            return false;
        }
        if(!song.isNet()){
            log.error("song not netSong");
            return false;
        }
        return true;
    }

    @Override
    public void shareToVCircle() {
        mOpenAPIType = OpenAPIType.VV_CIRCLE;
        createVVMusicShareBean();
        // Unlike shareToVFriend, there is no donCanShare check here. The song check alone gates
        // media shares.
        if(isMediaFile()){
            if(!isCanShareToVVCircle(mShareSong)){
                return;
            }
        }
        if(mShareBundle != null) {
            Bundle data = new Bundle();
            // The compose screen receives tag 1 plus the strategy's parameters under "msg".
            data.putInt("tag", 1);
            // Builds a fresh ShareInfo from mShareBundle rather than using mShareInfo. For media
            // shares the bundle now carries the objectID and userId written by
            // createVVMusicShareBean.
            VVCircleShareBaseStrategy shareStrategy = ShareInfoFactory.create(mShareBundle).getVVCircleShareInfo().getVvCircleShareBaseStrategy();
            data.putBundle("msg", shareStrategy.builderShareParams());
            SendInfoBuilder builder = shareStrategy.builderShareUI();
            SendInfoActivity.startSendInfoWithExtras(mActivity, builder, data);
        }
        // The view closes even when the bundle is null and no compose screen opens.
        finishActivity();
    }

    private boolean isCanShareToVVCircle(Song song) {
        if(song == null){
            log.error("song is null");
            return false;
        }
        if(song.isLocal()){
            ToastUtil2.showToast(R.string.share_local_song_not_support);
            return false;
        }
        if(!song.isNet()){
            log.error("song not netSong");
            return false;
        }
        return true;
    }

    @Override
    public void copyUrl() {
        mOpenAPIType = OpenAPIType.COPY_URL;
        createVVMusicShareBean();
        // The success toast shows only if the copy does not throw. Failures are reported with the
        // process uid and name. The view closes in both cases.
        try {
            ClipData clipData = ClipData.newPlainText("copy_url_label", mShareBean.getCopyUrl());
            ClipboardHelper.INSTANCE.setPrimaryClip(mActivity, clipData);
            ToastUtil2.showToast(R.string.copy_url_success);
        }catch (Exception e) {
            String log = Logger.getStackTraceString(e);
            StatReporter4.reportException(Process.myUid(), VVApplication.getApplicationLike().getCurrentProcessName(), log);
        }
        finishActivity();
    }

    @Override
    public void copyZoneUrl() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard service is only checked for presence here. The link is shown in a dialog
        // rather than copied. Without the service nothing is built, but the view still closes.
        if(clipboard != null){
            mOpenAPIType = OpenAPIType.COPY_ZONE_URL;
            createVVMusicShareBean();
            try {
                showShareLinkDialog(mShareBean.getZoneLink());
            }catch (Exception e) {
                String log = Logger.getStackTraceString(e);
                StatReporter4.reportException(Process.myUid(), VVApplication.getApplicationLike().getCurrentProcessName(), log);
            }
        }
        finishActivity();
    }

    private void showShareLinkDialog(String zoneLink) {
        // Uses the application's current activity, not mActivity. If there is none, the dialog is
        // silently skipped.
        FragmentActivity fragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if(fragmentActivity == null) {
            return;
        }
        LinkShareDialogFragment linkShareDialogFragment = new LinkShareDialogFragment();
        linkShareDialogFragment.setShareLink(zoneLink);
        linkShareDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "LinkShareDialog");
    }

    /**
     * Requires mOpenAPIType and mShareBundle to be set. Media shares build a new bundle from the
     * song and copy the stat keys across. Other shares stamp the ordinals into mShareBundle
     * itself. Both paths replace mShareInfo and mShareBean, then report stats and fire the click
     * callback.
     */
    private void createVVMusicShareBean() {
        if(isMediaFile()){
            String statShareFrom = mShareBundle.getString("stat_share_from");
            Bundle shareBundle = VVMusicShareUtils.createShareBundleBySong(mOpenAPIType, mShareSong, statShareFrom);
            // Enums are stored by ordinal, so reordering OpenAPIType or OpenAPIShareType changes
            // the stored values.
            shareBundle.putInt("openAPIType", mOpenAPIType.ordinal());
            shareBundle.putInt("statOpenAPIType", getStatIOOpenAPIType().ordinal());
            shareBundle.putInt("openAPIShareType", mOpenAPIShareType.ordinal());
            shareBundle.putString("stat_share_type", mShareBundle.getString("stat_share_type"));//stat share key
            shareBundle.putString("stat_share_from", mShareBundle.getString("stat_share_from"));
            shareBundle.putString("stat_share_from_module", mShareBundle.getString("stat_share_from_module"));
            shareBundle.putString("stat_share_activeurl", mShareBundle.getString("stat_share_activeurl"));
            shareBundle.putLong("stat_topic_id", mShareBundle.getLong("stat_topic_id"));

            // Writes the song-derived ids back into the caller's bundle, so later readers of
            // mShareBundle, such as shareToVCircle, see them.
            mShareBundle.putString("objectID", shareBundle.getString("objectID"));
            mShareBundle.putString("userId", shareBundle.getString("userId"));
            mShareInfo = VVMusicShareUtils.createShareInfo(shareBundle);
            mShareBean = mShareInfo.getThirdShareInfo().getThirdShareBaseStrategy().builder();
        }else{
            mShareBundle.putInt("openAPIType", mOpenAPIType.ordinal());
            mShareBundle.putInt("statOpenAPIType", getStatIOOpenAPIType().ordinal());
            mShareBundle.putInt("openAPIShareType", mOpenAPIShareType.ordinal());
            mShareInfo = VVMusicShareUtils.createShareInfo(mShareBundle);
            mShareBean = mShareInfo.getThirdShareInfo().getThirdShareBaseStrategy().builder();
        }
        VVMusicShareUtils.reportStatIO(mShareBean, mShareSong, getStatIOOpenAPIType());
        handlerOpenShareClick();
    }

    private boolean isMediaFile() {
        // Only MUSIC and VIDEO count as media. Every other share type takes the bundle-only path.
        return mOpenAPIShareType == OpenAPIShareType.MUSIC || mOpenAPIShareType == OpenAPIShareType.VIDEO;
    }

    /**
     * Returns true, meaning sharing is blocked, when a media share has no song to share. It shows
     * an invalid-parameters toast in that case.
     */
    public boolean donCanShare() {
        if(isMediaFile() && mShareSong == null){
            ToastUtil2.showToast(R.string.invalid_parameters);
            return true;
        }
        return false;
    }

    private void finishActivity() {
        if(mView != null) {
            mView.finishActivity();
        }
    }

    private void handlerOpenShareClick() {
        // Each missing link, the API or its callback, is logged and the click is not reported.
        if(OpenShareAPI.newInstance() != null){
            OpenShareAPI.IOpenShareAPICallback iOpenShareAPICallback = OpenShareAPI.newInstance().getOpenShareAPICallback();
            if(iOpenShareAPICallback != null){
                log.info("handlerOpenShareClick");
                iOpenShareAPICallback.handlerOpenShareClick(mOpenAPIType);
            }else{
                log.error("openShareAPI callback is null");
            }
        }else{
            log.error("openShareAPI is null");
        }
    }

    private void handlerOpenShareAPIResult(boolean result) {
        if(OpenShareAPI.newInstance() != null){
            OpenShareAPI.IOpenShareAPICallback iOpenShareAPICallback = OpenShareAPI.newInstance().getOpenShareAPICallback();
            if(iOpenShareAPICallback != null){
                log.info("handlerOpenShareAPIResult");
                // Passes the platform chosen by the last action. OpenShareAPI is released only
                // when a callback was found.
                iOpenShareAPICallback.handlerOpenShareAPIResult(result, mOpenAPIType);
                OpenShareAPI.newInstance().relaseOpenShareAPI();
            }else{
                log.error("openShareAPI callback is null");
            }
        }else{
            log.error("openShareAPI is null");
        }
    }

    private void addGiveWorkAddShareCount() {
        // Runs only when a song exists. The request goes out with the AV id, the login account and
        // a channel derived from the platform, and the EmptySubscriber ignores the result.
        if(mShareSong != null){
            mDataSourceHttpApi.getGiveWorkAddShareCount(mShareSong.toNet().getAVID()
                    , mLoginManager.getStringLoginAccountID()
                    , VVMusicShareUtils.getAddShareCountShareChannel(mOpenAPIType))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<>());
        }
    }

    private void addGiveMusicBoxAddShareCount() {
        if(mShareSong != null){
            mDataSourceHttpApi.getGiveMusicBoxAddShareCount(mShareSong.toNet().getKscSongID()
                    , mLoginManager.getStringLoginAccountID()
                    , VVMusicShareUtils.getAddShareCountShareChannel(mOpenAPIType)
                    , mShareSong.toNet().isUserAccompany() ? 2 : 1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<>());
        }
    }

}
