/*
 * Split loader strategy for "zip" splits. SplitLoaderUtils.verifySplit checks them with the "zip"
 * kind, and SplitLoaderUtils installs them through a ZipPathCollector.
 */
package app.cynenex;

import java.io.File;
import java.util.Set;

/** Loads and installs zip splits. */
public final class ZipSplitLoader implements SplitLoaderStrategy {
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
