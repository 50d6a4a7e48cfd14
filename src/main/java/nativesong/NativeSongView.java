/*
 * Shows the FoundSong rows the model sends as checkable rows and passes the add tap to the model
 * as an action. onInit must run before any MSG_FOUND message, since it sets countText and attaches
 * the adapter. The rows share FoundSong objects with the model, so a tap here sets the flag the
 * model reads when adding.
 */
package nativesong;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ReleasableChorusView;

import java.util.ArrayList;
import java.util.List;

import viewaction.ChorusView;

/**
 * The add-to-local-songs page's view (layout view_add_native_song, in the page or in a container): the
 * device's songs the model found, a check per row, the count found; back closes the page, add sends the
 * add action with the checked songs.
 */
public class NativeSongView extends ChorusView implements ReleasableChorusView {
    private final ViewGroup container;
    private final List<FoundSong> songs = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private View root;
    private TextView countText;

    public NativeSongView(BaseFragmentActivity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    @Override
    public int getViewId() {
        return R.id.ll_add_native_song;
    }

    @Override
    public void onInit() {
        // Without a container the layout becomes the whole activity content; with one it is
        // inflated with attachToRoot false and then added by hand, so it is added exactly once.
        if (container == null) {
            activity.setContentView(R.layout.view_add_native_song);
            root = activity.findViewById(getViewId());
        } else {
            root = LayoutInflater.from(activity).inflate(R.layout.view_add_native_song, container, false);
            container.addView(root);
        }
        RecyclerView list = root.findViewById(R.id.rv_add_native_song);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        countText = root.findViewById(R.id.tv_add_native_song_count);
        // Back finishes the activity directly, without going through the model.
        root.findViewById(R.id.iv_back).setOnClickListener(v -> activity.finish());
        // The model reads the checked flags on its own FoundSong objects; nothing is passed from
        // this view with the action.
        root.findViewById(R.id.tv_add_native_song).setOnClickListener(v -> notifyAction(NativeSongModel.ACTION_ADD));
    }

    @Override
    public void release() {
        // Only this view's list is cleared; the FoundSong objects remain in the model's list.
        songs.clear();
    }

    @Override
    public void onAction(int code) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Message message) {
        if (message.what == NativeSongModel.MSG_FOUND) {
            songs.clear();
            // message.obj is the model's found list; only its references are copied, so both lists
            // hold the same objects.
            songs.addAll((List<FoundSong>) message.obj);
            // For example, with 12 songs found the count string is formatted with 12.
            countText.setText(activity.getString(R.string.native_song_found, songs.size()));
            adapter.notifyDataSetChanged();
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox row = new CheckBox(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            row.setOnClickListener(v -> {
                // The position is read at click time because a holder may have been rebound to
                // another row; a click at NO_POSITION, while the adapter is updating, is not
                // stored.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    songs.get(position).setChecked(row.isChecked());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckBox row = (CheckBox) holder.itemView;
            FoundSong song = songs.get(position);
            row.setText(song.getSong().getFileTitle() + " - " + song.getSong().getSinger());
            // Setting the check from the FoundSong on every bind stops a recycled row from showing
            // the check of the row it showed before.
            row.setChecked(song.isChecked());
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
}
