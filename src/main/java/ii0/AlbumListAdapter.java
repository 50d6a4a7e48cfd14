/*
 * Creates in code a full-width title row that shows a fixed string. The view holder's constructor
 * is private, so e1 is the only way to get one.
 */
package ii0;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

/** The title row of the article's typeface list (row type 1, not bound): e1 makes it. */
public class AlbumListAdapter extends RecyclerView.ViewHolder {

    private AlbumListAdapter(TextView itemView) {
        super(itemView);
    }

    public static AlbumListAdapter e1(@NonNull ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = DensityUtil2.dip2px(parent.getContext(), 15f);
        // 15dp on three sides and a third of that below, for example 45px and 15px at density 3.0.
        view.setPadding(padding, padding, padding, padding / 3);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(R.string.vp_font_all);
        return new AlbumListAdapter(view);
    }
}
