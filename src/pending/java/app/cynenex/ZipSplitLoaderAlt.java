/*
 * Behaves the same as ZipSplitLoader, line for line: SplitLoaderUtils verifies with the "zip" kind
 * and installs through a ZipPathCollector, so the two classes give identical results.
 */
package app.cynenex;

import java.io.File;
import java.util.Set;

/** Actual implementation to load and install zip splits. */
public final class ZipSplitLoaderAlt implements SplitLoaderStrategy {
  @Override
  public boolean verifySplit(
      ClassLoader classLoader, File splitApk, File optimizedDir, boolean skipSplitCheck) {
    return SplitLoaderUtils.verifySplit(classLoader, splitApk, optimizedDir, skipSplitCheck, "zip");
  }

  @Override
  public void installSplits(ClassLoader classLoader, Set<File> splits) {
    SplitLoaderUtils.installSplits(classLoader, splits, new ZipPathCollector());
  }
}
