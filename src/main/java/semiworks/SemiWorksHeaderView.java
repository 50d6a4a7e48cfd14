/*
 * Keeps the bound song and a private copy of the chorus list. On each bind it asks the HTTP data
 * source for the work by the song's AV id and writes the returned flower amount into the
 * activity's flower view. bindSong must run before anything reads the song, while
 * refreshFlowerCount can be called alone with any id.
 */
package semiworks;

import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/** The head of the semi work player: the work's song, its flower count and the choruses sung to it. */
public class SemiWorksHeaderView {

    private final View headerLayout;
    private final BaseFragmentActivity activity;
    private final List<ChorusItem> chorusList = new ArrayList<>();
    private Song song;

    public SemiWorksHeaderView(View headerLayout, BaseFragmentActivity activity) {
        this.headerLayout = headerLayout;
        this.activity = activity;
    }

    public void bindSong(Song song) {
        this.song = song;
        // The id is read from the song's network form, and a request is sent on every bind, even
        // when the same song is bound again.
        refreshFlowerCount(song.toNet().getAVID());
    }

    /** Asks the server for the work again and shows its flower count. */
    public void refreshFlowerCount(String avId) {
        // observeOn moves the callback onto the main thread, which it needs because it sets text
        // on a view.
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class).getSpaceav(avId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Spaceav>() {
                    @Override
                    public void call(Spaceav spaceav) {
                        // The view is looked up in the whole activity rather than in headerLayout.
                        // An empty reply or a missing view leaves the count already shown in
                        // place.
                        TextView flowerCount = activity.findViewById(R.id.iv_semiworks_player_flower);
                        if (spaceav != null && flowerCount != null) {
                            flowerCount.setText(String.valueOf(spaceav.getFlowerAmount()));
                        }
                    }
                });
    }

    public void setChorusList(List<ChorusItem> list) {
        // Clearing first makes the list mirror only the latest load, so repeated loads of the same
        // choruses do not pile up as duplicates.
        chorusList.clear();
        chorusList.addAll(list);
    }
}
