/*
 * Dumps runtime JaCoCo coverage data to a file, records it through JacocoDatabaseHelper, and
 * uploads pending files grouped by branch and build number. generateAndUploadSync fixes the order:
 * write the .ec file, save its record, read all grouped records, then zip and POST each group as a
 * multipart form to sUploadUrl, which checkEnvironment selects. A group's files and rows are
 * deleted only after the server answers status 200, or when its commit id marks a debug package;
 * failed groups stay for the next run. The static sUploadFail flag carries a failure across calls
 * so that the next success also sends a retry report.
 */
package com.vv51.mvbox.util.jacoco;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.difference.IAppConfigService;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvbase.SystemInformation;

import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import storage.SdCardConfigNames;

@Keep
final class JacocoHelper {

    static private final Logger LOGGER = Logger.getLogger(JacocoHelper.class);

    public static final String TEST_UPLOAD_URL = "http://172.18.2.7/api/upload";
    public static final String DEV_UPLOAD_URL = "http://172.18.2.8/api/upload";
    public static final String RELEASE_UPLOAD_URL = "http://172.18.2.4/api/upload";
    /**
     * Starts at the release endpoint until checkEnvironment is called, and is read each time an
     * upload request is built.
     */
    private static String sUploadUrl = RELEASE_UPLOAD_URL;
    /**
     * Set by reportUploadFail and cleared by reportRetryUpload. Being volatile, a value written on
     * one background upload thread is seen by the next.
     */
    private static volatile boolean sUploadFail = false;
    /**
     * Created when the class is initialised, with the application object as context. It is shared
     * by saving, querying and deleting records.
     */
    private static JacocoDatabaseHelper sDataBaseHelper = new JacocoDatabaseHelper(VVApplication.getApplicationLike());

    private JacocoHelper() {
    }

    /**
     * 0 selects release, 1 test and 2 dev; any other index falls back to release.
     */
    public static void checkEnvironment(int envIndex) {
        switch (envIndex) {
            case 0:
                sUploadUrl = RELEASE_UPLOAD_URL;
                break;
            case 1:
                sUploadUrl = TEST_UPLOAD_URL;
                break;
            case 2:
                sUploadUrl = DEV_UPLOAD_URL;
                break;
            default:
                sUploadUrl = RELEASE_UPLOAD_URL;
                break;
        }
    }

    /**
     * The sync work runs on the background scheduler. Its Boolean result arrives on the main
     * thread and is ignored, and any thrown error is only logged.
     */
    public static void generateAndUpload(String uploadDesc) {
        rx.Observable.just("")
                .map(s -> generateAndUploadSync(uploadDesc))
                .subscribeOn(schedulers.SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        LOGGER.error(throwable, "generateAndUpload error");
                    }

                    @Override
                    public void onNext(Boolean uploadSuccess) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public static boolean generateAndUploadSync(String uploadDesc) {
        // Compares thread ids so the blocking file, database and network work cannot run on the UI
        // thread; the caller gets RunInMainThreadException instead.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            throw new RunInMainThreadException("method can not run in main thread");
        }
        // A null file here, from a debug build or a write error, makes saveUploadInfo do nothing,
        // but records saved by earlier runs are still uploaded below.
        File coverageFile = generateCoverageFile();
        saveUploadInfo(coverageFile, uploadDesc);
        Map<String, List<CoverageRecord>> groupRecords = sDataBaseHelper.queryGroupedRecords();
        if (groupRecords == null || groupRecords.isEmpty()) {
            return false;
        }
        // Checked after querying, so pending records stay in the database untouched on debug
        // builds.
        if (CareGroupTable.isDebugBuild()) {
            LOGGER.info("generateAndUploadSync debug version no need to upload");
            return false;
        }
        boolean uploadSuccess = false;
        for (Map.Entry<String, List<CoverageRecord>> entry : groupRecords.entrySet()) {
            // Becomes true as soon as one group is handed to realStartUpload. It reports that an
            // upload was attempted, not the server's answer.
            uploadSuccess = true;
            realStartUpload(entry);
        }
        return uploadSuccess;
    }


