package proxy;

import com.belvetec.ang.dto.AppInfoBean;
import com.belvetec.ang.dto.ServerConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The proxy's stores, shared by the app's processes: MAIN holds the guid list (ANG_CONFIGS) and
 * the selected guid (SELECTED_SERVER), the proxy mode (server_select_global) and the per-app
 * proxy list (PROXY_APPS, JSON), SERVER_CONFIG each server's config JSON under its guid.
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

    /** The store of the proxy's settings (the mode switch writes server_select_global here). */
    public static MMKV getMmkv() {
        return mainStorage();
    }

    /** The apps of the per-app proxy list (a new list, empty when none is stored). */
    public static List<AppInfoBean> getProxyApps() {
        MMKV storage = mainStorage();
        String json = storage == null ? null : storage.decodeString("PROXY_APPS");
        List<AppInfoBean> list = json == null || json.isEmpty() ? null
                : new Gson().<List<AppInfoBean>>fromJson(json, new TypeToken<List<AppInfoBean>>() {}.getType());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static void saveProxyApps(List<AppInfoBean> list) {
        MMKV storage = mainStorage();
        if (storage != null) {
            storage.encode("PROXY_APPS", new Gson().toJson(list));
        }
    }

    /** The proxy mode as reported: 1 when all apps go through the proxy (global), 0 per app. */
    public static int getAppProxyModel() {
        MMKV storage = mainStorage();
        return storage == null || storage.decodeBool("server_select_global", true) ? 1 : 0;
    }

    /** The mode switch's state: true when the per-app mode is on. */
    public static boolean currentSwitchState() {
        return getAppProxyModel() == 0;
    }

    public static void setGlobalMode(boolean global) {
        MMKV storage = mainStorage();
        if (storage != null) {
            storage.encode("server_select_global", global);
        }
    }

    /** The package names of the per-app proxy list. */
    public static List<String> getAppProxyList() {
        List<String> names = new ArrayList<>();
        for (AppInfoBean app : getProxyApps()) {
            names.add(app.getPackageName());
        }
        return names;
    }
}
