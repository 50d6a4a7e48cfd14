package relationevent;

/** A relation learned from elsewhere (another page, the server): the videos of the user take it. */
public class RelationSyncEvent extends BaseRelationEvent {
    public RelationSyncEvent(long userId, int relation) {
        super(userId, relation);
    }
}
