package liveroom;

import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

/** Reaches the live state of the show the live screens belong to. */
public class ActivityClassFilter {

    public static ShowMaster getLiveState() {
        return VvServiceProviderFactory.get(ShowMaster.class);
    }
}
