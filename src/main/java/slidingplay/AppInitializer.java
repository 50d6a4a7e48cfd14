package slidingplay;

/** The sliding video page's presenter: asks for a video's original (the one it was shot with). */
public interface AppInitializer {

    /** edit: the original opens in the editor (true) or the recorder (false). */
    void queryOriginal(long videoId, boolean edit);
}
