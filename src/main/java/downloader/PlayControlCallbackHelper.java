/*
 * Runs each download request as one task on a single worker thread: backgrounds first, then the
 * dynamic package, then the fonts named in its JSON. It hands the outcome to the loader, which
 * drops it unless its key is still the latest. Files are written as .part and renamed only when
 * complete, so a file present under its final name is treated as finished. Zip entries and font
 * names that resolve outside their folder make that part fail.
 */
package downloader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.player.record.save.template.TempPackageBean;
import com.vv51.mvbox.player.record.save.template.downloader.impl.DownloadTemplateKey;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import logging.Logger;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads record templates into the app's files ({@code record_template/}): each background
 * picture, and the dynamic part (the template package: its PAG file, its description JSON and
 * the fonts the description names). A file is named by its md5 (which the template's entities
 * make the md5 of its url when the server gives none: a name, not a check of the content), so a
 * file already there is not fetched again.
 * The package is unpacked when it is a zip; its first {@code .pag} file is the template's PAG file
 * and its first {@code .json} file its description (the package's layout is a guess).
 */
public class PlayControlCallbackHelper {

    /**
     * A single instance, so all downloads share one worker thread and one root folder.
     */
    private static final PlayControlCallbackHelper INSTANCE = new PlayControlCallbackHelper();

    private final Logger logger = Logger.create(PlayControlCallbackHelper.class);
    /**
     * One thread: requests queue up and run one after another, and a file fetched by an earlier
     * task is seen as present by a later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private File rootDir;

    public static PlayControlCallbackHelper getInstance() {
        return INSTANCE;
    }

    /** Where the templates go (the app's files unless set, as a test does). */
    public void setRootDir(File rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Created lazily on first use, from the worker thread, unless a folder was set through
     * setRootDir first.
     */
    private File root() {
        if (rootDir == null) {
            Context context = VVApplication.getApplicationLike();
            rootDir = new File(context.getFilesDir(), "record_template");
        }
        return rootDir;
    }

    /**
     * Fetches copies of the backgrounds and the dynamic part off the main thread and tells the
     * loader of them with their local files, the backgrounds that failed and whether the dynamic
     * part failed.
     */
    public void download(TemplateBackgroundResult background, TemplateDynamicResult dynamic, BeautyShapeItem loader) {
        // The key is built and given to the loader before any work is queued, so a result from an
        // earlier request on the same loader is dropped when it arrives.
        DownloadTemplateKey key = DownloadTemplateKey.createDownloadTemplateKey(background, dynamic);
        loader.onStart(key);
        // The worker fills local paths into the objects these copy methods return, and those are
        // what the loader receives; null inputs stay null.
        TemplateBackgroundResult backgroundCopy = background == null ? null : background.copyBackgroundListResult();
        TemplateDynamicResult dynamicCopy = dynamic == null ? null : dynamic.copyTemplateDynamicResult();
        executor.execute(() -> {
            List<TemplateBackgroundData> failed = new ArrayList<>();
            if (backgroundCopy != null && backgroundCopy.getTemplateBackgroundDataList() != null) {
                for (TemplateBackgroundData data : backgroundCopy.getTemplateBackgroundDataList()) {
                    // A failed background is listed and the others go on. The loader marks itself
                    // failed when this list is not empty.
                    if (!downloadBackground(data)) {
                        failed.add(data);
                    }
                }
            }
            // No dynamic part counts as success. Otherwise any failure in the package, its PAG
            // file or its fonts sets the flag.
            boolean dynamicFailed = dynamicCopy != null && !downloadDynamic(dynamicCopy);
            loader.onResult(key, backgroundCopy, failed, dynamicCopy, dynamicFailed);
        });
    }

    private boolean downloadBackground(TemplateBackgroundData data) {
        String url = data.getBackgroundUrl();
        // A missing or empty url counts as a failed background.
        if (url == null || url.isEmpty()) {
            return false;
        }
        File file = new File(new File(root(), "background"), fileName(url, data.getBackgroundMd5()));
        if (!fetch(url, file)) {
            return false;
        }
        data.setLocalPath(file.getAbsolutePath());
        return true;
    }

    private boolean downloadDynamic(TemplateDynamicResult dynamic) {
        String url = dynamic.getDynamicUrl();
        if (url == null || url.isEmpty()) {
            return false;
        }
        // Each template gets its own folder, named by its dynamic id, holding the package and
        // anything unpacked from it.
        File dir = new File(new File(root(), "dynamic"), String.valueOf(dynamic.getDynamicId()));
        File file = new File(dir, fileName(url, dynamic.getFileMd5()));
        if (!fetch(url, file)) {
            return false;
        }
        try {
            // A package that is not a zip stays as fetched. If its name ends in .pag, it is then
            // found as the PAG file itself.
            if (isZip(file)) {
                unzip(file, dir);
            }
            // Searched after unzipping, so the PAG file may sit in a subfolder of the archive.
            File pag = findFile(dir, ".pag");
            if (pag == null) {
                logger.errorFormat("no pag file in the template %s", url);
                return false;
            }
            dynamic.setPagLocalPath(pag.getAbsolutePath());
            File config = findFile(dir, ".json");
            // A missing JSON file is not a failure: the PAG path is kept and no fonts are fetched.
            if (config != null) {
                String json = read(config);
                dynamic.setPagConfigJson(json);
                TempPackageBean bean = JSON.parseObject(json, TempPackageBean.class);
                if (bean != null && bean.getFontList() != null) {
                    // Fonts are set on the result only when all of them were fetched.
                    if (!downloadFonts(bean.getFontList())) {
                        return false;
                    }
                    dynamic.setFontList(bean.getFontList());
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            logger.error(e, "read the template " + url);
            return false;
        }
    }

    private boolean downloadFonts(List<TempPackageBean.Font> fonts) {
        File dir = new File(root(), "font");
        for (TempPackageBean.Font font : fonts) {
            // A font lacking a url or a file name is skipped, not failed.
            if (font.getUrl() == null || font.getFontFile() == null) {
                continue;
            }
            File file = new File(dir, font.getFontFile());
            // A file name such as ../x would leave the font folder, and that fails the whole font
            // step.
            if (!isInside(dir, file)) {
                logger.errorFormat("font outside the folder: %s", font.getFontFile());
                return false;
            }
            if (!fetch(font.getUrl(), file)) {
                return false;
            }
            // The folder is stored with a trailing separator, the font with its full path.
            font.setLocalPathDir(dir.getAbsolutePath() + File.separator);
            font.setLocalPath(file.getAbsolutePath());
        }
        return true;
    }

    /** The file's name: its md5 when known (so a changed file is fetched anew), else the url's last part. */
    private static String fileName(String url, String md5) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (md5 == null || md5.isEmpty()) {
            // A url ending in / leaves an empty name, so the url's hash code in decimal is used
            // instead.
            return name.isEmpty() ? String.valueOf(url.hashCode()) : name;
        }
        // Only the text from the last dot is kept: b.tar.gz gives the md5 plus .gz, and a name
        // with no dot gives the bare md5.
        int dot = name.lastIndexOf('.');
        return md5 + (dot >= 0 ? name.substring(dot) : "");
    }

    /** The url into file, unless the file is there; false when it can't be had. */
    private boolean fetch(String url, File file) {
        // Any file under the final name is taken as complete, since only finished downloads are
        // renamed to it.
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        // Bytes go to name.part first, so a cut download never sits under the final name.
        File part = new File(file.getPath() + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = NetManager.getInstance().getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                logger.errorFormat("download %s: %s", url, response.code());
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                copy(in, out);
            }
        } catch (IOException | RuntimeException e) {
            logger.error(e, "download " + url);
            part.delete();
            return false;
        }
        // Any file that appeared meanwhile is deleted so the rename can take its place. The result
        // is false if the rename fails.
        file.delete();
        return part.renameTo(file);
    }

    private static boolean isInside(File dir, File file) {
        try {
            // Canonical paths resolve .. and links. The added separator keeps a sibling such as
            // font2 from passing as inside font.
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isZip(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // Checks the four bytes that open a zip's local file header: P, K, 3, 4. A shorter
            // file reads -1 and is not a zip.
            return in.read() == 'P' && in.read() == 'K' && in.read() == 3 && in.read() == 4;
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        // The same separator rule as isInside: each entry's canonical path must lie under this
        // folder, or the whole unpack throws.
        String base = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made for entries whose folder has no directory entry of its own.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // Copies just this entry, as the zip stream reports end of input at the
                    // entry's end.
                    copy(in, os);
                }
            }
        }
    }

    private static File findFile(File dir, String suffix) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        // Sorted so the pick is stable: within one folder, the first matching name in path order
        // wins.
        java.util.Arrays.sort(files);
        for (File file : files) {
            // Files in a folder are checked before any subfolder, and the suffix match ignores
            // case.
            if (file.isFile() && file.getName().toLowerCase().endsWith(suffix)) {
                return file;
            }
        }
        for (File file : files) {
            // Depth first, skipping folders whose names start with __MACOSX.
            if (file.isDirectory() && !file.getName().startsWith("__MACOSX")) {
                File found = findFile(file, suffix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            // Decoded as UTF-8 whatever the file holds.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Stops at -1, the end of input.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
