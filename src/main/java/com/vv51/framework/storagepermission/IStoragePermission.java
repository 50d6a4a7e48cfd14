/*
 * ARouter provider giving two arrays of storage permission names and one description string.
 */
package com.vv51.framework.storagepermission;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IStoragePermission extends IProvider {
    String[] getPrimaryPermissions();

    String[] getSecondaryPermissions();

    String getPermissionDesc();
}
