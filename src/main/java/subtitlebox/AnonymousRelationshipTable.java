package subtitlebox;

/** Told about the actions of the subtitle box (the box calls none of them yet). */
public interface AnonymousRelationshipTable {
}
