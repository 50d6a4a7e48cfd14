/*
 * Turns base64 image strings in the "data:image/xxx;base64,<payload>" form into files and deletes
 * such files later. saveBase64StrImg splits off the header, decodes the payload and takes the file
 * extension from the header. It then writes the bytes under a timestamp name in the given folder,
 * or in the share-image folder when called through saveBase64StrImgToSharePath. An empty string is
 * returned for malformed input, undecodable data or a write error.
 */
package com.vv51.mvbox.selfview.webview;

import com.vv51.mvbox.util.Base64Util;
import com.vv51.mvbox.vvlive.utils.FileDealUtil;

import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import storage.SdCardConfigNames;

/**
 * base64 图片转换成文件，或者删除
 */
public class ImgBase64ToFileUtil {

    private static Logger sLog = Logger.getLogger(ImgBase64ToFileUtil.class);

    /**
     * The name is a 15-digit millisecond timestamp followed by ext, which should include its own
     * dot. Two calls in the same millisecond with the same ext give the same name.
     */
    public static String createFileName(String ext) {//扩展名.扩展后缀
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        String time = timeFormat.format(new Date());
        String fileName = time + ext;
        return fileName;
    }

    /**
     * Creates the share-image folder if it is missing; failures are only logged, and the path is
     * returned anyway.
     */
    public static String createShareImagePath() {
        String path = SdCardConfigNames.Folder.shareImage.getPath();
        try {
            File targetFile = new File(path);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
        } catch (Exception e) {
            sLog.error(e);
        }
        return path;
    }


    /**
     * Null or empty paths are ignored; otherwise the file is removed through FileDealUtil.
     */
    public static void deleteFile(String path) {
        if (path == null || "".equals(path))
            return;

        File photoFile = new File(path);
        String filePath = photoFile.getPath();
        File file = new File(filePath);
        FileDealUtil.deleteFile(file);
    }

    /**
     * For example "data:image/png;base64" becomes ".png". The comma is already gone, because the
     * caller split on it.
     */
    private static String getBase64ImgExe(String prefix) {
        //data:image/xxx;base64,
        return prefix.replace("data:image/", ".").replace(";base64", "");
    }


    /**
     * base64 转换成图片
     *
     * @param base64Str
     * @param parentBasePath image存储路径
     * @return 返回图片的路径
     */
    public static String saveBase64StrImg(String base64Str, String parentBasePath) {
        String filePath = "";

        // A string with no comma yields one element and is rejected; only element 1 is decoded, so
        // any text after a second comma is dropped.
        String[] base64Arry = base64Str.split(",");
        if (base64Arry.length < 2) {
            sLog.error("saveBase64StrImg() base64str format error");
            return "";
        }

        byte[] data = Base64Util.decode(base64Arry[1]);

        if (null == data) {
            return "";
        }

        // The extension is taken from the header as given, so a header without "data:image/"
        // passes through mostly unchanged into the file name.
        String exe = getBase64ImgExe(base64Arry[0]);

        if (!parentBasePath.endsWith(File.separator))
            parentBasePath += File.separator;

        filePath = parentBasePath + createFileName(exe);

        for (int i = 0; i < data.length; ++i) {
            if (data[i] < 0) {
                data[i] += 256;
            }
        }

        OutputStream os = null;
        try {
            File file = new File(filePath);
            // An existing file of the same name is not an error; FileOutputStream truncates it and
            // overwrites it.
            if (!file.exists()) {
                file.createNewFile();
            }
            os = new FileOutputStream(file);
            os.write(data);
            os.flush();

        } catch (IOException e) {
            // Write errors are logged, any partial file is removed and "" is returned.
            sLog.error(e, "Error accessing file");
            deleteFile(filePath);
            filePath = "";
        } finally {
            // Closing happens on both the success path and the failure path; a close error is
            // logged and does not change the returned path.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    sLog.error(e, "finally IOException");
                }
            }
        }

        return filePath;
    }

    public static String saveBase64StrImgToSharePath(String base64Str) {
        return saveBase64StrImg(base64Str, createShareImagePath());
    }

}
