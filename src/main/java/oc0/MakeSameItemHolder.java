/*
 * Holds one video row of the make-same list. create inflates the row, and the constructor looks up
 * the cover and title views once. bind fills them from a video's info each time the list reuses
 * the row.
 */
package oc0;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** A video of the make-same list: its cover and title. */
public class MakeSameItemHolder extends RecyclerView.ViewHolder {

    private final BaseSimpleDrawee coverView;
    private final TextView titleView;

    private MakeSameItemHolder(View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.sv_svideo_makesame_item_cover);
        titleView = itemView.findViewById(R.id.tv_svideo_makesame_item_title);
    }

    public static MakeSameItemHolder create(ViewGroup parent, Context context) {
        // Inflates with the given context rather than the parent's, and leaves the row unattached,
        // since the list attaches it itself.
        return new MakeSameItemHolder(LayoutInflater.from(context).inflate(R.layout.item_svideo_makesame_item_p09, parent, false));
    }

    public void bind(SmallVideoInfo info) {
        coverView.setImageURI(info.getCover());
        titleView.setText(info.getTitle());
    }
}
