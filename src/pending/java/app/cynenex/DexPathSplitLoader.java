/*
 * Split loader strategy that verifies a split through DexSplitUtils, using the class loader's
 * "path" list and a DexPathFilter. It installs splits by building path elements reflectively with
 * PathElementsReflector. The static verifyDexSplit lets other strategies reuse the same check.
 */
package app.cynenex;

import java.io.File;
import java.util.Set;

/** Loads and installs dex splits through the "path" list. */
public final class DexPathSplitLoader implements SplitLoaderStrategy {
    @Override
    public boolean verifySplit(ClassLoader classLoader, File splitApk, File optimizedDir, boolean skipSplitCheck) {
        return verifyDexSplit(classLoader, splitApk, optimizedDir, skipSplitCheck);
    }

    public static boolean verifyDexSplit(ClassLoader classLoader, File splitApk, File optimizedDir, boolean skipSplitCheck) {
        return DexSplitUtils.verifySplit(classLoader, splitApk, optimizedDir, skipSplitCheck, new PathListAccessor(), "path", new DexPathFilter());
    }

    @Override
    public void installSplits(ClassLoader classLoader, Set<File> splits) {
        SplitLoaderUtils.installSplits(classLoader, splits, new PathElementsReflector());
    }
}
