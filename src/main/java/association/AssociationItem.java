package association;

import com.vv51.mvbox.repository.entities.http.SearchAssossRsp;

/**
 * One entry of a search list: its data, the item type the list's adapter shows it with, the tag
 * (keyword or entry page) it was found under and its index/position within its section.
 */
public class AssociationItem<T> {

    public T data;
    public int itemType;
    public String tag;
    public int index;
    public int position;

    /** An entry of the association list: an artist is item type 1, a song 2. */
    public AssociationItem(T data) {
        this.data = data;
        this.itemType = data instanceof SearchAssossRsp.ResultBean.ArtistsBean ? 1 : 2;
    }

    public AssociationItem(T data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    public AssociationItem(T data, int itemType, String tag) {
        this.data = data;
        this.itemType = itemType;
        this.tag = tag;
    }

    public int getItemType() {
        return itemType;
    }

    public void setType(int itemType) {
        this.itemType = itemType;
    }
}
