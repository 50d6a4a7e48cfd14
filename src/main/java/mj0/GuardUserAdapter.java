/*
 * Shows guard records as rows, each with its photo, rank and end date. The adapter works on the
 * list object it was given: setGuardUsers empties and refills it and addGuardUsers appends to it,
 * so the caller's list changes along with them.
 */
package mj0;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardUserInfos;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.status.Status;

import java.util.List;

/** The rows of "my live guard": each guard's photo, rank and when the guard ends. */
public class GuardUserAdapter extends RecyclerView.Adapter<GuardUserAdapter.ViewHolder> {
    private final Context context;
    private final List<GuardUserInfos> guardUsers;

    public GuardUserAdapter(Context context, List<GuardUserInfos> guardUsers, Status status) {
        this.context = context;
        this.guardUsers = guardUsers;
    }

    public void setGuardUsers(List<GuardUserInfos> users) {
        // Replaces the content in place and redraws every row; users must not be null.
        guardUsers.clear();
        guardUsers.addAll(users);
        notifyDataSetChanged();
    }

    public void addGuardUsers(List<GuardUserInfos> users) {
        // The old size is the first new row's position: with 10 rows and 5 added, rows 10 to 14
        // are announced as inserted.
        int start = guardUsers.size();
        guardUsers.addAll(users);
        notifyItemRangeInserted(start, users.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_live_guard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GuardUserInfos guard = guardUsers.get(position);
        // Without user info or a photo, the image is not set.
        if (guard.getUserInfo() != null && guard.getUserInfo().getPhoto() != null) {
            holder.photo.setImageURI(Uri.parse(guard.getUserInfo().getPhoto()));
        }
        holder.rank.setText(String.valueOf(guard.getRank()));
        // Android's DateFormat writes the end time as year-month-day in the device's time zone.
        holder.expire.setText(DateFormat.format("yyyy-MM-dd", guard.getExprieTime()));
    }

    @Override
    public int getItemCount() {
        return guardUsers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee photo;
        final TextView rank;
        final TextView expire;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_my_live_guard_photo);
            rank = itemView.findViewById(R.id.tv_my_live_guard_rank);
            expire = itemView.findViewById(R.id.tv_my_live_guard_expire);
        }
    }
}
