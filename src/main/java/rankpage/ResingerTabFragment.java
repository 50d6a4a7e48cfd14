package rankpage;

/** The singers tab of the resing screen (fourth page). */
public class ResingerTabFragment extends RankPage {

    @Override
    protected void onLoadData() {
    }
}
