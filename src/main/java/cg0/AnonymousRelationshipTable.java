package cg0;

/** One animation file's download (invented name in the tree): its address is {@link #b()}. */
public class AnonymousRelationshipTable {
    private final String url;

    public AnonymousRelationshipTable(String url) {
        this.url = url;
    }

    /** The address the animation is downloaded from. */
    public String b() {
        return url;
    }
}
