package attentionliveitem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.home.newattention.livelist.view.AttentionLiveHeadView;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomInfo;

/**
 * A followed user's live or room: the cover in the head view, themed by the live type (0 a K
 * room, 1 a live), pulsing while it is live, and the title under it.
 */
public class LiveRoomViewHolder extends RecyclerView.ViewHolder {

    private final AttentionLiveHeadView head;
    private final TextView title;
    private UserFollowLiveAndRoomInfo info;

    public LiveRoomViewHolder(@NonNull View itemView) {
        super(itemView);
        head = itemView.findViewById(R.id.alh_attention_live_head);
        title = itemView.findViewById(R.id.tv_attention_live_title);
    }

    public void bind(UserFollowLiveAndRoomInfo info) {
        this.info = info;
        String cover = info.getCoverImageUrl() != null ? info.getCoverImageUrl() : info.getCover();
        head.setHeadImage(cover);
        head.setViewType(info.getLiveType(), 0);
        title.setText(info.getTitle());
        refresh();
    }

    /** Starts the head's pulse while the live runs, stops it otherwise. */
    public void refresh() {
        if (info != null && info.getIsLive()) {
            head.show();
        } else {
            head.hide();
        }
    }
}
