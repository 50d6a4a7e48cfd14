package rankpage;

/** The popularity rank tab; its period (1 day, 2 week, 3 month, 4 all time) is picked from the rank menu. */
public class RecitePage extends RankPage {

    private int rankPeriod = 1;

    public int getRankPeriod() {
        return rankPeriod;
    }

    /** A new period reloads the rank. */
    public void setRankPeriod(int rankPeriod) {
        if (this.rankPeriod != rankPeriod) {
            this.rankPeriod = rankPeriod;
            loadData();
        }
    }

    @Override
    protected void onLoadData() {
    }
}
