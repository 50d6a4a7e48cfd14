package app.cynenex;

import java.io.File;

/** Allow all splits to be installed. */
public final class AlwaysAcceptFilter implements SplitFilter {
  @Override
  public boolean isValidSplit(Object pathList, File optimizedRoot, File splitApk) {
    // Ignores all arguments, so this filter never rejects a split.
    return true;
  }
}
