/*
 * The layout is set on the activity before the title bar is looked up, so the title bar field is
 * filled once the constructor returns.
 */
package chorusimpl;

import android.app.Activity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.views.titleview.MakeTheSameTitleView;

import chorusapi.ChorusView;

/** The chorus entry page's view: the activity's content, activity_music_chorus_enter, with its title bar. */
public class ChorusViewImpl implements ChorusView {

    private final MakeTheSameTitleView titleBar;

    public ChorusViewImpl(Activity activity) {
        activity.setContentView(R.layout.activity_music_chorus_enter);
        titleBar = activity.findViewById(R.id.tb_music_chorus);
    }

    @Override
    public void showTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void setOnBackAction(Runnable action) {
        // A null action clears the listener, so a tap on back then does nothing.
        titleBar.getIvBack().setOnClickListener(action == null ? null : v -> action.run());
    }
}
