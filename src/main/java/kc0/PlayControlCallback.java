package kc0;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

/** The location page's title bar: its background and title fade in as the head scrolls up under it. */
public class PlayControlCallback implements AppBarLayout.OnOffsetChangedListener {

    private final View toolbarBackground;
    private final View header;
    private final TextView title;

    public PlayControlCallback(View toolbarBackground, View header, TextView title) {
        this.toolbarBackground = toolbarBackground;
        this.header = header;
        this.title = title;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = header.getHeight() - toolbarBackground.getHeight();
        float alpha = range <= 0 ? 0f : Math.min(1f, Math.abs(verticalOffset) / (float) range);
        toolbarBackground.setAlpha(alpha);
        title.setAlpha(alpha);
    }
}
