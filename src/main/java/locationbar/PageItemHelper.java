package locationbar;

import android.view.View;
import android.widget.TextView;

import slidingplay.PlayControlCallback;

/** The location bar of a short video page (the videos shot at one place): shows the place of the video on screen. */
public final class PageItemHelper {
    private PageItemHelper() {
    }

    /**
     * A scene listener that writes the shown video's place into the bar's first text view and
     * keeps the place's id (the page's extra object id) on the bar.
     */
    public static PlayControlCallback.Listener createLocationListener(View locationView, long locationId) {
        locationView.setTag(locationId);
        return (playerView, info) -> {
            TextView text = findText(locationView);
            if (text != null && info != null) {
                text.setText(info.getLocation() == null ? "" : info.getLocation());
            }
        };
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
