package smallvideo;

/**
 * The short-video tab a share was made from, for the share statistics. No screen of this build
 * records its tab, so the name is empty.
 */
public class SmallVideoTabUtil {

    public static String getTabName() {
        return "";
    }
}
