package musiclibrary;

/**
 * The music library page's presenter (MyMusicLibraryActivity): it hears the page's create/destroy
 * and resume/pause, and shows the counts of the personal lists.
 */
public interface MusicLibraryContract extends activitysubscriber.AnonymousRelationshipTable,
        activitysubscriber.CareGroupTable {
}
