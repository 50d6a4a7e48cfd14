package relationevent;

/** A user's relation to the signed-in user changed (follow, unfollow...): the user and the new relation. */
public class BaseRelationEvent {
    private final long userId;
    private final int relation;

    public BaseRelationEvent(long userId, int relation) {
        this.userId = userId;
        this.relation = relation;
    }

    public long getUserId() {
        return userId;
    }

    /** The new relation; 0 and 3 are the ones a followed list refreshes on. */
    public int getRelation() {
        return relation;
    }
}
