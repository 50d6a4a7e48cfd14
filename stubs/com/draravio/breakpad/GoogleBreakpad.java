// Stand-in for the vendor's Google Breakpad binding (a native crash reporter, libbreakpad.so; no
// registry serves it and native code can't load on the JVM). It keeps the dump folder and the
// custom keys it is given; no native crash handler is installed, so no dump is written.
package com.draravio.breakpad;

import java.util.HashMap;
import java.util.Map;

public class GoogleBreakpad {

    private static String dumpDir;
    private static final Map<String, String> customKeys = new HashMap<>();

    public static synchronized void init(String dir) {
        dumpDir = dir;
    }

    public static synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
