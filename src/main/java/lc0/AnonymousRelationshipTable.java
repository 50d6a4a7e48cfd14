package lc0;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

/** The location page's single row when the place has no videos: the short-video lists' empty text. */
public class AnonymousRelationshipTable extends RecyclerView.ViewHolder {

    private AnonymousRelationshipTable(TextView itemView) {
        super(itemView);
    }

    public static AnonymousRelationshipTable create(ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svideo_makesame_empty_p09, parent, false);
        view.setText(R.string.svideo_empty_list_title);
        return new AnonymousRelationshipTable(view);
    }
}
