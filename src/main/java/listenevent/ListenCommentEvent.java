package listenevent;

import com.vv51.mvbox.util.Pair2;

/**
 * A quick comment was sent to a just-listen work: the page flies the comment's icon (at iconXY,
 * of iconSize) to the comment count at itemIndex.
 */
public class ListenCommentEvent {

    private final String avid;
    private final long toUserId;
    private final int itemIndex;
    private final Pair2<Integer, Integer> iconXY;
    private final Pair2<Integer, Integer> iconSize;

    public ListenCommentEvent(String avid, long toUserId, int itemIndex,
                              Pair2<Integer, Integer> iconXY, Pair2<Integer, Integer> iconSize) {
        this.avid = avid;
        this.toUserId = toUserId;
        this.itemIndex = itemIndex;
        this.iconXY = iconXY;
        this.iconSize = iconSize;
    }

    public String getAvid() {
        return avid;
    }

    public long getToUserId() {
        return toUserId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public Pair2<Integer, Integer> getIconXY() {
        return iconXY;
    }

    public Pair2<Integer, Integer> getIconSize() {
        return iconSize;
    }
}
