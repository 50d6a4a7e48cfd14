package event;

/**
 * A follow change of the signed-in user toward another (posted on greenrobot's bus): whether it
 * went through, and the relation it left (as the attention buttons count it).
 */
public class AnonymousRelationshipTable {
    private final boolean success;
    private final int relationship;

    public AnonymousRelationshipTable(boolean success, int relationship) {
        this.success = success;
        this.relationship = relationship;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRelationship() {
        return relationship;
    }
}
