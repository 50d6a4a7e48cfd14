package cg0;

/** One animation file's download (invented name in the tree): its address is {@link #getHttpUrl()}. */
public class AnonymousRelationshipTable {
    private final String url;

    public AnonymousRelationshipTable(String url) {
        this.url = url;
    }

    /** The address the animation is downloaded from. */
    public String getHttpUrl() {
        return url;
    }
}
