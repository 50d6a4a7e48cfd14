/*
 * Finds a song's KSC lyrics file on disk or downloads it, and hands back the path either as a
 * return value or later through KscCallback. A song's KSC URL may carry a local path after a ';',
 * as in "remote;local". The embedded local path is tried first. Next comes a file in the KSC
 * directory named after the remote URL's last segment. A download starts only if neither exists
 * and matches the song's KSC MD5. queryKsc may first fetch the URL and MD5 over HTTP and then
 * resume in handleGetKscMd5. Each instance holds one callback, file name, type and task id, so
 * each call replaces those left by the previous one.
 */
package com.vv51.mvbox.player.ksc;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.net.downloader.dm.DownloadTask;
import com.vv51.mvbox.net.task.upload.IUploadTaskManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SongRsp;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;

import java.io.File;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import download.TaskUpdateListener;
import com.vv51.mvbox.vvbase.Md5;

public class KSCDownloader {
    /**
     * Song id last reported with "url is null", so repeated empty-URL queries for the same song
     * send only one report.
     */
    private String lastQuerySongId;
    private Logger logger = Logger.create(getClass());
    /**
     * Receiver of results. getKsc2, getKscAsync and getKscByUrl replace it once past their early
     * returns, so a download started earlier reports to the latest caller.
     */
    private KscCallback kscCallback = null;
    /**
     * KSC directory with a trailing '/', set once by initKscDir; file names are appended to it
     * directly.
     */
    private String kscPath;
    /**
     * Name under which the next new download is saved; callers set it from the remote URL's last
     * segment before calling startDownloadKsc.
     */
    private String kscFileName = "";
    private DownloadMana downloadManager;
    /**
     * Id of the task last started by startDownloadKsc; the listener clears it when that task
     * succeeds or fails.
     */
    private String downloadTaskId;

    private TaskUpdateListener downloadListener = new TaskUpdateListener() {
        @Override
        public void onFailure(DownloadTask task) {
            if (kscCallback != null) {
                // A failure is reported as an empty path with the type stored when the task
                // started, so the caller learns the download ended.
                kscCallback.onGetKSC("", kscType);
            }
            downloadTaskId = null;
            StatReporter4.reportKscDownload("fail", task.getUrl(), task.getTaskId(), task.getFile(), kscType);
        }

        @Override
        public void onProgressChange(DownloadTask task, long currentLen, long totalLen, float percentage) {
        }

        @Override
        public void onSuccess(DownloadTask task) {
            // A success whose task has no file produces no callback at all.
            if (kscCallback != null) {
                File file = task.getFile();
                if (file != null) {
                    kscCallback.onGetKSC(file.getAbsolutePath(), kscType);
                }
            }
            downloadTaskId = null;
            StatReporter4.reportKscDownload("success", task.getUrl(), task.getTaskId(), task.getFile(), kscType);
        }

        @Override
        public void onCancel(DownloadTask task) {
        }
    };
    /**
     * Type of the lyrics being downloaded. It is stored only when a new task is created and is
     * passed back with that task's result.
     */
    private KSC.Type kscType;

    /**
     * The context is unused; both constructors only prepare the directory and the download
     * manager.
     */
    public KSCDownloader(Context context) {
        initKscDir();
    }

    public KSCDownloader() {
        initKscDir();
    }

    /**
     * An uploaded record's URL overrides the song's own only if asked for, the song is AV or a
     * recording, and the record's URL is non-empty. Otherwise the song's URL is returned, possibly
     * empty.
     */
    private String resolveKscUrl(Song song, boolean needQueryDbKscUrl) {
        String kscUrl = song.toNet().getKscUrl();
        if (needQueryDbKscUrl && isAvOrRecordSong(song)) {
            String dbKscUrl = queryUploadedKscUrl(song);
            if (!TextUtils.isEmpty(dbKscUrl)) {
                return dbKscUrl;
            }
        }
        return kscUrl;
    }

