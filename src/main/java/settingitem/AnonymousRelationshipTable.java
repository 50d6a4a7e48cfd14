package settingitem;

/** The storage row (type 8): shows the space the cache takes. */
public class AnonymousRelationshipTable extends ContactTable {
    private String usedSpace;

    public AnonymousRelationshipTable(String title) {
        super(8, title);
    }

    public String getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(String usedSpace) {
        this.usedSpace = usedSpace;
    }
}
