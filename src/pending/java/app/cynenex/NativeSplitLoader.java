/*
 * Split loader strategy that reuses DexPathSplitLoader's verification unchanged and installs
 * splits through SplitLoaderUtils with a PathElementsReflector, just as DexPathSplitLoader does.
 */
package app.cynenex;

import java.io.File;
import java.util.Set;

/** Loads and installs dex splits through the "path" list. */
public final class NativeSplitLoader implements SplitLoaderStrategy {
  @Override
  public boolean verifySplit(
      ClassLoader classLoader, File splitApk, File optimizedDir, boolean skipSplitCheck) {
    return DexPathSplitLoader.verifyDexSplit(
        classLoader, splitApk, optimizedDir, skipSplitCheck);
  }

  @Override
  public void installSplits(ClassLoader classLoader, Set<File> splits) {
    SplitLoaderUtils.installSplits(classLoader, splits, new PathElementsReflector());
  }
}
