package com.vv51.mvbox.feedpage.titlebar.samecitytab;

/** The same-city tab's drop-down options: change the city, go to the study room. */
public final class SameCityTabListeners {

    private SameCityTabListeners() {
    }

    public interface OnChangeCityClickListener {
        void onClick();
    }

    public interface OnStudyClickListener {
        void onClick();
    }
}
