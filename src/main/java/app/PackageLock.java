package app;

/** The monitor that package-manager queries hold, so that they never overlap. */
public final class PackageLock {

    private PackageLock() {
    }
}
