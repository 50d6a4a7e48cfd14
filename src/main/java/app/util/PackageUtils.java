package app.util;

/** The app's package helpers: the lock its package-info reads share (VersionUpdateSubscriber). */
public final class PackageUtils {

    private PackageUtils() {
    }
}
