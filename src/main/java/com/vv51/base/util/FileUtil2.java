package com.vv51.base.util;

import com.vv51.mvbox.vvbase.Md5;

import java.io.File;

/** File helpers of the publish flow: a path's file name, a file's MD5. */
public class FileUtil2 {

    public static String toFileName(String path) {
        return new File(path).getName();
    }

    public static String getMd5(File file) {
        return Md5.getMd5(file);
    }
}
