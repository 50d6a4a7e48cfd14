/*
 * Shows a black full-screen container for a short video and resumes a player handed in by the page
 * that opened it. The caller sets the video info and the player before the fragment shows; the
 * fragment itself neither creates nor releases a player.
 */
package lastpage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.player.IVideoPlayer;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** A short video full screen in landscape, on the player of the page that opened it. */
public class LastPageFragment extends Fragment {
    private SmallVideoInfo smallVideoInfo;
    private IVideoPlayer player;

    public void bindSmallVideoInfo(SmallVideoInfo smallVideoInfo) {
        this.smallVideoInfo = smallVideoInfo;
    }

    public void setPlayer(IVideoPlayer player) {
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setBackgroundColor(Color.BLACK);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is null until setPlayer is called, and the isPlaying check keeps resume from
        // running on a player that is already playing when the page returns.
        if (player != null && !player.isPlaying()) {
            player.resume();
        }
    }
}
