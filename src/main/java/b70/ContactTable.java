/*
 * Binds the "@ me" messages to rows of picture, name, text and time, from a list the page fills.
 * setData replaces the list, addAll appends a further page and addItem puts a new message on top.
 * None of them notifies the RecyclerView, so the caller must do that after each change. A tap on
 * the picture opens the sender's personal space.
 */
package b70;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.http.VvRecvAtmeMsgResult;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.util.ArrayList;
import java.util.List;

/**
 * The "@ me" list's rows: who mentioned the user (a tap on the picture opens their space), what
 * they wrote and when.
 */
public class ContactTable extends RecyclerView.Adapter<ContactTable.Holder> {

    private final AlbumListAdapter presenter;
    private final Activity activity;
    private final List<VvRecvAtmeMsgResult> items = new ArrayList<>();

    public ContactTable(AlbumListAdapter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public void setData(List<VvRecvAtmeMsgResult> data) {
        items.clear();
        // data must not be null; the old rows are already cleared before it is read.
        items.addAll(data);
    }

    public void addAll(List<VvRecvAtmeMsgResult> data) {
        items.addAll(data);
    }

    public void addItem(VvRecvAtmeMsgResult item) {
        // Index 0 puts the newest message first and shifts every other row down by one.
        items.add(0, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the activity rather than from the parent's context gives the rows the
        // activity's theme.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_at_me_p10, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VvRecvAtmeMsgResult item = items.get(position);
        holder.photo.setImageURI(item.getPhoto1());
        holder.name.setText(item.getNickName());
        holder.content.setText(item.getAtmeContent());
        holder.time.setText(item.getCreateTimeByFormat());
        // The listener captures this row's item, so it is replaced on each bind, and a recycled
        // row opens the user it now shows.
        holder.photo.setOnClickListener(v -> PersonalSpaceActivity.startDynamic(activity, item.getUserId(), null));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee photo;
        final TextView name;
        final TextView content;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.bsd_at_me_photo);
            name = itemView.findViewById(R.id.tv_at_me_name);
            content = itemView.findViewById(R.id.tv_at_me_content);
            time = itemView.findViewById(R.id.tv_at_me_time);
        }
    }
}
