package ev;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.MusicboxAdapterSingerInfo;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.musicbox.singerpage.singer.SingerNamePresenter;
import com.vv51.mvbox.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The singer index page's list: the singers under their hot and A-Z headers
 * ({@link MusicboxAdapterSingerInfo}); a letter of the side bar shows in the initials hint and
 * scrolls the list to its header; a row opens the singer's page, its button follows or unfollows
 * through the follow presenter.
 */
public class AlbumCompileContract {

    private final Activity activity;
    private final ListView listView;
    private final TextView initials;
    private final MusicboxAdapterSingerInfo adapter;
    private final List<SingerInfo> singers = new ArrayList<>();

    public AlbumCompileContract(SingerNameView view, SingerNamePresenter followPresenter) {
        activity = view.getActivity();
        listView = activity.findViewById(R.id.lv_singer_name);
        initials = activity.findViewById(R.id.tv_singer_name_initials);
        initials.setVisibility(View.GONE);
        adapter = new MusicboxAdapterSingerInfo(activity);
        adapter.setListener(followPresenter::toggleFollow);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            Object item = adapter.getItem(position);
            if (item instanceof SingerInfo) {
                ActivityUtil.openSinger(activity, (SingerInfo) item);
            }
        });
    }

    public void refreshSingers(List<SingerInfo> singerInfos) {
        if (singerInfos != singers) {
            singers.clear();
            if (singerInfos != null) {
                singers.addAll(singerInfos);
            }
        }
        adapter.setSingers(singers);
        adapter.notifyDataSetChanged();
    }

    public List<SingerInfo> filterSingers(String keyword) {
        List<SingerInfo> found = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return found;
        }
        String key = keyword.trim().toUpperCase(Locale.ROOT);
        for (SingerInfo singer : singers) {
            if (contains(singer.getName(), key) || contains(singer.getPinYin(), key)
                    || contains(singer.getPinYinInitial(), key)) {
                found.add(singer);
            }
        }
        return found;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toUpperCase(Locale.ROOT).contains(key);
    }

    /** choose: the side bar's index (0 its hot entry, then A-Z and '#'). */
    public void onLetterChanged(String letter, int choose) {
        initials.setText(letter);
        initials.setVisibility(View.VISIBLE);
        int section = choose == 0 ? MusicboxAdapterSingerInfo.getSectionIndex('*')
                : MusicboxAdapterSingerInfo.getSectionIndex(letter.charAt(0));
        long position = adapter.getItemId(section);
        if (position >= 0) {
            listView.setSelection((int) position);
        }
    }

    public void hideHint() {
        initials.setVisibility(View.GONE);
    }
}
