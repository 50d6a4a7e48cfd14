package settingpage;

import android.view.View;

import settingitem.PlayControlCallback;

/** Hears a tap on a row of the settings list. */
public interface AvIdProvider {
    void onItemClick(View view, PlayControlCallback item, int position);
}
