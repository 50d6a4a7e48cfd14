package gift;

/** One choice of how many gifts to send as a group: its text, count, image, colour and effect. */
public class SelectGroupGiftCountItem {

    private final String context;
    private final int groupCount;
    private final String imgUrl;
    private final int color;
    private final String effectID;

    public SelectGroupGiftCountItem(String context, int groupCount, String imgUrl, int color, String effectID) {
        this.context = context;
        this.groupCount = groupCount;
        this.imgUrl = imgUrl;
        this.color = color;
        this.effectID = effectID;
    }

    /** A single gift, with no text, image or effect of its own. */
    public static SelectGroupGiftCountItem defaultItem() {
        return new SelectGroupGiftCountItem("", 1, "", 0, "");
    }
}
