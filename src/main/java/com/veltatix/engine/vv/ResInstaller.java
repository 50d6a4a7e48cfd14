/*
 * Installs bundled asset packages through the asset package manager of the NvsStreamingContext
 * singleton. installFromDir walks one level of subdirectories and turns each matching file into a
 * ResInfo holding id, type, path and optional licence path. installInternal2 then installs each
 * one, upgrading an installed package only when the file carries a higher version. typeToCode maps
 * the extension to the manager's type code, and InstallAssetCode turns a numeric result into a
 * description for the log.
 */
package com.veltatix.engine.vv;

import android.text.TextUtils;

import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;
import com.veltatix.base.utils.LogUtils;

import java.io.File;

public class ResInstaller {

    //内置资源包安装在这个目录下
    public void installFromDir(String dirPath) {
        dirPath = PlayControlCallback.resolvePath(dirPath);
        File f = new File(dirPath);
        if (!f.exists()) {
            return;
        }
        // Only direct subdirectories are scanned; loose files in the root directory are ignored.
        File[] subDirs = f.listFiles(pathname -> pathname.isDirectory());
        for (File subDir : subDirs) {
            // The filter's dir argument is the subdirectory itself, so a file is kept only when
            // its name ends with the folder name, e.g. "theme/abc.theme" is kept while
            // "theme/abc.lic" is not.
            File[] files = subDir.listFiles((dir, name) -> name.endsWith(dir.getName()));
            for (File file : files) {
                ResInfo info = ResInfo.fromFile(file);
                if (info != null) {
                    installInternal2(info);
                }
            }
        }
    }

    private void installInternal2(ResInfo info) {
        NvsAssetPackageManager mv2 = NvsStreamingContext.getInstance().getAssetPackageManager();
        StringBuilder sb = new StringBuilder();
        int type = typeToCode(info.fileType);
        // sb receives the package id reported by the manager; it is read afterwards both for the
        // version lookup and to overwrite packageId.
        int result = mv2.installAssetPackage(info.path, info.licPath, type, true, sb);
        int newVersion;
        // Result 2 is the already-installed code in InstallAssetCode; the installed version is
        // compared with the version read from the file before anything is changed.
        if (result == 2) {
            //已经安装
            info.version = mv2.getAssetPackageVersion(sb.toString(), type);
            newVersion = mv2.getAssetPackageVersionFromAssetPackageFilePath(info.path);
            // Equal or lower file versions leave the installed package untouched, e.g. installed 3
            // and file 3 means no upgrade.
            if (newVersion > info.version) {
                //安装的包version小于APP的，需要升级
                result = mv2.upgradeAssetPackage(info.path, null, type, false, sb);
                if (result == 0) {
                    // version is only advanced when the upgrade returns 0, so after a failed
                    // upgrade it still holds the installed version.
                    info.version = newVersion;
                }
            }
        } else {
            if (result == 0) {
                info.version = mv2.getAssetPackageVersion(sb.toString(), type);
            } else {
                LogUtils.e("installInternal() error, error=" + result + " des=" + InstallAssetCode.getDes(result) + " resInfo=" + info);
            }
        }
        // When the manager returns no id, packageId keeps the file-name prefix set by fromFile.
        if (!TextUtils.isEmpty(sb.toString())) {
            info.packageId = sb.toString();
        }

        LogUtils.d("installInternal() installed, result=" + result + "resInfo=" + info);
    }


    // maps the file extension to the asset package type code
    private int typeToCode(String type) {
        switch (type) {
            case "videofx":
                return 0;
            case "videotransition":
                return 1;
            case "captionstyle":
                return 2;
            case "animatedsticker":
                return 3;
            case "theme":
                return 4;
            case "compoundcaption":
                return 7;
            case "captioncontext":
                return 8;
            case "captionrenderer":
                return 9;
            case "captionanimation":
                return 10;
            case "captioninanimation":
                return 11;
            case "captionoutanimation":
                return 12;

            default:
                return 4;
        }
    }


    private static class ResInfo {
        public String packageId;
        public int version;
        public String fileType;
        public String path;
        public String licPath;

        public static ResInfo fromFile(File file) {
            // A name such as "a.b.videofx" gives packageId "a" and fileType "videofx", with the
            // licence looked up as "a.lic" in the same folder.
            String[] items = file.getName().split("\\.");
            // A name without a dot yields one item, so it is skipped by returning null.
            if (items == null || items.length <= 1) {
                return null;
            }
            ResInfo info = new ResInfo();
            info.path = file.getAbsolutePath();
            info.packageId = items[0];
            info.fileType = items[items.length - 1];
            info.licPath = file.getParent() + File.separator + items[0] + ".lic";
            File lic = new File(info.licPath);
            if (!lic.exists()) {
                // A null licence path is passed on to installAssetPackage when the .lic file is
                // absent.
                info.licPath = null;
            }
            return info;
        }

        @Override
        public String toString() {
            return "ResInfo{" +
                    "packageId='" + packageId + '\'' +
                    ", version=" + version +
                    ", fileType='" + fileType + '\'' +
                    ", path='" + path + '\'' +
                    ", licPath='" + licPath + '\'' +
                    '}';
        }
    }

    public enum InstallAssetCode {
        ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR(0, "安装成功"),
        ASSET_PACKAGE_MANAGER_ERROR_NAME(1, "名称错误"),
        ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED(2, "已经安装"),
        ASSET_PACKAGE_MANAGER_ERROR_WORKING_INPROGRESS(3, "安装或升级正在进行中"),
        ASSET_PACKAGE_MANAGER_ERROR_NOT_INSTALLED(4, "尚未安装"),
        ASSET_PACKAGE_MANAGER_ERROR_IMPROPER_STATUS(5, "不正确状态"),
        ASSET_PACKAGE_MANAGER_ERROR_DECOMPRESSION(6, "解压错误"),
        ASSET_PACKAGE_MANAGER_ERROR_INVALID_PACKAGE(7, "无效包"),
        ASSET_PACKAGE_MANAGER_ERROR_ASSET_TYPE(8, "资源类型错误"),
        ASSET_PACKAGE_MANAGER_ERROR_PERMISSION(9, "许可错误"),
        ASSET_PACKAGE_MANAGER_ERROR_META_CONTENT(10, "元内容错误"),
        ASSET_PACKAGE_MANAGER_ERROR_SDK_VERSION(11, "SDK版本错误"),
        ASSET_PACKAGE_MANAGER_ERROR_UPGRADE_VERSION(12, "升级版本错误"),
        ASSET_PACKAGE_MANAGER_ERROR_IO(13, "输入输出错误"),
        ASSET_PACKAGE_MANAGER_ERROR_RESOURCE(14, "资源错误"),
        ;

        public int code;
        public String des;

        InstallAssetCode(int code, String des) {
            this.code = code;
            this.des = des;
        }

        /**
         * Looks up by position, so it relies on each code matching its declaration order (0 to
         * 14); a code of 15 or more returns null.
         */
        static String getDes(int code) {
            if (code >= values().length) {
                return null;
            } else {
                return values()[code].des;
            }
        }
    }
}
