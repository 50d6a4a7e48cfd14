package com.vv51.mvbox.util.jacoco;

import com.vv51.mvbox.BuildFlags;

/** The build the coverage comes from (invented name in the tree). */
final class CareGroupTable {

    private CareGroupTable() {
    }

    static boolean isDebugBuild() {
        return BuildFlags.debug;
    }
}