    /**
     * 通过org.jacoco.agent的jar包中RT类的getAgent的引用，得到覆盖率数据
     */
    private static File generateCoverageFile() {
        // Debug builds produce no file, so saveUploadInfo receives null.
        if (CareGroupTable.isDebugBuild()) {
            return null;
        }
        // The name joins a fixed branch prefix, the current time in milliseconds and
        // SystemInformation.getMid, so repeated dumps get distinct files.
        String coverageFileName = "release-tw-8-31-29-stable_" + System.currentTimeMillis() + SystemInformation.getMid(VVApplication.getApplicationLike()) + "_coverage.ec";
        String coverageDir = SdCardConfigNames.DirConfig.coverageDir.path();
        File coverageFile = new File(coverageDir, coverageFileName);
        // A file with the same name is deleted first so the dump never appends to old bytes. A
        // false or throwing createNewFile ends with null.
        if (coverageFile.exists()) {
            safeDeleteFile(coverageFile);
        }
        if (!coverageFile.exists()) {
            try {
                if (!coverageFile.createNewFile()) {
                    LOGGER.warn("create new file un success");
                    return null;
                }
            } catch (IOException e) {
                LOGGER.error("create new file fail", e.getMessage());
                return null;
            }
        }
        try (OutputStream outputStream = new FileOutputStream(coverageFile.getPath(), true)) {
            // When the agent class is not present at runtime, Class.forName throws, and the catch
            // below deletes the empty file and returns null.
            Class rtClass = Class.forName("org.jacoco.agent.rt.RT");
            Method getAgentMethod = rtClass.getMethod("getAgent");
            Object agent = getAgentMethod.invoke(null);
            // A null agent leaves the file empty but still returns it; getCoverageFileList later
            // skips such zero-length files.
            if (agent != null) {
                Method getExecutionDataMethod = agent.getClass().getMethod("getExecutionData", boolean.class);
                // The true argument is JaCoCo's reset flag, so the agent clears its counters after
                // the dump and the next file holds only coverage gathered since this one.
                byte[] coverageBytes = (byte[]) getExecutionDataMethod.invoke(agent, true);
                outputStream.write(coverageBytes);
            }
        } catch (Exception e) {
            safeDeleteFile(coverageFile);
            LOGGER.error("write file error", e.getMessage());
            return null;
        }
        return coverageFile;
    }

    /**
     * FileUtil.zipFiles receives the path without .zip, while the returned File points at that
     * path with .zip appended. A stale zip with that name is deleted beforehand.
     */
    private static File generateCoverageZipFile(List<String> coverageFileList) {
        String coverageZipFileName = "release-tw-8-31-29-stable_" + System.currentTimeMillis() + SystemInformation.getMid(VVApplication.getApplicationLike()) + "_ec";
        String coverageZipDir = SdCardConfigNames.DirConfig.zipDir.path();
        File coverageZipFile = new File(coverageZipDir, coverageZipFileName);
        String coverageZipPath = coverageZipFile.getAbsolutePath();
        String zipFilePath = coverageZipPath + ".zip";
        coverageZipFile = new File(zipFilePath);
        if (coverageZipFile.exists()) {
            safeDeleteFile(coverageZipFile);
        }
        FileUtil.zipFiles(coverageZipPath, coverageFileList, false);
        return coverageZipFile;
    }

    /**
     * Lists every non-empty file currently in the coverage directory, not just one group's files.
     * It is used only for the failure and retry statistics.
     */
    private static List<String> getCoverageFileList() {
        List<String> coverageFileList = new ArrayList<>();
        File[] coverageFileDirs = JacocoHelper.listCoverageFileDir();
        if (coverageFileDirs != null && coverageFileDirs.length > 0) {
            for (File file : coverageFileDirs) {
                if (file.length() == 0) {
                    // 没有覆盖率数据的文件不需要上传
                    continue;
                }
                coverageFileList.add(file.getAbsolutePath());
            }
        }
        return coverageFileList;
    }

    /**
     * listFiles returns null when the directory is missing or unreadable, and the caller checks
     * for that.
     */
    private static File[] listCoverageFileDir() {
        File coverageDir = new File(SdCardConfigNames.DirConfig.coverageDir.path());
        return coverageDir.listFiles();
    }

    /**
     * Uploads one branch-and-build group. The file list comes from every record of the group. All
     * form metadata comes from the first record, since every record in a group was keyed by the
     * same branch and build number.
     */
    private static void realStartUpload(Map.Entry<String, List<CoverageRecord>> entry) {
        List<CoverageRecord> groupRecords = entry.getValue();
        if (groupRecords == null || groupRecords.isEmpty()) {
            return;
        }
        List<String> coverageFileList2 = new ArrayList<>(groupRecords.size());
        for (CoverageRecord record : groupRecords) {
            coverageFileList2.add(record.getFilePath());
        }
        CoverageRecord groupRecord = groupRecords.get(0);
        // commitId为"0000"表示debug包编译的覆盖率，无效
        if ("0000".equals(groupRecord.getLastCommitId())) {
            LOGGER.info("ec file is generated by debug package");
            // Such groups are discarded without an upload: their files and all their rows are
            // deleted.
            safeDeleteCoverageFileDir(coverageFileList2);
            sDataBaseHelper.deleteRecord(groupRecord);
            return;
        }
        // The zip is temporary: the finally block deletes it whatever the outcome, while the
        // source .ec files are kept unless the upload succeeds.
        File zipFile = generateCoverageZipFile(coverageFileList2);
        OkHttpClient okHttpClient = new OkHttpClient();
        // Metadata goes as text form parts next to the zip part named upload-file. appName becomes
        // an empty string when null or empty, as it is for rows written before the app_name column
        // existed.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("upload-file", zipFile.getName(), RequestBody.create(MediaType.parse("application/zip"), zipFile))
                .addFormDataPart("uploadDesc", groupRecord.getDesc())
                .addFormDataPart("uploadUserId", groupRecord.getUserId())
                .addFormDataPart("buildType", groupRecord.getBuildType())
                .addFormDataPart("branch", groupRecord.getBranch())
                .addFormDataPart("buildNumber", groupRecord.getBuildNumber())
                .addFormDataPart("lastCommitId", groupRecord.getLastCommitId())
                //加一个默认的""
                .addFormDataPart("appName", TextUtils.isEmpty(groupRecord.getAppName()) ? "" : groupRecord.getAppName())
                .build();
        Request request = new Request.Builder()
                .url(sUploadUrl)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        Response response = null;
        String bodyStr = null;
        try {
            // A blocking call through the Firebase Performance wrapper, so the request is timed.
            // Any IO or parsing exception lands in the catch, which reports a failure and keeps
            // the group for a later run.
            response = FirebasePerfOkHttpClient.execute(call);
            ResponseBody body = response.body();
            bodyStr = body.string();
            LOGGER.debug(bodyStr);
            if (TextUtils.isEmpty(bodyStr)) {
                reportUploadFail();
                return;
            }
            JSONObject responseJson = JSON.parseObject(bodyStr);
            // getIntValue returns 0 when status is missing, which counts as a failure like any
            // value other than 200.
            int status = responseJson.getIntValue("status");
            //上传失败：
            if (status != 200) {
                reportUploadFail();
                return;
            } else {
                // A failure from an earlier group or run is followed up with a retry report before
                // this group's files and rows are cleared.
                if (sUploadFail) {
                    reportRetryUpload(zipFile.getAbsolutePath());
                }
                // 上传成功后需要把之前的覆盖率清除
                safeDeleteCoverageFileDir(coverageFileList2);
                sDataBaseHelper.deleteRecord(groupRecord);
            }
        } catch (Exception e) {
            LOGGER.error("http call error", e.getMessage());
            reportUploadFail();
        } finally {
            // Runs on every path once the zip was built, including the failure returns inside the
            // try.
            safeDeleteFile(zipFile);
        }
    }


