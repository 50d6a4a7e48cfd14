package resinger;

/** The resing screen's presenter: the song's info, its rank and the rank's actions. */
public interface ResingerPresenter {
    void start();

    void onExitConfirmed(String text);

    void shareRank(long rankId);

    void challenge(long rankId);

    void loadRankWithLocation(String latitude, String longitude);

    void loadRankWithoutLocation();
}
