package recommend;

/**
 * The home page's recommend entrances, which ConfImpl clears and loads again after each config
 * pull. Nothing in the program reads them, so the table keeps none.
 */
public class RankingDataTable {
    private static final RankingDataTable sInstance = new RankingDataTable();

    public static RankingDataTable getInstance() {
        return sInstance;
    }

    public void clearEntrances() {
    }

    public void loadEntrances() {
    }
}
