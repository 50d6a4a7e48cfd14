/*
 * Builds class loader path elements by calling the path list's makePathElements method through
 * ReflectionUtils with the files to add, and returns the result as an array.
 */
package app.cynenex;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class PathElementsReflector implements PathElementsMaker {
  @Override
  public Object[] makePathElements(
      Object dexPathList,
      List<? extends File> filesToAdd,
      File optimizedDirectory,
      List<IOException> suppressedExceptions) {
    return (Object[]) ReflectionUtils.invokeMethod(
        dexPathList,
        "makePathElements",
        Object[].class,
        List.class,
        filesToAdd);
  }
}
