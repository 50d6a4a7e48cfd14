// Stand-in for FreeReflection (me.weishu:free_reflection; JitPack/JCenter only, not served).
// The real unseal() lifts Android's hidden-API restrictions with native tricks; on the JVM
// (and Robolectric) there are none to lift, so it only answers success (0).
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
