package association;

/**
 * One entry of a search list: its data, the item type the list's adapter shows it with (from the
 * data when it is an ItemTypeProvider, else given), the tag or entry page it was found under and
 * its index/position within its section.
 */
public class AssociationItem<T> {

    public T data;
    public int itemType;
    public String tag;
    public String enterFrom;
    public int index;
    public int position;

    public AssociationItem(T data) {
        this.data = data;
        if (data instanceof ItemTypeProvider) {
            this.itemType = ((ItemTypeProvider) data).getItemType();
        }
    }

    public AssociationItem(T data, String tag) {
        this(data);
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
