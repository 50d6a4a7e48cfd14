/*
 * Collects what the short-video recorder starts with and hands it to SmallVideoMaster. Callers
 * fill a Builder, call build(), then call one of the launch methods, each of which passes this
 * preparer on. The constructor picks a startup handler from the builder's startup type. Editor,
 * result handler, current video and topic module come from that handler. Song, template, play
 * library and source video are read straight from the builder, which the preparer keeps rather
 * than copying.
 */
package com.vv51.mvbox.svideo;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.TopicModule;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;

import logging.Logger;
import result.ResultHandler;
import editor.Editor;
import startup.AnonymousRelationshipTable;
import startup.DefaultHandler;
import startup.EditInfoHandler;
import startup.TemplateHandler;

/**
 * 录制的资源准备器，集中管理录制传入的数据
 */
public class SVRecordResPreparer implements ResourcePreparer{

    private static final Logger LOGGER = Logger.getLogger(SVRecordResPreparer.class);

    private ArrayList<Integer> pendingIds = new ArrayList<Integer>();
    /**
     * Assigned only by createStartupHandler during construction, so every handler-backed getter
     * reaches the same handler for the preparer's whole life.
     */
    private AnonymousRelationshipTable startupHandler;
    private MusicInfo musicInfo;
    /**
     * This is the builder object itself, not a snapshot, so setter calls made on it after build()
     * change what the config-backed getters return; for example, setSong(other) followed by
     * getSong() yields other.
     */
    private Builder config;

    @NonNull
    public static Builder builder(){
        return new Builder();
    }

    private SVRecordResPreparer(Builder builder){
        // The builder is stored before the handler is created, and the handler receives this
        // preparer while the constructor is still running.
        this.config = builder;
        createStartupHandler(builder);
    }

    private void createStartupHandler(@NonNull Builder config){
        StartupType startupType = config.getStartupType();

        // 创建启动处理器
        AnonymousRelationshipTable.Listener listener = new AnonymousRelationshipTable.Listener() {
        };
        // EDIT_INFO gets the edit-info handler, and the three types accepted by isTemplateType get
        // the template handler. NON, SONG, PROP and COPRODUCE all fall through to the default
        // handler.
        if (startupType == StartupType.EDIT_INFO) {
            startupHandler = new EditInfoHandler(this, config, listener);

        } else if (isTemplateType(startupType)) {
            startupHandler = new TemplateHandler(this, config, listener);

        }
        else {
            startupHandler = new DefaultHandler(this, config, listener);
        }
    }

    private boolean isTemplateType(StartupType startupType) {
        return startupType == StartupType.TOPIC_TEMPLATE
                || startupType == StartupType.TEMPLATE_MAKE_SAME
                || startupType == StartupType.TEMPLATE;
    }

    @Override
    public ResultHandler getResultHandler() {
        // Each of the handler-backed getters (result handler, editor, current video, topic module)
        // depends on the handler that the startup type chose, so the same call can give different
        // results for different startup types.
        return startupHandler.getResultHandler();
    }

    @Override
    public SmallVideoInfo getSmallVideoInfo() {
        return config.getVideoInfo();
    }

    @Override
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Override
    public SmartVideoPlayLibrary getPlayLibrary() {
        return config.getPlayLibrary();
    }

    private NvAsset asset;

    @Override
    public NvAsset getAsset() {
        return asset;
    }

    @Override
    public Editor getEditor() {
        return startupHandler.getEditor();
    }

    @Override
    public SmallVideoInfo getCurrentVideo() {
        return startupHandler.getCurrentVideo();
    }

    @Override
    public SmartVideoSong getSong() {
        return config.getSong();
    }

    @Override
    public TopicModule getTopicModule() {
        return startupHandler.getTopicModule();
    }

    @Override
    public SmartVideoTemplate getTemplate() {
        return config.getTemplate();
    }

    @Override
    public boolean hasData() {
        // Delegates to the builder's hasSource check; see its rule for which fields count as a
        // source.
        return config.hasSource();
    }

