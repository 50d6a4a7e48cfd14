/*
 * Split loader strategy like DexPathSplitLoader, except that it verifies through the "path" list
 * with AlwaysAcceptFilter, so the filter step accepts every split. Installation goes through
 * PathElementsReflector.
 */
package app.cynenex;

import java.io.File;
import java.util.Set;

/** Loads and installs dex splits through the "path" list, accepting every split. */
public final class PathSplitLoader
implements SplitLoaderStrategy {
    public PathSplitLoader(int n) {
    }

    @Override
    public boolean verifySplit(ClassLoader classLoader, File splitApk, File optimizedDir, boolean skipSplitCheck) {
        return DexSplitUtils.verifySplit(classLoader, splitApk, optimizedDir, skipSplitCheck, new PathListAccessor(), "path", new AlwaysAcceptFilter());
    }

    @Override
    public void installSplits(ClassLoader classLoader, Set<File> splits) {
        SplitLoaderUtils.installSplits(classLoader, splits, new PathElementsReflector());
    }
}
