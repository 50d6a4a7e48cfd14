/*
 * Shows the two lists one after the other as a single run of rows, each an item_topic_user layout
 * showing the user's nickname. The adapter keeps references to the lists it is given, not copies,
 * so the count and the rows follow whatever those lists hold when the adapter is next asked.
 */
package topicusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.TopicUsers;

import java.util.List;

/** A topic's users: its active users first, then those who joined (both lists are the screen's own). */
public class TopicUserListAdapter extends RecyclerView.Adapter<TopicUserListAdapter.UserViewHolder> {

    private final Context context;
    private final List<TopicUsers> activeUsers;
    private final List<TopicUsers> joinedUsers;

    public TopicUserListAdapter(Context context, List<TopicUsers> activeUsers, List<TopicUsers> joinedUsers) {
        this.context = context;
        this.activeUsers = activeUsers;
        this.joinedUsers = joinedUsers;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // Positions below the active count index into activeUsers, and the rest are shifted down
        // by that count. For example, 3 active and 2 joined users give 5 rows, and position 4 maps
        // to joinedUsers.get(1).
        TopicUsers user = position < activeUsers.size() ? activeUsers.get(position)
                : joinedUsers.get(position - activeUsers.size());
        holder.name.setText(user.getNickName());
    }

    @Override
    public int getItemCount() {
        return activeUsers.size() + joinedUsers.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        UserViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_topic_user_name);
        }
    }
}
