package proxy;

import com.belvetec.ang.dto.ServerConfig;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The proxy's stores, shared by the app's processes: MAIN holds the guid list (ANG_CONFIGS) and
 * the selected guid (SELECTED_SERVER), SERVER_CONFIG each server's config JSON under its guid.
 */
public class ProxyConfig {

    private static MMKV mainStorage;
    private static MMKV serverStorage;

    public static synchronized MMKV mainStorage() {
        if (mainStorage == null) {
            mainStorage = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey());
        }
        return mainStorage;
    }

    public static synchronized MMKV serverStorage() {
        if (serverStorage == null) {
            serverStorage = MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey());
        }
        return serverStorage;
    }

    /** The stored config of a guid, or null when none is stored. */
    public static ServerConfig decodeServerConfig(String guid) {
        if (guid == null || guid.isEmpty()) {
            return null;
        }
        MMKV storage = serverStorage();
        String json = storage == null ? null : storage.decodeString(guid);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, ServerConfig.class);
    }
}
