/*
 * Builds the find page's sections by hand inside LinearLayouts instead of using an adapter view.
 * Callers set the two lists, then call addAdvertisementView and addWealthLevelView with a parent.
 * Each of those inflates a titled section with one row per entry and adds nothing when its list is
 * empty. Every section that is added is remembered, so clear can take those views off the
 * container given to the constructor and drop both lists.
 */
package hx;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.NewFindAdvertisement;
import com.vv51.mvbox.repository.entities.WealthLevelRank;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The find page's sections under its head: the advertised activities (picture and title each) and
 * the day's wealth rank (place, photo and name each), each a titled block added to the page's
 * container; {@link #clear} takes them off again before a refresh.
 */
public class NewFindAdapter {

    private final LayoutInflater inflater;
    private final LinearLayout container;
    /**
     * Holds the section views in the order they were added; clear walks this list to remove them.
     */
    private final List<View> added = new ArrayList<>();
    /**
     * Never null: the setters replace a null list with an empty one, so the add methods can call
     * isEmpty safely.
     */
    private List<NewFindAdvertisement> advertisements = new ArrayList<>();
    private List<WealthLevelRank> wealthLevelRanks = new ArrayList<>();

    public NewFindAdapter(Activity activity, LinearLayout container) {
        this.inflater = LayoutInflater.from(activity);
        this.container = container;
    }

    public void clear() {
        for (View view : added) {
            container.removeView(view);
        }
        added.clear();
        // Because clear drops the lists, a later add call draws nothing until new lists are set.
        advertisements = new ArrayList<>();
        wealthLevelRanks = new ArrayList<>();
    }

    public void setAdvertisements(List<NewFindAdvertisement> advertisements) {
        // The given list is stored as is; the adapter does not copy it.
        this.advertisements = advertisements == null ? new ArrayList<>() : advertisements;
    }

    public void setWealthLevelRanks(List<WealthLevelRank> wealthLevelRanks) {
        this.wealthLevelRanks = wealthLevelRanks == null ? new ArrayList<>() : wealthLevelRanks;
    }

    public void addAdvertisementView(LinearLayout parent) {
        if (advertisements.isEmpty()) {
            return;
        }
        ViewGroup rows = addSection(parent, R.string.new_find_advertisements);
        for (NewFindAdvertisement advertisement : advertisements) {
            addRow(rows, advertisement.getPicture(), advertisement.getTitle());
        }
    }

    public void addWealthLevelView(LinearLayout parent) {
        if (wealthLevelRanks.isEmpty()) {
            return;
        }
        ViewGroup rows = addSection(parent, R.string.new_find_wealth_rank);
        for (WealthLevelRank rank : wealthLevelRanks) {
            // Rank 3 with the nickname "Ann" gives the row text "3. Ann".
            addRow(rows, rank.getPhoto(), rank.getRankingNo() + ". " + rank.getNickName());
        }
    }

    private ViewGroup addSection(LinearLayout parent, int titleRes) {
        // Inflating against the parent without attaching gives the section the parent's layout
        // params; it is then added explicitly so that it can be recorded.
        View section = inflater.inflate(R.layout.item_new_find_section, parent, false);
        ((TextView) section.findViewById(R.id.tv_new_find_section_title)).setText(titleRes);
        parent.addView(section);
        added.add(section);
        // Rows go into this inner container, below the title, not into the section's root.
        return section.findViewById(R.id.ll_new_find_section_rows);
    }

    private void addRow(ViewGroup rows, String picture, String text) {
        View row = inflater.inflate(R.layout.item_new_find_row, rows, false);
        FrescoImageLoader.loadImage((BaseSimpleDrawee) row.findViewById(R.id.sv_new_find_row_image), picture);
        ((TextView) row.findViewById(R.id.tv_new_find_row_text)).setText(text);
        rows.addView(row);
    }
}
