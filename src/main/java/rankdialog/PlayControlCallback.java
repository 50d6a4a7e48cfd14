/*
 * Shows a rank list of short videos in a dialog. The list type picks both the title and the hot or
 * creation request. Each day tab calls showDay, which marks the tab, asks the server for that day
 * and, on the main thread, replaces the shown rows with the answer. timeType holds the day last
 * asked for, so an answer for a day no longer shown is dropped. The listener gets a copy of each
 * loaded list and, on a tap, the row's position with a copy of the rows.
 */
package rankdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoHotRankRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The short-video rank dialog of a video's page: the hot (list type 1) or creation (2) rank of
 * today (time type 1) or yesterday (2), asked with the video's id, one row per video with its
 * title and hot value. The day tabs switch the list; each list that comes is told to the
 * listener, and a tapped row goes to it with the list.
 */
public class PlayControlCallback extends DialogFragment {

    private static final Logger log = Logger.create(PlayControlCallback.class);

    public interface Listener {

        void onItemClick(int listType, int timeType, int pos, List<SmallVideoInfo> data);

        void onListLoaded(int listType, int timeType, List<SmallVideoInfo> data);
    }

    private int listType;
    private int timeType;
    private int videoId;
    private Listener listener;
    private final List<SmallVideoInfo> videos = new ArrayList<>();
    private ArrayAdapter<SmallVideoInfo> adapter;
    private TextView todayTab;
    private TextView yesterdayTab;

    public static PlayControlCallback newInstance(int listType, int timeType, int videoId, Listener listener) {
        PlayControlCallback dialog = new PlayControlCallback();
        Bundle args = new Bundle();
        args.putInt("list_type", listType);
        args.putInt("time_type", timeType);
        args.putInt("video_id", videoId);
        dialog.setArguments(args);
        // The listener is kept only in this field, not in the arguments. A dialog rebuilt from its
        // arguments alone has a null listener, which the null checks below allow for.
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Missing arguments fall back to the hot list (1) of today (1), and videoId falls back to
        // 0.
        listType = args.getInt("list_type", 1);
        timeType = args.getInt("time_type", 1);
        videoId = args.getInt("video_id");
        View view = inflater.inflate(R.layout.dialog_small_video_rank, container, false);
        ((TextView) view.findViewById(R.id.tv_small_video_rank_title))
                .setText(listType == 2 ? R.string.creation_rank : R.string.hot_rank);
        todayTab = view.findViewById(R.id.tv_small_video_rank_today);
        yesterdayTab = view.findViewById(R.id.tv_small_video_rank_yesterday);
        todayTab.setOnClickListener(v -> showDay(1));
        yesterdayTab.setOnClickListener(v -> showDay(2));
        ListView listView = view.findViewById(R.id.lv_small_video_rank);
        // The adapter is built over the videos list itself, so clearing and refilling that list,
        // then calling notifyDataSetChanged, redraws the rows.
        adapter = new ArrayAdapter<SmallVideoInfo>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, videos) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates or reuses the two-line row. Its text1 is then set to the
                // 1-based rank and title (position 0 shows "1. " and the title), and its text2 to
                // the hot value.
                View row = super.getView(position, convertView, parent);
                SmallVideoInfo video = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText((position + 1) + ". " + video.getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(String.valueOf(video.getHotRankValue()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (listener != null) {
                // A copy is handed out, so a later day's refill of videos does not change the
                // listener's list.
                listener.onItemClick(listType, timeType, position, new ArrayList<>(videos));
            }
        });
        // Loads the day given at creation; later tab taps switch it.
        showDay(timeType);
        return view;
    }

    private void showDay(int day) {
        // Set before the request, so the answer check below can tell whether this day is still the
        // one shown.
        timeType = day;
        todayTab.setSelected(day == 1);
        yesterdayTab.setSelected(day == 2);
        HttpApi api = (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        (listType == 2 ? api.getSmartVideoCreateRankList(day, videoId) : api.getSmartVideoHotRankList(day, videoId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SmartVideoHotRankRsp>() {
                    @Override
                    public void call(SmartVideoHotRankRsp rsp) {
                        // Drops an answer for a day that is no longer selected. For example,
                        // today's list arriving after yesterday was tapped leaves yesterday's
                        // request to fill the rows.
                        if (day != timeType || adapter == null) {
                            return;
                        }
                        // A null video list shows as no rows rather than failing.
                        List<SmallVideoInfo> list = rsp.getSmartVideos() == null ? new ArrayList<>() : rsp.getSmartVideos();
                        videos.clear();
                        videos.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onListLoaded(listType, day, new ArrayList<>(videos));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the rows already shown stay as they were.
                        log.error("rank list " + listType + "/" + day + " failed: " + e);
                    }
                });
    }
}
