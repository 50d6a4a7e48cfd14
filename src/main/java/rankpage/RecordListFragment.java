package rankpage;

/** The nearby tab: the works of the chosen location scope (city, province, country). */
public class RecordListFragment extends RankPage {

    private int locationScope;

    public int getLocationScope() {
        return locationScope;
    }

    /** A new scope; the tab in view reloads at once, the others when next shown. */
    public void setLocationScope(int scope, boolean reload) {
        locationScope = scope;
        if (reload) {
            loadData();
        }
    }

    @Override
    protected void onLoadData() {
    }
}