    /**
     * Starts recording with the given topic module and a null activity launcher; unlike launch, it
     * runs no network check.
     */
    public void launchEdit(@NonNull BaseFragmentActivity activity, @NonNull TopicModule topicModule, String enterFrom) {
        SmallVideoMaster.beginRecordWithPreparer(activity, topicModule, enterFrom, false, this, null);
    }

    /**
     * As launchWithTopic; with the builder's net check on, nothing starts while offline and the
     * user is told so.
     */
    public void launch(@NonNull BaseFragmentActivity activity, String enterFrom) {
        // netCheck is read from the kept builder at launch time, so it reflects the builder's
        // latest setting. When the check is off, launch behaves exactly like launchWithTopic.
        if (config.netCheck && NetworkUtils.isOffline()) {
            ToastUtil2.showToast(R.string.http_network_failure);
            return;
        }
        launchWithTopic(activity, enterFrom);
    }

    /**
     * @param activity  上下文
     * @param enterFrom 来自哪里进入
     */
    public void launchWithTopic(@NonNull BaseFragmentActivity activity, String enterFrom) {
        // No network or permission check happens in this method itself; the preparer is passed on
        // as it stands.
        SmallVideoMaster.beginRecordWithResources(activity, enterFrom, this);
    }

    /**
     * @param activity  上下文
     * @param enterFrom 来自哪里进入
     */
    public void launchWithCallback(@NonNull BaseFragmentActivity activity, String enterFrom, @NonNull SmallVideoMaster.RecordCallback recordCallback){
        SmallVideoMaster.beginRecordWithCallback(activity, this, enterFrom, recordCallback);
    }
    /**
     * @param activity  上下文
     * @param enterFrom 来自哪里进入
     */
    public void launchWithCallbackFlag(@NonNull BaseFragmentActivity activity, String enterFrom, @NonNull SmallVideoMaster.RecordCallback recordCallback, boolean isShowCloseBtn){
        SmallVideoMaster.beginRecordWithCallback(activity, this, enterFrom, recordCallback);
    }

    public void launchWithModule(@NonNull BaseFragmentActivity activity, @NonNull TopicModule topicModule, String enterFrom
            , @NonNull SmallVideoMaster.ActivityLauncher launcher) {
        // Recording is started only from inside the permission result callback, not directly by
        // this method.
        SmallVideoMaster.requestPermission(activity, aBoolean -> launchIfConfirmed(activity, topicModule, enterFrom, launcher, aBoolean));
    }

    private void launchIfConfirmed(@NonNull BaseFragmentActivity activity, @NonNull TopicModule topicModule, String enterFrom,
                                   SmallVideoMaster.ActivityLauncher launcher, Boolean aBoolean) {
        // Only a true permission result starts recording, using the caller's launcher; a false
        // result does nothing further.
        if (aBoolean) {
            SmallVideoMaster.beginRecordWithPreparer(activity, topicModule, enterFrom, false, this, launcher);
        }
    }

    /**
     * Mutable launch configuration in which every setter returns the builder for chaining. build()
     * wraps this same instance, so two preparers built from one builder both see its later
     * changes.
     */
    public static class Builder {
        private boolean autoPlay = true;
        private SmallVideoInfo editVideoInfo; // 编辑的短视频
        private SmallVideoInfo copyVideoInfo;  // 拷贝的短视频
        private SmallVideoInfo videoInfo;
        private SmallVideoInfo coproduceVideoInfo;
        private SmartVideoSong song;
        private SmartVideoPlayLibrary playLibrary;
        private SmartVideoTemplate template;
        /**
         * NON is the default, and together with SONG, PROP and COPRODUCE it selects the default
         * startup handler.
         */
        private StartupType startupType = StartupType.NON;
        private BottomTabChangeType tabChangeType = BottomTabChangeType.NON;
        private SVideoPropListInfo propListInfo;
        private long timestamp;
        /** The template launch reuses the template config the caller set before it. */
        private boolean reuseTemplate;
        /** Launch only with the network on. */
        private boolean netCheck;
        /** Launched from a song's make-same page. */
        private boolean fromMakeSame;
        private boolean showPreview;

        public Builder setFromMakeSame(boolean fromMakeSame) {
            this.fromMakeSame = fromMakeSame;
            return this;
        }

