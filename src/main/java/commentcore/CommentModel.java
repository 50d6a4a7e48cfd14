package commentcore;

/** The comment data of one work's comment screen (the manager keeps one per content). */
public class CommentModel {
}
