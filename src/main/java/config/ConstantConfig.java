package config;

/**
 * Build-time switches. isMultiDex: whether the program runs split over several dex files (the
 * music box page reports its page stat only then); this build is one, so it is off.
 */
public final class ConstantConfig {

    public static boolean isMultiDex = false;

    private ConstantConfig() {
    }
}
