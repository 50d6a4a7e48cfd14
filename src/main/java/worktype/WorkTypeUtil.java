package worktype;

/** The work type of an album's type: both use the same codes (1 music, 2 article, 3 small video). */
public final class WorkTypeUtil {

    private WorkTypeUtil() {
    }

    public static int convertType(int albumType) {
        return albumType;
    }
}
