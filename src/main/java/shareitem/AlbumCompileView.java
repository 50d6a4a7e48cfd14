package shareitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

/** A cell of the big video's share panel (item_small_video_share): the share item's icon and name. */
public class AlbumCompileView extends RecyclerView.ViewHolder {

    private final ImageView icon;
    private final TextView name;

    public AlbumCompileView(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_share_icon);
        name = itemView.findViewById(R.id.tv_share_name);
    }

    public void bindItem(AlbumListAdapter item) {
        icon.setImageResource(item.getIconRes());
        name.setText(item.getName());
    }
}
