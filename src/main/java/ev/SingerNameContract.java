package ev;

/** The singer index page's data: the singers of a category and which of them the user follows. */
public interface SingerNameContract {

    void loadSingers(String categoryId);

    void getFollowSingerIds();
}
