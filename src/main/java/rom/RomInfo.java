package rom;

/** The ROM's version that statistics reports send (romVersion), fetched once in the background. */
public final class RomInfo {

    public static volatile String romVersion;
    public static volatile boolean romVersionFetching;

    private RomInfo() {
    }
}
