package bgmsearch;

/** A keyword of the background music search history, as the history table keeps it. */
public class BgmSearchHistoryEntity {
}
