package com.vv51.mvbox.util;

/** Version names such as "2.1.10" compared part by part as numbers ("2.1.10" > "2.1.9"). */
public class VersionUtils {

    /** Negative, zero or positive as ver1 is older than, the same as or newer than ver2. */
    public static int compare(String ver1, String ver2) {
        String[] parts1 = ver1.trim().split("\\.");
        String[] parts2 = ver2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (part1 != part2) {
                return Integer.compare(part1, part2);
            }
        }
        return 0;
    }
}
