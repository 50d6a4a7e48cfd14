package relationevent;

/** The signed-in user changed a relation (posted on the event bus): pages showing the user's videos update. */
public class RelationUpdateEvent extends BaseRelationEvent {
    public RelationUpdateEvent(long userId, int relation) {
        super(userId, relation);
    }
}
