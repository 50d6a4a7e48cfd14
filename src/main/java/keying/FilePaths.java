/*
 * Keeps, for one kind of recording, the keying pictures. These are the list on show, which the
 * caller sets and which is addressed by position, and the picked records and the current picture,
 * both stored as JSON in a private preferences file. It also keeps the downloaded files under
 * files/keying/<name>. Position-based methods look the picture up in the shown list and do
 * nothing, or return null or 0, when the position is out of range. A picture's local path is the
 * one saved under "path_<drawId>" when present, otherwise the picture's own field; reference
 * counts and the current path both go through that rule. Call load to restore records and the
 * current picture.
 */
package keying;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import download.FileDownloader;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The keying (background picture) store of one kind of recording: the pictures on show, the ones
 * the user picked (records, kept across runs), the current one, and the downloaded files, in the
 * app's files under the store's name.
 */
public class FilePaths {

    /**
     * One OkHttp client for every store, so all downloads share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final SharedPreferences prefs;
    private final File dir;
    /**
     * Replaced wholesale by setPics, which keeps the caller's list itself; never null.
     */
    private List<GetLiveDrawPicRsp.LiveDrawPic> pics = new ArrayList<>();
    /**
     * Persisted as a string set by saveRecords, so their order is not kept across load.
     */
    private final List<GetLiveDrawPicRsp.LiveDrawPic> records = new ArrayList<>();
    private GetLiveDrawPicRsp.LiveDrawPic currentPic;
    /**
     * The one download in flight, if any; startDownload cancels it before starting another.
     */
    private Call download;

    protected FilePaths(Context context, String name) {
        // The application context is preferred so the per-process singleton stores built on this
        // class hold no screen.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences("keying_" + name, Context.MODE_PRIVATE);
        dir = new File(app.getFilesDir(), "keying/" + name);
    }

    /** Reads the records and the current picture back. */
    public void load() {
        // Cleared first, so calling load twice does not duplicate records; entries whose JSON
        // fails to parse are dropped.
        records.clear();
        for (String json : prefs.getStringSet("records", new java.util.HashSet<>())) {
            GetLiveDrawPicRsp.LiveDrawPic pic = GetLiveDrawPicRsp.LiveDrawPic.fromJson(json);
            if (pic != null) {
                records.add(pic);
            }
        }
        // With no saved current picture, currentPic becomes null and getCurrentDrawId reports 0.
        String current = prefs.getString("current", null);
        currentPic = current == null ? null : GetLiveDrawPicRsp.LiveDrawPic.fromJson(current);
    }

    private void saveRecords() {
        // The whole set is rewritten each time; apply writes it in the background.
        java.util.Set<String> set = new java.util.HashSet<>();
        for (GetLiveDrawPicRsp.LiveDrawPic pic : records) {
            set.add(pic.toJson());
        }
        prefs.edit().putStringSet("records", set).apply();
    }

    public List<GetLiveDrawPicRsp.LiveDrawPic> getPics() {
        return pics;
    }

    public void setPics(List<GetLiveDrawPicRsp.LiveDrawPic> pics) {
        this.pics = pics == null ? new ArrayList<>() : pics;
    }

    private GetLiveDrawPicRsp.LiveDrawPic picAt(int pos) {
        return pos >= 0 && pos < pics.size() ? pics.get(pos) : null;
    }

    private GetLiveDrawPicRsp.LiveDrawPic recordOf(int drawId) {
        for (GetLiveDrawPicRsp.LiveDrawPic pic : records) {
            if (pic.getDrawId() == drawId) {
                return pic;
            }
        }
        return null;
    }

    /** Keeps the picture the user picked. */
    public void recordPic(GetLiveDrawPicRsp.LiveDrawPic pic) {
        // A record with the same drawId is replaced, so picking a picture again updates it instead
        // of adding a second entry.
        GetLiveDrawPicRsp.LiveDrawPic old = recordOf(pic.getDrawId());
        if (old != null) {
            records.remove(old);
        }
        records.add(pic);
        saveRecords();
    }

    /** How many records use the same local file as the picture. */
    public int getRefCount(GetLiveDrawPicRsp.LiveDrawPic pic) {
        // Counts records whose resolved path equals the picture's. For example, records 3 and 4
        // both saved under one file give 2 for either, and a null picture gives 0.
        String path = pic == null ? null : getLocalPath(pic);
        if (path == null) {
            return 0;
        }
        int count = 0;
        for (GetLiveDrawPicRsp.LiveDrawPic record : records) {
            if (path.equals(getLocalPath(record))) {
                count++;
            }
        }
        return count;
    }

    public int getRefCountAt(int pos) {
        return getRefCount(picAt(pos));
    }

    private String getLocalPath(GetLiveDrawPicRsp.LiveDrawPic pic) {
        // The saved path wins over the picture's own field, so a path set by setLocalPath is still
        // found when the shown list is replaced by fresh picture objects.
        String path = prefs.getString("path_" + pic.getDrawId(), null);
        return path != null ? path : pic.getLocalFilePath();
    }

    public boolean hasLocalFile(int drawId) {
        // Only the saved path counts, and only if that file is still on disk.
        String path = prefs.getString("path_" + drawId, null);
        return path != null && new File(path).exists();
    }

