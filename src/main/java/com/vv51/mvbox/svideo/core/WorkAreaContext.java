/*
 * Holds the state of one small-video work: the streaming engine, three project stores for
 * recording, clip editing and audio, the workspace folder, output size, topic, template, labels
 * and assorted flags. Callers first point it at a workspace, either with initWorkspace or with
 * setWorkFolder plus setWorkPath. The file helpers then resolve names under that path, creating
 * the clips, audios, wav, templates and other subfolders the first time each is asked for. Draft
 * saving is handed to DraftManager along with this object. The helper factories pick an editor
 * helper from the edit mode and dirty flag, and reset and release drop per-work state while
 * keeping the workspace.
 */
package com.vv51.mvbox.svideo.core;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.meicam.sdk.NvsStreamingContext;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.DynamicEditorLocBean;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.TimeUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import logging.Logger;

public class WorkAreaContext {
    private SVRecordResPreparer resPreparer;

    public SVRecordResPreparer getResPreparer() {
        return resPreparer;
    }

    public String getFromPage() {
        return this.fromPage;
    }

    public String getVersionName() {
        return this.version;
    }

    /**
     * Fixed at 1, independent of the version string set in the constructor.
     */
    public int getVersionCode() {
        return 1;
    }

    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    /**
     * Static so it works without an instance; a work path of /w gives /w/clips/, which getClipsDir
     * then creates.
     */
    public static String getClipsPath(String workPath) {
        return workPath + "/clips/";
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getTopicName() {
        return this.topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getWorkFolderName() {
        return this.workFolderName;
    }

    public NvsStreamingContext getStreamingContext() {
        return this.streamingContext;
    }

    public project.BaseProject getRecordStore() {
        return this.recordStore;
    }

    public SVRecordResPreparer.StartupType getStartupType() {
        return this.startupType;
    }

    public String getWorkPath() {
        return this.workPath;
    }

    public TopicModule getTopicModule() {
        return this.topicModule;
    }

    public project.EditProject getClipCache() {
        return this.clipCache;
    }

    public project.EditProject getAudioCache() {
        return this.audioCache;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public SmartVideoPlayLibrary getPlayLibrary() {
        return this.playLibrary;
    }

    public int getEditMode() {
        return this.editMode;
    }

    public WorkMode getWorkMode() {
        return this.workMode;
    }

    public boolean isCoverEdited() {
        return this.coverEdited;
    }

    public void setCoverEdited(boolean coverEdited) {
        this.coverEdited = coverEdited;
    }

    public String getSourceCode() {
        return this.sourceCode;
    }

    /**
     * An override of 0 or less defers to the fallback: override 0 with fallback 720 gives 720,
     * while override 1080 gives 1080 whatever the fallback.
     */
    public int getWidth() {
        return getWidthOverride() > 0 ? getWidthOverride() : getWidthFallback();
    }

    public int getWidthFallback() {
        return this.widthFallback;
    }

    public int getWidthOverride() {
        return this.widthOverride;
    }

    /**
     * As for width, the override wins when positive, otherwise the fallback is used. Override 0
     * with fallback 1280 gives 1280.
     */
    public int getHeight() {
        return getHeightOverride() > 0 ? getHeightOverride() : getHeightFallback();
    }

    public int getHeightFallback() {
        return this.heightFallback;
    }

    public int getHeightOverride() {
        return this.heightOverride;
    }

    public boolean isReady() {
        return this.ready;
    }

    private boolean ready;

    /** True once the work has been restored from a saved draft. */
    public boolean isFromDraft() {
        return this.fromDraft;
    }

    private boolean fromDraft;

    public boolean isCancelled() {
        return this.cancelled;
    }

    private boolean cancelled;

    private boolean pending;

    public boolean hasMedia() {
        return this.hasMedia;
    }

    public boolean isKeepAudio() {
        return this.keepAudio;
    }

    public boolean hasMediaListener() {
        return this.mediaListener != null;
    }

    public media.MediaListener getMediaListener() {
        return this.mediaListener;
    }

    public SmallVideoLabelInfo getLabel() {
        return this.label;
    }

    public List<SmallVideoLabelInfo> getLabels() {
        return this.labels;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getSaveTime() {
        return this.saveTime;
    }

    public String getFileTag() {
        return this.fileTag;
    }

    public String getCaption() {
        return this.caption;
    }

    /**
     * The field initializers below, log and lastId among them, run before this body, so the three
     * projects created here get a context whose logger is already set.
     */
    @SuppressLint({"DefaultLocale"})
    public WorkAreaContext(NvsStreamingContext streamingContext) {
        this.version = "1.0.0";
        this.recordStore = new project.BaseProject(this);
        this.clipCache = new project.EditProject(this);
        this.audioCache = new project.EditProject(this);
        this.workMode = WorkMode.RecordVideo;
        this.keepAudio = false;
        this.sourceCode = "0";
        this.videoType = 1;
        // Starting with NullableTopicModule means getTopicModule returns an empty name and id 0,
        // not null, before a real topic is set.
        this.topicModule = new NullableTopicModule();
        this.ready = false;
        this.cancelled = false;
        this.pending = false;
        this.startupType = SVRecordResPreparer.StartupType.NON;
        this.bottomTabChangeType = SVRecordResPreparer.BottomTabChangeType.NON;
        this.streamingContext = streamingContext;
        // The SDK version becomes major.minor.revision, so 3, 1 and 2 give 3.1.2; without an
        // engine or a version object it is 0.0.0.
        if (streamingContext != null) {
            NvsStreamingContext.SdkVersion sdkVersion = streamingContext.getSdkVersion();
            if (sdkVersion != null) {
                this.sdkVersionName = StringFormatUtil.format("%d.%d.%d", sdkVersion.majorVersion, sdkVersion.minorVersion, sdkVersion.revisionNumber);
            } else {
                this.sdkVersionName = "0.0.0";
            }
        } else {
            this.sdkVersionName = "0.0.0";
        }
    }

    private Logger log = Logger.forTag("WorkAreaContext");
    private final NvsStreamingContext streamingContext;
    private long createTime = 0L;
    private String workFolderName;
    private String workPath;
    private final project.BaseProject recordStore;
    private final project.EditProject clipCache;
    private final project.EditProject audioCache;
    private WorkMode workMode;
    private int editMode;
    private boolean keepAudio;
    private boolean dirty;
    private boolean hasMedia;
    private boolean coverEdited;
    private int videoType;
    /**
     * Fallback and override sizes are stored separately; getWidth and getHeight choose between
     * them.
     */
    private int widthFallback;
    private int heightFallback;
    private int widthOverride;
    private int heightOverride;
    private String sourceCode;
    private String sessionId;
    private String fromPage;
    private List<SmallVideoLabelInfo> labels;
    private long duration;
    /**
     * Volatile, so a topic replaced through setTopicModule on one thread is seen by readers on
     * other threads.
     */
    private volatile TopicModule topicModule;
    private String topicName;
    private SVRecordResPreparer.StartupType startupType;
    private SmartVideoPlayLibrary playLibrary;
    private SmartVideoTemplate template;
    private DynamicEditorLocBean dynamicEditorLoc;
    private long saveTime = 0L;
    private String caption;
    private String fileTag;
    private SmallVideoLabelInfo label;
    private media.MediaListener mediaListener;
    private SVRecordResPreparer.BottomTabChangeType bottomTabChangeType;
    private final String sdkVersionName;
    /**
     * The last id returned by nextId, starting at 0, so the first id is the larger of nanoTime and
     * 1.
     */
    private long lastId;
    private final String version;
    @NonNull
    private File createSubDirectory(String dir) {
        File output = new File(getWorkPath(), dir);
        if (!output.exists()) {
            output.mkdirs();
        }
        return output;
    }

    /**
     * Builds workDir/workFolderName, so /data/works with abc gives /data/works/abc, and records
     * its absolute path before anything uses getWorkPath. A plain file occupying that name is
     * deleted so the directory can be made. The last two calls are made for their side effect of
     * creating clips/ and audios/ up front.
     */
    private void initWorkDirectory(File workDir) {
        File workspace = new File(workDir, workFolderName);
        workPath = workspace.getAbsolutePath();
        recordStore.reset();
        clipCache.reset();
        audioCache.reset();
        if (workspace.exists() && !workspace.isDirectory()) {
            workspace.delete();
        }
        if (!workspace.exists()) {
            workspace.mkdirs();
        }
        getClipsDir();
        getAudiosDir();
    }

    /**
     * Only records the folder name, session and creation time, and empties the projects. Unlike
     * initWorkspace it neither sets the work path nor touches the disk, so setWorkPath is needed
     * before the file helpers resolve to this folder.
     */
    public void setWorkFolder(String workFolder, String sessionId, long createTime) {
        this.workFolderName = workFolder;
        this.sessionId = sessionId;
        this.createTime = createTime;
        this.recordStore.reset();
        this.clipCache.reset();
        this.audioCache.reset();
    }

    public void initWorkspaceDefault(String workFolderName) {
        initWorkspace(workFolderName, SmallVideoMaster.getWorksDir());
    }

    /**
     * The session id is cleared and the creation time taken from now. The folder name must be
     * stored before initWorkDirectory runs, because that method builds the path from it.
     */
    public void initWorkspace(String workFolderName, File workDir) {
        this.workFolderName = workFolderName;
        this.sessionId = "";
        this.createTime = TimeUtil.now();
        initWorkDirectory(workDir);
    }

    public File getFirstFrameFile() {
        return new File(getWorkPath(), "first_video_frame.jpg");
    }

    /**
     * With no workspace directory on disk, nothing is saved and only a warning is logged.
     * Otherwise the save time is stamped on this object before DraftManager receives it, and the
     * outcome is only logged, not returned.
     */
    public void saveDraft() {
        if (!FileUtil.exists(getWorkPath())) {
            log.warn("save work dir not exists");
            return;
        }
        setSaveTime(TimeUtil.now());
        boolean result = DraftManager.saveDraft(this);
        if (result) {
            this.log.info("save success");
        } else {
            this.log.error("save failure");
        }
    }

    public String getFromPageName() {
        String pageName = getFromPage();
        // Only the pair "home" plus media is renamed to "musicbox"; any other value, null
        // included, is returned as stored.
        if ("home".equals(pageName) && hasMedia()) {
            pageName = "musicbox";
        }
        return pageName;
    }

    /**
     * These three delegate to DraftManager and return its observable; unlike saveDraft, they
     * neither check the workspace nor stamp the save time here.
     */
    public rx.Observable<Boolean> saveDraftAsync() {
        return DraftManager.saveDraftAsync(this, true);
    }

    public rx.Observable<Boolean> saveDraftOfType(SVideoDraftInfo.DraftType draftType, boolean syncToDB) {
        return DraftManager.saveDraftOfType(this, draftType, syncToDB);
    }

    public rx.Observable<Boolean> saveDraftWithTime(SVideoDraftInfo.DraftType draftType, long draftTime, boolean syncToDB) {
        return DraftManager.saveDraftWithTime(this, draftType, syncToDB, draftTime);
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public void setTemplate(SmartVideoTemplate template) {
        this.template = template;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public void setWorkMode(WorkMode mode) {
        this.workMode = mode;
    }

    public void setKeepAudio(boolean keepAudio) {
        this.keepAudio = keepAudio;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setFromPage(String fromPage) {
        this.log.info("setFromPage: " + fromPage);
        this.fromPage = fromPage;
    }

    public void setWidthFallback(int widthFallback) {
        this.widthFallback = widthFallback;
    }

    public void setHeightFallback(int heightFallback) {
        this.heightFallback = heightFallback;
    }

    public void setWidthOverride(int widthOverride) {
        this.widthOverride = widthOverride;
    }

    public void setHeightOverride(int heightOverride) {
        this.heightOverride = heightOverride;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setTopicModule(@NonNull TopicModule topicModule) {
        this.topicModule = topicModule;
    }

    public void setStartupType(SVRecordResPreparer.StartupType startupType) {
        this.startupType = startupType;
    }

    public void setPlayLibrary(SmartVideoPlayLibrary playLibrary) {
        this.playLibrary = playLibrary;
    }

    public void setLabels(List<SmallVideoLabelInfo> labels) {
        this.labels = labels;
    }

    public void setLabel(SmallVideoLabelInfo label) {
        this.label = label;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A non-null listener is given this context through attach. Passing null only drops the
     * reference, and the previous listener is not notified.
     */
    public void setMediaListener(media.MediaListener mediaListener) {
        this.mediaListener = mediaListener;
        if (mediaListener != null) {
            mediaListener.attach(this);
        }

    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setSmallVideoInfo(SmallVideoInfo smallVideoInfo) {
        this.smallVideoInfo = smallVideoInfo;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
    }

    // Strictly increasing id based on System.nanoTime()
    public String nextId() {
        // If nanoTime returns 500 while lastId is already 500, the id is 501, so two calls within
        // the same tick still differ.
        long current = Math.max(System.nanoTime(), this.lastId + 1);
        this.lastId = current;
        return String.valueOf(current);
    }

    public File getAudioFile(String name) {
        return new File(getAudiosDir(), name);
    }

    public File getVideoFile(String name) {
        return new File(getClipsDir(), name);
    }

    public String getPcmFileName(String audioFileName) {
        return audioFileName + ".pcm";
    }

    /**
     * Built from nanoTime directly rather than nextId, so it is not part of nextId's increasing
     * sequence.
     */
    public String newWavName() {
        return System.nanoTime() + ".wav";
    }

    public File getWavFile(String name) {
        return new File(getWavDir(), name);
    }

    public String toMp4Name(String clipId) {
        return clipId + ".mp4";
    }

    public File getMp4File(String clipId) {
        return getVideoFile(toMp4Name(clipId));
    }

    public File getEmptyAudioFile() {
        // Returns null when the application has no assets. Otherwise the bundled empty.mp3 is
        // copied into the audios folder on the first call, and the existing copy is reused after
        // that.
        if (VVApplication.getApplicationLike().getAssets() == null) {
            return null;
        }
        File emptyAudio = getAudioFile("empty.mp3");
        if (!emptyAudio.exists()) {
            FileUtil.copyAssetFile(VVApplication.getApplicationLike(), "empty.mp3", emptyAudio.getAbsolutePath());
        }
        return emptyAudio;
    }

    /**
     * Names the copy with a fresh id and keeps the original extension from the last dot:
     * clip.v1.mp4 becomes <id>.mp4. "noext" and ".hidden" get no extension, because a dot at index
     * 0 is not taken. The copy lands in the clips folder, only the new name is returned, and the
     * method declares IOException for the copy.
     */
    public String copyToWorkDirectory(File file) throws IOException {
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        String extension = dotIndex > 0 ? fileName.substring(dotIndex) : "";

        String name = nextId() + extension;
        FileUtil.copyFile(file, getVideoFile(name));
        return name;
    }

    /**
     * Returns the path only; whether the cover exists is left to the caller, as with
     * getFirstFrameFile.
     */
    public File getCoverFile() {
        return new File(getWorkPath(), "cover.jpg");
    }

    /**
     * Like the other folder getters, this creates the folder on demand, so even a lookup can
     * change the disk.
     */
    public File getTemplatesDir() {
        File output = new File(getWorkPath(), "/templates/");
        if (!output.exists()) {
            output.mkdirs();
        }
        return output;
    }

    public File getCustomEffectsDir() {
        return createSubDirectory("/custom_effects/");
    }

    public File getClipsDir() {
        File output = new File(getClipsPath(getWorkPath()));
        if (!output.exists()) {
            output.mkdirs();
        }
        return output;
    }

    public File getAudiosDir() {
        File output = new File(getWorkPath(), "/audios/");
        if (!output.exists()) {
            output.mkdirs();
        }
        return output;
    }

    public File getWavDir() {
        File output = new File(getWorkPath(), "/wav/");
        if (!output.exists()) {
            output.mkdirs();
        }
        return output;
    }

    /**
     * Nested inside the audios folder, so asking for it creates work/audios/ and work/audios/temp/
     * if they are missing.
     */
    public File getTempDir() {
        File output = new File(getAudiosDir(), "/temp/");
        if (!output.exists()) {
            output.mkdirs();
        }
        return output;
    }

    public File getTemplateFile(String filePath) {
        return new File(getTemplatesDir(), filePath);
    }

    public SmartVideoTemplate getTemplate() {
        return template;
    }

    /**
     * The repeat count goes to both the template held by smallVideoInfo and the standalone
     * template, each only if present; when both exist, both are updated.
     */
    public void setTemplateRepeated(int repeated) {
        if (smallVideoInfo != null && smallVideoInfo.getSmartVideoTemplate() != null) {
            smallVideoInfo.getSmartVideoTemplate().setRepeated(repeated);
        }
        if (template != null) {
            template.setRepeated(repeated);
        }
    }

    /**
     * Resolves templates/<templateName>/music/<musicName>; only the templates folder is created,
     * not the two levels below it.
     */
    public File getMusicFile(String templateName, String musicName) {
        File templateDir = new File(getTemplatesDir(), templateName);
        File musicDir = new File(templateDir, "music");
        return new File(musicDir, musicName);
    }

    /**
     * The two true flags ask the record store to clear everything it holds. The projects are
     * emptied before the clip files and cover are removed, and the final saveDraft writes out the
     * emptied state. getClipsDir creates the folder if absent just before it is deleted.
     */
    public void deleteAll() {
        boolean hasOldPart = true;
        boolean hasClipPart = true;
        recordStore.clear(hasOldPart, hasClipPart);
        clipCache.reset();
        audioCache.reset();
        FileUtil.delete(getClipsDir());
        FileUtil.delete(getCoverFile());
        this.saveDraft();
    }

    /**
     * Drops per-work content and startup choices, but keeps the workspace path, session, topic,
     * output size, work mode, labels, media listener and export context. The caption becomes an
     * empty string rather than null.
     */
    public void reset() {
        this.recordStore.reset();
        this.clipCache.reset();
        this.audioCache.reset();
        this.resPreparer = null;
        this.startupType = SVRecordResPreparer.StartupType.NON;
        this.bottomTabChangeType = SVRecordResPreparer.BottomTabChangeType.NON;
        this.smallVideoInfo = null;
        this.playLibrary = null;
        this.hasMedia = false;
        this.editMode = 0;
        this.dirty = false;
        this.caption = "";
        this.template = null;
    }

    public SmallVideoInfo getSmallVideoInfo() {
        return smallVideoInfo;
    }

    /**
     * reset and release leave this in place, so later calls get the same instance, built on the
     * original engine.
     */
    private videoexport.ExportContext exportContext;

    /** The compiler of this work's publish video, made on first use on the work's engine. */
    public videoexport.ExportContext getExportContext() {
        if (exportContext == null) {
            exportContext = new videoexport.ExportContext(streamingContext);
        }
        return exportContext;
    }

    public DynamicEditorLocBean getDynamicEditorLoc() {
        return dynamicEditorLoc;
    }

    /** What the publish hands on with the video: the cover, music, topic, place and prop. */
    public File getCoverInfo() {
        return getCoverFile();
    }

    public BgMusicInfo getMusicInfo() {
        return getAudioCache().getBgMusicInfo();
    }

    public TopicModule getTopicInfo() {
        return topicModule;
    }

    public DynamicEditorLocBean getLocationInfo() {
        return dynamicEditorLoc;
    }

    /**
     * Null when no small-video info is set.
     */
    public SVideoPropListInfo getEffectInfo() {
        return smallVideoInfo == null ? null : smallVideoInfo.getSmartVideoStProp();
    }

    public void setDynamicEditorLoc(DynamicEditorLocBean dynamicEditorLoc) {
        this.dynamicEditorLoc = dynamicEditorLoc;
    }

    public void setFileTag(String fileTag) {
        this.fileTag = fileTag;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /** Undoes an unsubmitted clip edit: the clip page's project starts again empty. */
    public void restore() {
        this.clipCache.reset();
    }

    /** Nothing turns on playing on while the editor is in the background. */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /**
     * When ModeChecker accepts the edit mode, a dirty work gets ClipEditorHelper and a clean one
     * gets PreviewEditorHelper; an unsupported mode always gets ClipEditorHelper.
     */
    public SVideoCore createEditStrategy() {
        if (ModeChecker.isSupported(editMode)) {
            return dirty ? new ClipEditorHelper(this) : new PreviewEditorHelper(this);
        }
        return new ClipEditorHelper(this);
    }

    public PreviewEditorHelper createLegacyHelper() {
        return new PreviewEditorHelper(this);
    }

    /**
     * Follows the same rule as createEditStrategy: CoproduceEditorHelper when the work is dirty or
     * the mode is unsupported, and RecordEditorHelper only for a clean work in a supported mode.
     */
    public SVideoCore createClipHelper() {
        if (ModeChecker.isSupported(editMode)) {
            return isDirty() ? new CoproduceEditorHelper(this) : new RecordEditorHelper(this);
        }
        return new CoproduceEditorHelper(this);
    }

    public RecordEditorHelper createRecordHelper() {
        return new RecordEditorHelper(this);
    }

    /**
     * Tells whether the work no longer matches what it was launched with. It is false without
     * small-video info, and for startup types other than PROP and SONG.
     */
    public boolean hasTemplateChanged() {
        if (smallVideoInfo == null) {
            return false;
        }
        switch (getStartupType()) {
            case PROP: {
                SVideoPropListInfo prop = smallVideoInfo.getSmartVideoStProp();
                if (prop != null) {
                    // Counts as changed when the record store holds no prop ids, or when its first
                    // id differs from the launch prop's id; only index 0 is compared.
                    long[] propIds = getRecordStore().getPropIds();
                    return propIds == null || propIds.length == 0 || propIds[0] != prop.getPropID();
                }
                break;
            }
            case SONG: {
                SmartVideoSong propSong = smallVideoInfo.getSmartVideoSong();
                if (propSong != null) {
                    // When there is a launch song, missing background music counts as changed.
                    BgMusicInfo bgMusicInfo = getAudioCache().getBgMusicInfo();
                    if (bgMusicInfo == null) {
                        return true;
                    }
                    // The song key prefers the video song id when it is positive, else the source
                    // id: video id 0 with source id 42 gives "42". That string is compared with
                    // the background music's song id.
                    String sId = String.valueOf(propSong.getVideoSongID() > 0 ? propSong.getVideoSongID() : propSong.getSourceID());
                    if (!sId.equals(bgMusicInfo.getSongId())) {
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Stops the engine, then clears per-work state through reset; the workspace files stay on disk
     * and the engine stays referenced.
     */
    public void release() {
        if (streamingContext != null) {
            log.info("destroy() NvsStreamingContext().stop()");
            streamingContext.stop();
        }
        reset();
    }

    /**
     * Set through setSmallVideoInfo and cleared by reset; it feeds getEffectInfo,
     * setTemplateRepeated and hasTemplateChanged.
     */
    private SmallVideoInfo smallVideoInfo;

    /**
     * The int overloads index values() by ordinal: 0 RecordVideo, 1 ClipEdit, 2 Coproduce, 3
     * TEMPLATE. Any other int throws ArrayIndexOutOfBoundsException, and reordering the constants
     * changes what stored ints mean.
     */
    public enum WorkMode {
        RecordVideo, ClipEdit, Coproduce, TEMPLATE;

        public static boolean isRecordMode(int mode) {
            return isRecordMode(WorkMode.values()[mode]);
        }

        public static boolean isClipEditMode(int mode) {
            return isClipEditMode(WorkMode.values()[mode]);
        }

        /**
         * Gives the same result as isTemplateMode(int).
         */
        public static boolean isTemplateModel(int mode) {
            return isTemplateMode(WorkMode.values()[mode]);
        }

        public static boolean isTemplateMode(int mode) {
            return isTemplateMode(WorkMode.values()[mode]);
        }

        public static boolean isTemplateMode(WorkMode workMode) {
            return workMode == TEMPLATE;
        }

        public static boolean isClipEditMode(WorkMode workMode) {
            return workMode == ClipEdit;
        }

        /**
         * Coproduce counts as a record mode, alongside RecordVideo.
         */
        public static boolean isRecordMode(WorkMode workMode) {
            return workMode == RecordVideo || workMode == Coproduce;
        }
    }
}
