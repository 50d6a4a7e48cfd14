package giftdialog;

import android.app.Activity;

import events.EventBusManager;
import logging.Logger;

/**
 * Opens the live room's gift panel on a gift (giftId -1: the panel's default page) with the
 * amount still wanted: the request goes on the show bus as an {@link OpenGiftDialogEvent} for the
 * room screen. The room's gift panel is not in the tree, so nothing opens yet.
 */
public final class GiftDialogLauncher {
    private static final Logger LOG = Logger.create(GiftDialogLauncher.class);

    private GiftDialogLauncher() {
    }

    public static void openGiftDialog(Activity activity, long giftId, int price) {
        if (activity == null) {
            LOG.warn("openGiftDialog: no activity");
            return;
        }
        EventBusManager.getInstance().post(new OpenGiftDialogEvent(giftId, price));
    }

    /** The request to open the room's gift panel on a gift. */
    public static class OpenGiftDialogEvent {
        public final long giftId;
        public final int price;

        OpenGiftDialogEvent(long giftId, int price) {
            this.giftId = giftId;
            this.price = price;
        }
    }
}
