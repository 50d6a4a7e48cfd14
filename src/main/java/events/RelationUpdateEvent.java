package events;

/** EventId.eUpdateRelation: the relation (follow state) of the logged-in user to userId changed. */
public class RelationUpdateEvent extends EventArgs {

    public final String userId;
    public final int relation;

    public RelationUpdateEvent(String userId, int relation) {
        this.userId = userId;
        this.relation = relation;
    }
}
