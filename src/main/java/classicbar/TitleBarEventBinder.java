package classicbar;

import android.view.View;

import feedtitlebar.TitleBarView;

/** Ties a title bar's onAttach/onDetach to its view being put on and taken off the window. */
public class TitleBarEventBinder {

    private final TitleBarView bar;

    public TitleBarEventBinder(TitleBarView bar) {
        this.bar = bar;
    }

    public void bind() {
        bar.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                bar.onAttach();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                bar.onDetach();
            }
        });
    }
}
