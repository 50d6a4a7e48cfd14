package fragmentation;

/** An activity's fragment helper as its subclasses see it; nothing in the tree calls a member of it. */
public interface CareGroupTable {
}
