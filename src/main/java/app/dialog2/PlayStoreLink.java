package app.dialog2;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

/**
 * The Play Store page of this app, which the rating dialog opens after a five-star rating.
 */
public final class PlayStoreLink {

    private PlayStoreLink() {
    }

    public static String url() {
        return "https://play.google.com/store/apps/details?id=" + AcceleratorApplication.instance.getPackageName();
    }
}
