package rankpage;

/** The hot rank tab of the resing screen (third page). */
public class HotRankFragment extends RankPage {

    @Override
    protected void onLoadData() {
    }
}
