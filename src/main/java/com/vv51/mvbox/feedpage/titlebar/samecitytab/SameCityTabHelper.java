package com.vv51.mvbox.feedpage.titlebar.samecitytab;

import android.view.View;

import com.vv51.mvbox.feedpage.titlebar.find.FindTabHelper;
import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The same-city tab's panel under the title bar (tab 1): as the find tab's, and as it opens it asks
 * its data loader for the city's data; it keeps the bar's advertisements for the panel.
 */
public class SameCityTabHelper extends FindTabHelper {

    private static final int TAB_POSITION = 1;

    private final List<AdvertisementInfo> advertisements = new ArrayList<>();
    private Runnable dataLoader;

    public SameCityTabHelper(View root) {
        super(root, TAB_POSITION);
    }

    public void setDataLoader(Runnable dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void setAdvertisements(List<AdvertisementInfo> advertisements) {
        this.advertisements.clear();
        if (advertisements != null) {
            this.advertisements.addAll(advertisements);
        }
    }

    public List<AdvertisementInfo> getAdvertisements() {
        return advertisements;
    }

    /** Opening the panel asks for the city's data (once it is open, so that data arriving shows in it). */
    @Override
    public void show() {
        boolean opening = !isShowing();
        super.show();
        if (opening && dataLoader != null) {
            dataLoader.run();
        }
    }
}
