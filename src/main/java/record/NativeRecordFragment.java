/*
 * Builds a list page in code, with a RecyclerView and an empty-state text stacked in a
 * FrameLayout. It subscribes to the DBReader's upload infos on the main thread, keeps only those
 * with upload settings, and refreshes the list, the empty text and the activity title together.
 * Each row shows the song's file title or the settings' file name, in a highlight color when its
 * key equals the activity's "upload_key" extra. The subscription is cancelled in onDestroyView.
 */
package record;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.UploadSettings;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The local recordings page's list (NativeRecordActivity): the recordings kept for upload
 * (DBReader.getAllUploadInfo, those with upload settings), by song title, the one the page was opened
 * for ("upload_key") marked; the page's title counts them, an empty list says so.
 */
public class NativeRecordFragment extends BaseFragment {
    private final Logger logger = Logger.createLogger(getClass());
    /**
     * This list only holds infos with non-null upload settings; onBindViewHolder relies on that
     * without checking.
     */
    private final List<DownloadInfo> records = new ArrayList<>();
    /**
     * The adapter reads records directly, so each change to records must be followed by a notify
     * call.
     */
    private final RowAdapter adapter = new RowAdapter();
    private TextView emptyText;
    private Subscription loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty text is added after the list, so it is drawn on top of it. It starts visible
        // until showRecords hides it.
        emptyText = new TextView(inflater.getContext());
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText(R.string.have_not_records);
        root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a DBReader nothing is loaded: the empty text stays visible and the title is left
        // unchanged.
        DBReader reader = getServiceProvider(DBReader.class);
        if (reader != null) {
            loading = reader.getAllUploadInfo().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showRecords, e -> logger.error(e, "getAllUploadInfo"));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops showRecords from touching a destroyed view's emptyText.
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    public void showRecords(List<DownloadInfo> infos) {
        // Each delivery replaces the list instead of adding to it. A null list leaves the page
        // empty.
        records.clear();
        if (infos != null) {
            for (DownloadInfo info : infos) {
                if (info.getUploadSettings() != null) {
                    records.add(info);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty text is shown exactly when the filtered list is empty.
        emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        if (getActivity() != null) {
            // An empty list gets the plain title; 3 records get native_record_count formatted with
            // 3.
            getActivity().setTitle(records.isEmpty() ? getString(R.string.native_record)
                    : ResourceUtil.formatString(R.string.native_record_count, records.size()));
        }
    }

    private String uploadKey() {
        // This gives null when the fragment is not attached to an activity.
        return getActivity() == null ? null : getActivity().getIntent().getStringExtra("upload_key");
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // This converts 14dp to pixels: at density 2.0 the padding is 28 px.
            int padding = (int) (parent.getResources().getDisplayMetrics().density * 14);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DownloadInfo info = records.get(position);
            UploadSettings settings = info.getUploadSettings();
            // settings is non-null because showRecords filtered on it; song can still be null.
            Song song = settings.getSong();
            TextView row = (TextView) holder.itemView;
            // The file name is used when there is no song or its title is empty.
            row.setText(song != null && !TextUtils.isEmpty(song.getFileTitle()) ? song.getFileTitle() : settings.getFileName());
            // The row whose key matches the page's upload key gets the red-tinted color; all
            // others get dark grey.
            row.setTextColor(TextUtils.equals(info.getKey(), uploadKey()) ? Color.parseColor("#FFFF4E46") : Color.parseColor("#FF222222"));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
