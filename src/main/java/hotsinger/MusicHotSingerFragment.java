/*
 * Loads one page of hot singers when the view is made, turns each JSON artist into a SingerInfo
 * and shows them in a ListView whose empty view stands in while there are no rows. A row tap opens
 * that singer's page. The adapter's follow button calls toggleFollow, which sends a follow or an
 * unfollow request depending on the singer's current flag and, on success, flips the flag and
 * redraws. Both requests deliver their answers on the main thread, and the answer handlers check
 * isAdded before touching the page.
 */
package hotsinger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.MusicboxAdapterSingerInfo;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.MusicHotSingerRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The music tab's hot singers: one page of getRecHotArtists in the singer list's rows; a row opens
 * the singer's page, its button follows or unfollows the singer.
 */
public class MusicHotSingerFragment extends Fragment {

    /**
     * Only page 1 is ever asked for, with this size; no later page is requested.
     */
    private static final int PAGE_SIZE = 50;

    private MusicboxAdapterSingerInfo adapter;
    private final List<SingerInfo> singers = new ArrayList<>();

    public static MusicHotSingerFragment newInstance() {
        return new MusicHotSingerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_hot_singer, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.music_hot_singer_title);
        // Back finishes the whole activity, not just this fragment.
        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().finish());
        ListView listView = view.findViewById(R.id.lv_hot_singer);
        // The empty view shows before the answer arrives, after a failure and when the server
        // sends no artists.
        listView.setEmptyView(view.findViewById(R.id.tv_hot_singer_empty));
        adapter = new MusicboxAdapterSingerInfo(requireContext());
        adapter.setListener(this::toggleFollow);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // getItem returns an Object, so the instanceof check passes only SingerInfo rows to
            // openSinger.
            Object item = adapter.getItem(position);
            if (item instanceof SingerInfo) {
                openSinger((SingerInfo) item);
            }
        });
        // The request goes out each time the view is created, so a recreated view loads again.
        loadSingers();
        return view;
    }

    private HttpApi getHttpApi() {
        // The HTTP data source is looked up again through the app's service factory on every call
        // rather than kept in a field.
        return (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private void loadSingers() {
        // Answers are moved to the main thread because showSingers and the toast touch views.
        getHttpApi().requestMusicHotSingerList(1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MusicHotSingerRsp>() {
                    @Override
                    public void call(MusicHotSingerRsp rsp) {
                        // A null response becomes a null list, which showSingers treats as empty
                        // and so clears the rows.
                        showSingers(rsp == null ? null : rsp.getArtists());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The answer can arrive after the fragment has left its activity; the
                        // toast is shown only while it is still added.
                        if (isAdded()) {
                            ToastUtil.showToast(R.string.http_network_failure);
                        }
                    }
                });
    }

    private void showSingers(List<JSONObject> artists) {
        // Same guard: a late answer for a page that has gone is dropped.
        if (!isAdded()) {
            return;
        }
        // Clearing first makes a reload replace the rows instead of appending to them.
        singers.clear();
        if (artists != null) {
            for (JSONObject artist : artists) {
                SingerInfo singer = new SingerInfo();
                SingerInfo.setSingerInfoToJson(singer, artist);
                singers.add(singer);
            }
        }
        adapter.setSingers(singers);
        adapter.notifyDataSetChanged();
    }

    private void openSinger(SingerInfo singer) {
        ActivityUtil.openSinger(requireActivity(), singer);
    }

    private void toggleFollow(SingerInfo singer) {
        // The new state is the opposite of the current one: a singer with isAttention true gets
        // cancelFollowSinger.
        boolean follow = !singer.isAttention();
        // The artist ID is sent as its decimal string.
        String singerId = String.valueOf(singer.getArtistID());
        (follow ? getHttpApi().followSinger(singerId) : getHttpApi().cancelFollowSinger(singerId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Rsp>() {
                    @Override
                    public void call(Rsp rsp) {
                        // The flag flips only once the server answers, so until then the row keeps
                        // its old state.
                        singer.setAttention(follow);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
