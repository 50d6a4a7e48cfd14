package beauty;

/**
 * What IInstallPackage.launchInstaller opens the installer with, beside the intent. Nothing in the
 * tree implements or calls it, so it has no members.
 */
public interface BeautyShapeItem {
}
