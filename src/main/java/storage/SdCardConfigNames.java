package storage;

import android.content.Context;

import com.vv51.mvbox.VVApplication;

import java.io.File;

/** The app's folders: on the app's external storage when there is one, else its internal files. */
public class SdCardConfigNames {

    private static Context context() {
        return VVApplication.getApplicationLike().getApplication();
    }

    private static File preferredRoot() {
        File dir = context().getExternalFilesDir(null);
        return dir != null ? dir : context().getFilesDir();
    }

    private static File folder(File root, String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    /** Folders on the preferred storage. */
    public enum Preferred {
        SMALL_VIDEO_DIR("smallvideo"), ROOT("mvbox");

        private final String name;

        Preferred(String name) {
            this.name = name;
        }

        public File getFile() {
            return folder(preferredRoot(), name);
        }
    }

    /** The same folders in the app's internal files, when the preferred one can't be used. */
    public enum Fallback {
        SMALL_VIDEO_DIR("smallvideo");

        private final String name;

        Fallback(String name) {
            this.name = name;
        }

        public File getFile() {
            return folder(context().getFilesDir(), name);
        }
    }

    /** The folder of the chats' voice messages. */
    public enum Holder {
        INSTANCE;

        public File getDir() {
            return folder(preferredRoot(), "chatvoice");
        }
    }

    /** Folders of the app's web pages. */
    public enum Dirs {
        webCacheDir("webcache"), temp("temp"), anr("anr"), dumpDir("dump");

        private final String name;

        Dirs(String name) {
            this.name = name;
        }

        public String getPath() {
            return new File(preferredRoot(), name).getPath();
        }
    }

    /** The storage root the app's folders sit under (log zips name their entries from it). */
    public enum Dir {
        ROOT;

        public String getPath() {
            return preferredRoot().getPath();
        }
    }

    /** The folder of the images that web pages hand over to be shared. */
    public enum Folder {
        shareImage("shareimage");

        private final String name;

        Folder(String name) {
            this.name = name;
        }

        public String getPath() {
            return new File(preferredRoot(), name).getPath();
        }
    }

    /** Files of the app's folders. */
    public enum Files {
        anrTrace("anr/trace.txt");

        private final String name;

        Files(String name) {
            this.name = name;
        }

        public String getPath() {
            return new File(preferredRoot(), name).getPath();
        }
    }

    /** The app's own folder on the preferred storage. */
    public static final Preferred root = Preferred.ROOT;

    /** The storage root the app's folders sit under, and the app's own folder name in it. */
    public static final File sdcardDir = preferredRoot();
    public static final String mvboxRootPath = "mvbox";

    /** Folders inside the app's own folder. */
    public enum folders {
        tempImage("tempimage"), userIdentity("useridentity"), assets("assets");

        private final String name;

        folders(String name) {
            this.name = name;
        }

        public String getPath() {
            return folder(new File(sdcardDir, mvboxRootPath), name).getPath();
        }

        public File child(String child) {
            return new File(getPath(), child);
        }
    }

    /** The folder of downloaded apps. */
    public enum appDirs {
        appDir("app");

        private final String name;

        appDirs(String name) {
            this.name = name;
        }

        public String getPath() {
            return new File(new File(sdcardDir, mvboxRootPath), name).getPath();
        }
    }

    /** Folders of the chats' pictures; getPath ends with a separator, as callers join names to it. */
    public enum ImageDirs {
        COMPRESS("image/compress"), CHAT("image/chat");

        private final String name;

        ImageDirs(String name) {
            this.name = name;
        }

        public String getPath() {
            return folder(preferredRoot(), name).getPath() + File.separator;
        }

        public File getChildDir(String child) {
            return folder(new File(preferredRoot(), name), child);
        }
    }

    /** Work folders of the chats' media; getPath ends with a separator, as callers join names to it. */
    public enum Folders {
        videoTransCode("videotranscode");

        private final String name;

        Folders(String name) {
            this.name = name;
        }

        public String getPath() {
            return folder(preferredRoot(), name).getPath() + File.separator;
        }
    }

    /** The folder of the live room's downloaded backgrounds; getPath ends with a separator, as callers join names to it. */
    public enum Config {
        dirs("voicelivebg");

        private final String name;

        Config(String name) {
            this.name = name;
        }

        public String getPath() {
            return new File(preferredRoot(), name).getPath() + File.separator;
        }
    }

    /** The folders of the test-coverage files and their upload zips. */
    public enum DirConfig {
        coverageDir("coverage"), zipDir("coveragezip");

        private final String name;

        DirConfig(String name) {
            this.name = name;
        }

        public String path() {
            return folder(preferredRoot(), name).getPath();
        }
    }

    /** The folder the picked media are copied to where the system hands only their content URIs. */
    public enum PathConfig {
        INSTANCE,
        /** The cache folder (the crop pages' clipped video and cover). */
        CACHE;

        /** The folder of this constant: the cache folder for CACHE, the app's default folder otherwise. */
        public File getDir() {
            return this == CACHE ? folder(preferredRoot(), "cache") : preferredRoot();
        }

        public String getSandboxDir() {
            return folder(preferredRoot(), "sandbox").getPath() + File.separator;
        }

        /** The app's default folder, where files wait before they are moved to the shared storage. */
        public String getPath() {
            return preferredRoot().getPath();
        }

        /** The folder saved files are made in before they move to the shared storage; ends with a separator. */
        public String getSaveDir() {
            return folder(preferredRoot(), "save").getPath() + File.separator;
        }
    }
}
