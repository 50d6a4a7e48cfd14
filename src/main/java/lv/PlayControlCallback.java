/*
 * List adapter that shows one row per school name, filled from the latest search result.
 */
package lv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

/** The school search page's rows: one school name each. */
public class PlayControlCallback extends BaseAdapter {
    private final Context context;
    private final List<String> schools = new ArrayList<>();

    public PlayControlCallback(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list into its own list; passing null empties the rows, and the empty view
     * then shows.
     */
    public void setSchools(List<String> schools) {
        this.schools.clear();
        if (schools != null) {
            this.schools.addAll(schools);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public String getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across searches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered, and inflates one only the first time.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_my_edit_university, parent, false);
        ((TextView) view.findViewById(R.id.tv_school_name)).setText(getItem(position));
        return view;
    }
}
