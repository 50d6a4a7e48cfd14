package push;

import util.KeyValueStore;

/** The Firebase Cloud Messaging token of this device, kept once the service hands it over. */
public final class CareGroupTable {

    private CareGroupTable() {
    }

    public static void saveToken(String token) {
        KeyValueStore.getInstance().putString("firebase_token", token);
    }
}