    private String queryUploadedKscUrl(Song song) {
        IUploadTaskManager uploadManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IUploadTaskManager.class);
        if (uploadManager != null) {
            // Upload records are looked up by the song's file name; "" means no usable record was
            // found.
            DownloadInfo downloadInfo = uploadManager.query(song.getFileName());
            if (downloadInfo != null && downloadInfo.getSong() != null && !TextUtils.isEmpty(downloadInfo.getSong().getKscUrl())) {
                return downloadInfo.getSong().getKscUrl();
            }
        }
        return "";
    }


    private HttpApi getHttpDataSource() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }


    private void requestKscMd5(Song song, KscCallback kscCallback, boolean needQueryDbKscUrl) {
        // State 2 means the MD5 request has already ended. Songs without a positive id skip the
        // request and go straight to handleGetKscMd5.
        if (song.toNet().getGetKscFileMd5State() != 2 && song.toNet().getSongId() > 0) {
            // State 1 means a request is already in flight; this call returns with no callback and
            // relies on the pending request to finish the work.
            if (song.toNet().getGetKscFileMd5State() > 0) {
                logger.info("getKscMd5 is requesting!" + song.toNet().getKscSongID());
                return;
            }
            // Marking the state before sending keeps a second call made during the request from
            // sending another one.
            song.toNet().setGetKscFileMd5State(1);
            getHttpDataSource().getSongInfo(song.toNet().getSongId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SongRsp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            logger.error(Logger.getStackTrace(e));
                            // An error still continues with the URL and MD5 the song already has,
                            // so a failed lookup does not block the lyrics.
                            handleGetKscMd5(song, kscCallback, needQueryDbKscUrl);
                        }

                        @Override
                        public void onNext(SongRsp songRsp) {
                            if (songRsp != null && songRsp.isSuccess()) {
                                // A successful response replaces the song's URL and MD5, which the
                                // following getKsc2 then uses to find or download the file.
                                song.toNet().setKscUrl(songRsp.getKSCLink());
                                song.toNet().setKscFileMd5(songRsp.getKscLinkMd5());
                            }
                            handleGetKscMd5(song, kscCallback, needQueryDbKscUrl);
                        }
                    });
        } else {
            handleGetKscMd5(song, kscCallback, needQueryDbKscUrl);
        }
    }

    public static String getLocalKscPath2(Song song) {
        if (song == null || song.toNet() == null) {
            return "";
        }
        String kscUrl = song.toNet().getKscUrl();
        if (StringUtils.isEmpty(kscUrl)) {
            return "";
        }
        // With no '/', lastIndexOf gives -1, so the whole remote URL becomes the file name. This only
        // builds the path; nothing is checked or downloaded.
        String remoteUrl = kscUrl.split(";")[0];
        String kscFileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
        String kscPath = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class)
                .getMVboxKscPath() + "/";
        return kscPath + kscFileName;
    }

    /**
     * Checks only the local path embedded after ';'. It returns that path if the file exists and
     * matches, null if the file fails, and "" when the URL has no ';' part. The KSC directory is
     * not searched and nothing is downloaded.
     */
    private String findValidLocalKsc(Song song, boolean needQueryDbKscUrl) {
        if (song == null || song.toNet() == null) {
            logger.info("getKSC getLocalKscPath1 ");
            return "";
        }
        String localKscPath = "";
        String kscUrl = resolveKscUrl(song, needQueryDbKscUrl);
        if (StringUtils.isEmpty(kscUrl)) {
            logger.info("getKSC getLocalKscPath2 ");
            return "";
        }

        if (!StringUtils.isEmpty(kscUrl)) {
            String[] tmp = kscUrl.split(";");
            if (tmp.length >= 2) {
                localKscPath = tmp[1];
                File file = new File(localKscPath);
                if (! (file.exists() && isKscFileCorrect(file, song))) {
                    logger.info("getKSC getLocalKscPath3 file exists:" + file.exists() + "isFileCorrect:" + isKscFileCorrect(file, song));
                    localKscPath = null;
                }
            }
        }
        return localKscPath;
    }

    private void handleGetKscMd5(Song song, KscCallback kscCallback, boolean needQueryDbKscUrl) {
        song.toNet().setGetKscFileMd5State(2);  // 标记MD5请求已结束
        String kscPath = getKsc2(song, kscCallback, needQueryDbKscUrl);  // 下载Ksc
        logger.info("trace KSC handleGetKSCMd5" + kscPath);
        KSC.Type type = song.toNet().getKscType();
        // A path found at once goes straight to the callback with the song's type. An empty result
        // means a download was started or there was no URL; in the download case the result
        // arrives later through the listener.
        if (!TextUtils.isEmpty(kscPath) && kscCallback != null) {
            kscCallback.onGetKSC(kscPath, type);
        }
    }

    private void initKscDir() {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        downloadManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownloadMana.class);  //下载管理模块
        kscPath = conf.getMVboxKscPath() + "/";
        File file = new File(kscPath);
        // The directory is created if absent, so later downloads and lookups can use kscPath as
        // is.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean isAvOrRecordSong(Song songs) {
        return songs != null && songs.toNet() != null && (songs.toNet().isAv() || songs.toNet().isRecordSong());
    }

    private boolean isKscFileCorrect(File file, Song songs) {
        // With no file or no expected MD5 the file is accepted, so a bad file is only caught when
        // the song carries an MD5.
        if (file == null || hasNoKscMd5(songs)) {
            return true;        //md5没有值
        } else {
            try {
                logger.info("trace KSC md5 " + Md5.getMd5(file) + ",md52 " + songs.toNet().getKscFileMd5());
                // The comparison is an exact string match against the stored MD5. If hashing
                // throws, the file is accepted.
                return Md5.getMd5(file).equals(songs.toNet().getKscFileMd5());
            } catch (Exception e) {
                logger.error(Logger.getStackTrace(e));
                return true;
            }
        }
    }

    private boolean hasNoKscMd5(Song songs) {
        return songs == null || songs.toNet() == null || TextUtils.isEmpty(songs.toNet().getKscFileMd5());
    }

    private String startDownloadKsc(String kscUrl, KSC.Type type) {
        DownloadTask task = downloadManager.queryTask(downloadTaskId);
        // A running task for the same URL is left alone rather than started twice. With no task,
        // no URL or a different URL, a new task is created and replaces downloadTaskId.
        if (task == null || task.getUrl() == null || !task.getUrl().equals(kscUrl)) {
            kscType = type;
            downloadTaskId = downloadManager.createTask()
                    .setUrl(kscUrl)
                    .setDownType(DownCodes.DownType.Normal)
                    .setSaveDir(new File(kscPath))   // 保存路径
                    .setFileName(kscFileName)
                    .setNotify(false)
                    .build()
                    .getTaskId();
            downloadManager.addDownloadListener(downloadTaskId, downloadListener);
            downloadManager.startTask(downloadTaskId);
        }
        // Always "", so while a download runs getKsc2 returns "" and the path comes later through
        // the listener.
        return "";
    }

    public void cancelDownload() {
        if (downloadManager != null && !StringUtils.isEmpty(downloadTaskId)) {
            // Both the task and this instance's listener are removed; downloadTaskId itself keeps
            // its value.
            downloadManager.removeTask(downloadTaskId);
            downloadManager.removeDownloadListener(downloadListener);
        }
    }

    public synchronized boolean clearKsc() {
        logger.info("clearKSC");
        // Deletes each entry directly inside the KSC directory. Failed deletes are only logged,
        // and the result is true either way.
        File file = new File(kscPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            int length = files != null ? files.length : 0;

            if (length > 0) {
                for (int i = 0; i < files.length; i++) {
                    boolean delete = files[i].delete();
                    logger.infoFormat("clearKSC ret delete: %b", delete);
                }
            }
        }
        return true;
    }

    /**
     * 获取ksc2文件,1获取本地路径2如果没有该文件则下载
     */
    public String getKsc2(Song song, KscCallback kscCallback, boolean needQueryDbKscUrl) {
        String localKscPath = "";
        if (song == null || song.toNet() == null) {
            return localKscPath;
        }
        String kscUrl = resolveKscUrl(song, needQueryDbKscUrl);
        song.toNet().getKscType();
        // An empty URL returns "" before the callback field is replaced, so no download or
        // callback follows.
        if (StringUtils.isEmpty(kscUrl)) {
            return localKscPath;
        }
        this.kscCallback = kscCallback;

        if (!StringUtils.isEmpty(kscUrl)) {
            // Example: for "a/b.ksc;c/d.ksc", "c/d.ksc" is returned if it exists and matches the
            // MD5. Otherwise the remote part "a/b.ksc" gives the name "b.ksc", and kscPath +
            // "b.ksc" is returned if valid; failing that, a download starts and "" is returned.
            String[] tmp = kscUrl.split(";");
            if (tmp.length >= 2) {
                localKscPath = tmp[1];
                File file = new File(localKscPath);
                if (!(file.exists() && isKscFileCorrect(file, song))) {
                    logger.info("trace KSC file exists:" + file.exists() + "isFileCorrect:" + isKscFileCorrect(file, song));
                    localKscPath = null;
                }
                kscUrl = tmp[0];
            }
            // Also reached when the URL has no ';', in which case the whole URL is treated as the
            // remote part.
            if (StringUtils.isEmpty(localKscPath)) {
                kscFileName = kscUrl.substring(kscUrl.lastIndexOf("/") + 1);
                localKscPath = kscPath + kscFileName;
                File file = new File(localKscPath);
                if (!(file.exists() && isKscFileCorrect(file, song))) {
                    localKscPath = startDownloadKsc(kscUrl, song.toNet().getKscType());
                }
            }
        }
        return localKscPath;
    }

    public String queryKsc(Song song, KscCallback kscCallback, boolean needQueryDbKscUrl, boolean needGetKscMd5) {
        // Each outcome is reported through StatReporter4 with the two flags, the song id, the
        // resolved URL and a result text.
        JSONObject statInfo = new JSONObject();
        statInfo.put("needQueryDbKscUrl", needQueryDbKscUrl);
        statInfo.put("needGetKscMd5", needGetKscMd5);
        if (song != null && song.toNet() != null) {
            statInfo.put("songid", song.toNet().getKscSongID());
            String kscUrl = resolveKscUrl(song, needQueryDbKscUrl);
            statInfo.put("kscUrl", kscUrl);
            if (StringUtils.isEmpty(kscUrl)) {
                if (!StringUtils.isEqual(song.toNet().getKscSongID(), lastQuerySongId)) {
                    lastQuerySongId = song.toNet().getKscSongID();
                    statInfo.put("result", "url is null");
                    StatReporter4.reportKscQuery(statInfo);
                }
                return "";
            }
            statInfo.put("song", "song = " + JSON.toJSONString(song));
            // For songs that are neither AV nor recordings and have no MD5, the MD5 is fetched
            // first when asked. Meanwhile only the embedded local path is returned, which may be
            // null or "", and any download starts after the response.
            if (TextUtils.isEmpty(song.toNet().getKscFileMd5()) && needGetKscMd5 && !isAvOrRecordSong(song)) {
                requestKscMd5(song, kscCallback, needQueryDbKscUrl);
                String localKscPath = findValidLocalKsc(song, needQueryDbKscUrl);
                statInfo.put("result", "getLocalKscPath() = " + localKscPath);
                StatReporter4.reportKscQuery(statInfo);
                return localKscPath;
            } else {
                String kscPath = getKsc2(song, kscCallback, needQueryDbKscUrl);  // 这里需要两个URL一直解析, 一个是本地, 一个是服务
                statInfo.put("result", "getKsc() = " + kscPath);
                StatReporter4.reportKscQuery(statInfo);
                return kscPath;
            }
        }
        statInfo.put("result", "song is null");
        StatReporter4.reportKscQuery(statInfo);
        return "";
    }

    /**
     * 获取本地ksc路径,如果不存在本地ksc则开启下载并返回NEED_DOWN_LOAD_KSC
     */
    public String getKscAsync(Song song, KscCallback kscCallback) {
        if (song == null || song.toNet() == null) {
            return "";
        }
        // The song's own URL is used as is; upload records are not consulted here, unlike in
        // getKsc2.
        String kscUrl = song.toNet().getKscUrl();
        if (StringUtils.isEmpty(kscUrl)) {
            return "";
        }
        this.kscCallback = kscCallback;
        String localKscPath = "";
        kscUrl = song.toNet().getKscUrl();

        if (!StringUtils.isEmpty(kscUrl)) {
            String[] tmp = kscUrl.split(";");
            if (tmp.length >= 2) {
                localKscPath = tmp[1];
                File file = new File(localKscPath);
                if (!(file.exists() && isKscFileCorrect(file, song))) {
                    localKscPath = null;
                }
                kscUrl = tmp[0];
            }
            if (StringUtils.isEmpty(localKscPath)) {
                // Same lookup order as getKsc2, except that a started download returns the
                // sentinel instead of "".
                kscFileName = kscUrl.substring(kscUrl.lastIndexOf("/") + 1);
                localKscPath = kscPath + kscFileName;
                File file = new File(localKscPath);
                if (!(file.exists() && isKscFileCorrect(file, song))) {
                    startDownloadKsc(kscUrl, song.toNet().getKscType());
                    localKscPath = "NEED_DOWN_LOAD_KSC";
                }
            }

        }
        return localKscPath;
    }

    public String getKscByUrl(String kscUrl, KscCallback callback, KSC.Type type) {
        kscCallback = callback;
        String kscLocalPath = "";
        if (!StringUtils.isEmpty(kscUrl)) {
            // The URL is used whole, with no ';' split.
            kscFileName = kscUrl.substring(kscUrl.lastIndexOf("/") + 1);
            kscLocalPath = kscPath + kscFileName;
            File file = new File(kscLocalPath);
            // An existing file is accepted without an MD5 check, so only a missing file starts a
            // download.
            if (!file.exists()) {
                startDownloadKsc(kscUrl, type);
                kscLocalPath = "NEED_DOWN_LOAD_KSC";
            }
        } else {
            if (callback != null) {
                // An empty URL calls back with "" at once and returns "".
                callback.onGetKSC("", type);
            }
        }
        return kscLocalPath;
    }

    public interface KscCallback {
        /**
         * An empty kscPath means no file was obtained; otherwise it is the path of the local KSC
         * file.
         */
        void onGetKSC(String kscPath, KSC.Type type);
    }
}
