package tb0;

/** The lyrics of a work without a KTV lyric effect. */
public class AnonymousRelationshipTable implements PlayControlCallback {
}
