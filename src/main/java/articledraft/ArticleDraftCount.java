package articledraft;

/** How many article drafts a user has saved locally. */
public class ArticleDraftCount {

    public int nativeCount;

    public int cloudCount;
}