    /**
     * Clears the failure flag first, then reports the current non-empty coverage files along with
     * the zip path; the zip is deleted right after this returns.
     */
    private static void reportRetryUpload(String zipFilePath) {
        sUploadFail = false;
        List<String> coverageFileList = getCoverageFileList();
        StatReporter4.reportCoverageRetryUpload(coverageFileList, zipFilePath);
    }

    /**
     * Raises the failure flag so the next successful group also sends a retry report.
     */
    private static void reportUploadFail() {
        sUploadFail = true;
        List<String> coverageFileList = getCoverageFileList();
        StatReporter4.reportCoverageUploadFail(coverageFileList);
    }

    /**
     * Deletes each listed path. Null or empty input does nothing, and safeDeleteFile skips files
     * that are already gone.
     */
    private static void safeDeleteCoverageFileDir(Collection<String> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        for (String filePath : collection) {
            File file = new File(filePath);
            safeDeleteFile(file);
        }
    }

    /**
     * Never throws. On API 26 and above, Files.delete gives the reason in a logged IOException;
     * older versions only get a false from File.delete, which is logged as a warning.
     */
    private static void safeDeleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Files.delete(file.toPath());
            } catch (IOException e) {
                LOGGER.error(e, "delete file fail Android O");
            }
            return;
        }
        if (!file.delete()) {
            LOGGER.warn("delete file fail Android old");
        }
    }

    /**
     * Builds the metadata row for a freshly written coverage file. The fixed build type, branch
     * and commit id tag which build produced the data, and the same branch string prefixes the
     * file names.
     */
    private static void saveUploadInfo(File coverageFile, String uploadDesc) {
        if (coverageFile == null) {
            return;
        }
        CoverageRecord coverageRecord = new CoverageRecord();
        // 可能没登录
        String uploadUserId = "not login";
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if (loginManager != null) {
            UserInfo userInfo = loginManager.queryUserInfo();
            if (userInfo != null) {
                // Appending an empty string turns the numeric id into text. The id stays not login
                // when there is no LoginManager or no user info.
                uploadUserId = userInfo.getUserId() + "";
            }
        }

        String buildNumber = HttpResponseChecker.getVersionName(VVApplication.getApplicationLike());
        String[] buildParams = buildNumber.split("\\.");
        coverageRecord.setFilePath(coverageFile.getAbsolutePath());
        coverageRecord.setDesc(uploadDesc);
        coverageRecord.setUserId(uploadUserId);
        coverageRecord.setBuildType("Release");
        coverageRecord.setBranch("release-tw-8-31-29-stable");
        // Only the last dot-separated part of the version name is kept, for example 1.2.3 gives 3;
        // a version name without dots is kept whole.
        coverageRecord.setBuildNumber(buildParams[buildParams.length - 1]);
        coverageRecord.setLastCommitId("a48c0c10727bf41cbe0f5f32589604fce1e625ac");
        // The app name comes from the service registered under the app config route. The inserted
        // row makes the file eligible for upload in this same run.
        IAppConfigService appConfigService = (IAppConfigService) router.ServiceRouter.getService("/app/appConfig");
        coverageRecord.setAppName(appConfigService.getAppName());
        sDataBaseHelper.insertRecord(coverageRecord);
    }

}