    public void setLocalPath(int pos, String path) {
        GetLiveDrawPicRsp.LiveDrawPic pic = picAt(pos);
        if (pic != null) {
            pic.setLocalFilePath(path);
            // Written both to the picture object and to preferences, keyed by drawId.
            prefs.edit().putString("path_" + pic.getDrawId(), path).apply();
        }
    }

    /** Forgets the picture's downloaded file and deletes it. */
    public void clearLocal(int pos) {
        GetLiveDrawPicRsp.LiveDrawPic pic = picAt(pos);
        if (pic == null) {
            return;
        }
        // Only the saved path is deleted and forgotten. Afterwards getLocalPath falls back to the
        // picture's own field, which this does not change.
        String path = prefs.getString("path_" + pic.getDrawId(), null);
        if (path != null) {
            new File(path).delete();
        }
        prefs.edit().remove("path_" + pic.getDrawId()).apply();
    }

    /** Drops the picture's record, with its file when no other record uses it. */
    public void deleteRecord(int pos, boolean needDeleteFile) {
        GetLiveDrawPicRsp.LiveDrawPic pic = picAt(pos);
        if (pic == null) {
            return;
        }
        // File removal depends only on needDeleteFile; no reference count is checked here.
        if (needDeleteFile) {
            clearLocal(pos);
        }
        GetLiveDrawPicRsp.LiveDrawPic record = recordOf(pic.getDrawId());
        if (record != null) {
            records.remove(record);
            saveRecords();
        }
    }

    public String getMd5(int pos) {
        GetLiveDrawPicRsp.LiveDrawPic pic = picAt(pos);
        return pic == null ? null : pic.fileMd5;
    }

    public void setCurrentPic(GetLiveDrawPicRsp.LiveDrawPic pic) {
        currentPic = pic;
        // Android treats a null string as removal of the key, so clearing the current picture also
        // clears it for the next load.
        prefs.edit().putString("current", pic == null ? null : pic.toJson()).apply();
    }

    /** The picture at pos becomes the one in use. */
    public void markPlaying(int pos) {
        GetLiveDrawPicRsp.LiveDrawPic pic = picAt(pos);
        if (pic != null) {
            setCurrentPic(pic);
        }
    }

    public String getLocalPath() {
        return currentPic == null ? null : getLocalPath(currentPic);
    }

    public int getCurrentDrawId() {
        return currentPic == null ? 0 : currentPic.getDrawId();
    }

    /** Where the current picture is in the list (the first one when it is not there). */
    public int getInitialIndex(boolean deleteMode) {
        // With no current picture the id is 0, so a shown picture with drawId 0 would match. For
        // example, current id 12 at index 2 returns 2, and an id not shown returns 0.
        int drawId = getCurrentDrawId();
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).getDrawId() == drawId) {
                return i;
            }
        }
        return 0;
    }

    /** Downloads the picture's file (its video for a video picture) into the store's folder. */
    public void startDownload(int pos, boolean isDelete, FileDownloader.DownloadListener2 listener) {
        GetLiveDrawPicRsp.LiveDrawPic pic = picAt(pos);
        // Video pictures fetch videoFileUrl, others picUrl. An out-of-range position leaves url
        // null and reports error -1 at once.
        String url = pic == null ? null
                : pic.getFileType() == GetLiveDrawPicRsp.LiveDrawPic.FILE_TYPE_VIDEO ? pic.videoFileUrl : pic.picUrl;
        if (url == null || url.isEmpty()) {
            listener.OnDownloadError(-1);
            return;
        }
        // The file name joins drawId and the URL's last segment: drawId 7 with a URL ending in
        // /a.png gives 7_a.png.
        String name = pic.getDrawId() + "_" + url.substring(url.lastIndexOf('/') + 1);
        File target = new File(dir, name);
        // Any earlier download is cancelled first, and OkHttp reports the cancelled call through
        // its onFailure.
        pause();
        download = CLIENT.newCall(new Request.Builder().url(url).build());
        // The callbacks run on OkHttp's worker thread, so the listener must switch threads itself
        // before touching views.
        download.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
                listener.OnDownloadError(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status is passed to the listener as the error code.
                    if (!r.isSuccessful() || r.body() == null) {
                        listener.OnDownloadError(r.code());
                        return;
                    }
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length, so total may be -1 in
                    // progress reports.
                    long total = r.body().contentLength();
                    long done = 0;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            // Progress fires after every chunk of up to 8192 bytes, with the flag
                            // false throughout.
                            listener.OnDownloadProgress(total, done, false);
                        }
                    }
                    // Reached only after both streams are closed, so the listener gets the path of
                    // a fully written file; a failed read or write reports -1 instead.
                    listener.OnDownloadCompleted(target.getAbsolutePath());
                } catch (java.io.IOException e) {
                    listener.OnDownloadError(-1);
                }
            }
        });
    }

    /** Stops a running download. */
    public void pause() {
        if (download != null) {
            // Nulling the call makes a second pause, or release, a no-op.
            download.cancel();
            download = null;
        }
    }

    public void release() {
        pause();
    }
}
