package w3;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

import com.mirato.tg.personal.favorite.SpaceFavoriteLitActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListAdapter;

/**
 * The page a favorite works list plays from: a tapped song goes to the favorites page, which makes
 * the list the play list and plays the song. Row actions do nothing here.
 */
public class PlayContext implements GlobalSongListAdapter.IOnClickItemListener {

    private final Activity activity;

    public PlayContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int index, int type) {
    }

    @Override
    public void onItemClick(View view, int index, int offset) {
        if (activity instanceof SpaceFavoriteLitActivity) {
            SpaceFavoriteLitActivity.forwardSongItemClick((SpaceFavoriteLitActivity) activity, view, index, offset);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
