/*
 * Declares an ARouter provider contract for installing packages. One method hands a
 * BeautyShapeItem and an Intent to an installer, and the other installs an APK file using an
 * Activity.
 */
package com.vv51.mvbox.checkupdate;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;

import beauty.BeautyShapeItem;

/**
 * 安装包操作
 */
public interface IInstallPackage extends IProvider {
    void launchInstaller(BeautyShapeItem beautyShapeItem, Intent intent);

    /**
     * 安装apk
     *
     * @param activity 上下文
     * @param file     apk文件
     *
     */
    void installApk(Activity activity, File file);
}
