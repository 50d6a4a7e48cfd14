package samecity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;

import logging.Logger;

/**
 * The same-city tab's data of a title bar: the city chosen (a picker's result, request 309) names
 * the tab and is told to the data-changed listener. What the tab's panel lists for the city is not
 * in the tree, so loading has nothing to fetch.
 */
public class SameCityDataView implements SameCityDataViewHolder.SameCityView {

    /** The picker's result extra with the city's name (a guess: the picker is not in the tree). */
    public static final String EXTRA_CITY = "city";

    private static final int TAB_SAME_CITY = 1;

    private final Logger logger = Logger.create(getClass());
    private final Context context;
    private final SlidingTabLayout tabLayout;
    private final SameCityDataProvider provider;
    private final SameCityDataViewHolder holder = new SameCityDataViewHolder();
    private Runnable dataChangedListener;
    private String city;

    public SameCityDataView(Context context, SlidingTabLayout tabLayout, SameCityDataProvider provider) {
        this.context = context;
        this.tabLayout = tabLayout;
        this.provider = provider;
    }

    public void setOnDataChangedListener(Runnable listener) {
        this.dataChangedListener = listener;
    }

    public SameCityDataViewHolder getHolder() {
        return holder;
    }

    public String getCity() {
        return city;
    }

    public void loadData() {
        logger.debug("loadData: city=" + city + " (the panel's content is not in the tree)");
    }

    @Override
    public void refresh() {
        loadData();
    }

    public void onTabShown() {
        logger.debug("onTabShown: view=" + holder.getSelectedTab());
    }

    /** Back to no city chosen, the city's feed selected. */
    public void reset() {
        city = null;
        holder.selectTab(0);
    }

    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_CITY) == null) {
            return;
        }
        city = data.getStringExtra(EXTRA_CITY);
        holder.selectTab(0);
        TextView title = tabLayout == null ? null : tabLayout.getTitleViewByPosition(TAB_SAME_CITY);
        if (title != null) {
            title.setText(TabTitleFormatter.format(city));
        }
        if (dataChangedListener != null) {
            dataChangedListener.run();
        }
    }
}