        /** The record page starts with the template's preview (kept; no preview step is in the tree). */
        public Builder setShowPreview(boolean showPreview) {
            this.showPreview = showPreview;
            return this;
        }

        public Builder setNetCheck(boolean netCheck) {
            this.netCheck = netCheck;
            return this;
        }

        public Builder setReuseTemplate(boolean reuseTemplate) {
            this.reuseTemplate = reuseTemplate;
            return this;
        }

        public SVRecordResPreparer build() {
            return new SVRecordResPreparer(this);
        }

        public SmallVideoInfo getEditVideoInfo() {
            return editVideoInfo;
        }

        public SmallVideoInfo getCopyVideoInfo(){
            return copyVideoInfo;
        }

        public SmallVideoInfo getVideoInfo() {
            return videoInfo;
        }

        public SmartVideoPlayLibrary getPlayLibrary() {
            return playLibrary;
        }

        public SmartVideoSong getSong() {
            return song;
        }

        public StartupType getStartupType() {
            return startupType;
        }

        public SmartVideoTemplate getTemplate() {
            return template;
        }

        /**
         * True when any one of prop list, song, edit video, coproduce video, template or copy
         * video is set. videoInfo and playLibrary do not count, so a builder with only
         * setPlayLibrary called gives false.
         */
        public boolean hasSource() {
            return propListInfo != null || song != null
                    || editVideoInfo != null
                    || coproduceVideoInfo != null
                    || template != null
                    || copyVideoInfo != null;
        }

        public Builder setTabChangeType(BottomTabChangeType tabChangeType) {
            this.tabChangeType = tabChangeType;
            return this;
        }

        public Builder setEditVideoInfo(SmallVideoInfo editVideoInfo) {
            this.editVideoInfo = editVideoInfo;
            return this;
        }

        public Builder setCopyVideoInfo(SmallVideoInfo copyVideoInfo){
            this.copyVideoInfo = copyVideoInfo;
            return this;
        }

        public Builder setVideoInfo(SmallVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setPlayLibrary(SmartVideoPlayLibrary playLibrary) {
            this.playLibrary = playLibrary;
            return this;
        }

        public Builder setPropListInfo(SVideoPropListInfo propListInfo) {
            this.propListInfo = propListInfo;
            return this;
        }

        public Builder setSong(SmartVideoSong song) {
            this.song = song;
            return this;
        }

        public Builder setStartupType(StartupType startupType) {
            this.startupType = startupType;
            return this;
        }

        public Builder setTemplate(SmartVideoTemplate template) {
            this.template = template;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

    }

    /**
     * Carries a message for a failed resource preparation; showToast starts as true, and
     * isShowToast returns whatever setShowToast last stored.
     */
    public static class ResPrepareException extends Exception {

        private static final long serialVersionUID = 1L;
        private boolean showToast = true;

        public ResPrepareException(String detailMessage) {
            super(detailMessage);
        }

        public boolean isShowToast() {
            return showToast;
        }

        public void setShowToast(boolean showToast) {
            this.showToast = showToast;
        }

    }

    public enum StartupType {
        NON,
        SONG,
        PROP,
        COPRODUCE,
        TEMPLATE,
        TOPIC_TEMPLATE,
        TEMPLATE_MAKE_SAME,
        EDIT_INFO;

        @NonNull
        public static StartupType get(int startupType) {
            // Only the codes 0 to 3 map to a type. TEMPLATE, TOPIC_TEMPLATE, TEMPLATE_MAKE_SAME
            // and EDIT_INFO have no code here, and any other int, for example 4 or -1, yields NON.
            switch (startupType) {
                case 0:
                    return NON;
                case 1:
                    return SONG;
                case 2:
                    return PROP;
                case 3:
                    return COPRODUCE;
                default:
                    return NON;
            }
        }
    }

    public enum BottomTabChangeType {
        NON,
        PLAY_LIBRARY;

        @NonNull
        public static BottomTabChangeType get(int change) {
            // 1 gives PLAY_LIBRARY; 0 and any other value, for example 2, give NON.
            switch (change) {
                case 1:
                    return PLAY_LIBRARY;
                case 0:
                default:
                    return NON;
            }
        }

    }

}
