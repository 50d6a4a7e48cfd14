/*
 * Backs a RecyclerView with its own copy of recommended users. setData replaces the whole list,
 * updateItem changes one row in place, and removeItem drops one row after checking that it still
 * belongs to the expected user. Each holder's bind sets the nickname and chooses the follow icon
 * from the user's follow code.
 */
package recommenduser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.RecommendUserRsp.RecommendUserInfo;

import java.util.ArrayList;
import java.util.List;

import spaceview.SpaceUserPresenter;

/** The users recommended in another user's space: each one's name and the signed-in user's follow state to them. */
public class RecommendUserAdapter extends RecyclerView.Adapter<RecommendUserAdapter.RecommendUserHolder> {
    private final SpaceUserPresenter presenter;
    private final List<RecommendUserInfo> data = new ArrayList<>();
    /**
     * When this context is set it is used to inflate rows; otherwise the parent's context is used.
     */
    private Context context;

    public RecommendUserAdapter(SpaceUserPresenter presenter) {
        this.presenter = presenter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<RecommendUserInfo> users) {
        // The given list is copied into the adapter's own list, so later changes to it do not
        // reach the rows. A null list empties the adapter.
        data.clear();
        if (users != null) {
            data.addAll(users);
        }
        notifyDataSetChanged();
    }

    public List<RecommendUserInfo> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    /** Shows bean (its follow state changed) in holder's row. */
    public void updateItem(RecommendUserHolder holder, RecommendUserInfo bean) {
        // If the holder is no longer bound, its position is -1 (NO_POSITION). The data is then
        // left as it is and only the holder's views are rebound, with no notify call.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < data.size()) {
            data.set(position, bean);
        }
        holder.bind(bean);
    }

    /** Removes the row at position when it is still userID's. */
    public void removeItem(int position, long userID) {
        // Checking the user id makes a stale position harmless. After row 2 is removed, a second
        // call for row 2 finds a different user there and returns.
        if (position < 0 || position >= data.size() || data.get(position).getUserID() != userID) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public RecommendUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This falls back to the parent's context when setContext was not called.
        Context ctx = context != null ? context : parent.getContext();
        return new RecommendUserHolder(LayoutInflater.from(ctx).inflate(R.layout.item_space_recommend_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendUserHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class RecommendUserHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView followImage;

        public RecommendUserHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_recommend_user_name);
            followImage = itemView.findViewById(R.id.iv_recommend_user_follow);
        }

        void bind(RecommendUserInfo bean) {
            nameText.setText(bean.getNickName());
            // Follow codes 1, 2 and 3 each select their own drawable. Any other value, such as 0,
            // shows the plain follow drawable.
            int follow = bean.getFoucs();
            followImage.setImageResource(follow == 1 ? R.drawable.ui_personage_personage_btn_alreadyconcerned_nor
                    : follow == 2 ? R.drawable.ui_personage_personage_btn_mutualattention_nor
                    : follow == 3 ? R.drawable.ui_personage_personage_btn_huiguan_nor
                    : R.drawable.ui_personage_personage_btn_follow_nor);
        }
    }
}
