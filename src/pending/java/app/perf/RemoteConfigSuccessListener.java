/*
 * Success callback whose role is picked by the constructor used. Kind 0 passes the Boolean result
 * to RemoteConfigManager.a. Kind 1 acts on the Boolean only when it is true. It reports every
 * config value as JSON, stores auto_upload_log and server_list_interval_time in MMKV, syncs
 * api_domain into ApiDomainManager and merges proxy_app_list through AppListHelper. A false result
 * only reports "not refresh". Any throwable, checked JSON exceptions included, is rethrown
 * unchanged.
 */
package app.perf;

import com.alibaba.fastjson.JSONObject;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import log.UploadLogger;
import net.rentarex.ApiDomainManager;
import app.network.AppListHelper;
import app.config2.LanguageSettings;

public final class RemoteConfigSuccessListener implements h7.e_2 {
    // 0: forwards to RemoteConfigManager, 1: applies the fetched remote config
    public final int kind;
    /**
     * Holds a RemoteConfigManager when kind is 0 and a bb.c_2 otherwise; onSuccess casts it on
     * that basis.
     */
    public final Object source;

    public RemoteConfigSuccessListener(bb.c_2 remoteConfigData) {
        this.kind = 1;
        this.source = remoteConfigData;
    }

    public RemoteConfigSuccessListener(RemoteConfigManager remoteConfigManager) {
        this.kind = 0;
        this.source = remoteConfigManager;
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    // obj must be a Boolean; another type throws ClassCastException, which the
                    // catch below rethrows.
                    RemoteConfigManager.a((RemoteConfigManager) this.source, (Boolean) obj);
                    return;
                default:
                    bb.c_2 remoteConfigData = (bb.c_2) this.source;
                    Boolean bool = (Boolean) obj;
                    UploadLogger uploadLog = UploadLogger.INSTANCE;
                    zd.f_2.d(remoteConfigData, "$remoteConfig");
                    UploadLogger.logger.f(zd.f_2.j("addOnSuccessListener ", bool));
                    // Every branch that follows assigns isUpdated again, so this initial true is
                    // never the value that gets stored.
                    boolean isUpdated = true;
                    zd.f_2.c(bool, "it");
                    // Auto-unboxing: a null result throws NullPointerException at this point.
                    if (bool) {
                        JSONObject jSONObject = new JSONObject();
                        // Each entry's value is converted with m() and put under its key, so the
                        // report covers every entry, in HashMap iteration order, which is
                        // unspecified.
                        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) remoteConfigData.b()).entrySet()) {
                            jSONObject.put((String) entry.getKey(), ((bb.e_2) entry.getValue()).m());
                        }
                        UploadLogger logger = UploadLogger.INSTANCE;
                        String jSONString = jSONObject.toJSONString();
                        zd.f_2.c(jSONString, "content.toJSONString()");
                        logger.report(true, jSONString, "");
                        cb.f_2 f_2 = remoteConfigData.g;
                        // auto_upload_log is looked up in f_2.c first, then f_2.d: a match for
                        // pattern e gives true and a match for pattern f gives false. If neither
                        // source matches, f() is called and the flag is false. For example, a c
                        // value matching neither pattern with a d value matching e gives true.
                        String h = cb.f_2.e(f_2.c, "auto_upload_log");
                        if (h != null) {
                            if (cb.f_2.e.matcher(h).matches()) {
                                f_2.a("auto_upload_log", cb.f_2.b(f_2.c));
                                isUpdated = true;
                            } else if (cb.f_2.f.matcher(h).matches()) {
                                f_2.a("auto_upload_log", cb.f_2.b(f_2.c));
                                isUpdated = false;
                            } else {
                                String h2 = cb.f_2.e(f_2.d, "auto_upload_log");
                                if (h2 != null) {
                                    if (cb.f_2.e.matcher(h2).matches()) {
                                        isUpdated = true;
                                    } else if (cb.f_2.f.matcher(h2).matches()) {
                                        isUpdated = false;
                                    } else {
                                        cb.f_2.f("auto_upload_log", "Boolean");
                                        isUpdated = false;
                                    }
                                } else {
                                    cb.f_2.f("auto_upload_log", "Boolean");
                                    isUpdated = false;
                                }
                            }
                        } else {
                            String h3 = cb.f_2.e(f_2.d, "auto_upload_log");
                            if (h3 != null) {
                                if (cb.f_2.e.matcher(h3).matches()) {
                                    isUpdated = true;
                                } else if (cb.f_2.f.matcher(h3).matches()) {
                                    isUpdated = false;
                                } else {
                                    cb.f_2.f("auto_upload_log", "Boolean");
                                    isUpdated = false;
                                }
                            } else {
                                cb.f_2.f("auto_upload_log", "Boolean");
                                isUpdated = false;
                            }
                        }
                        UploadLogger.logger.f(zd.f_2.j("handlerUploadLog:", Boolean.valueOf(isUpdated)));
                        LanguageSettings settings = LanguageSettings.INSTANCE;
                        MMKV saveUserAuto = (MMKV) ((pd.e_2) LanguageSettings.storage).getValue();
                        // The resolved flag is saved only when the MMKV value is non-null;
                        // otherwise it is only logged.
                        if (saveUserAuto != null) {
                            saveUserAuto.encode("auto_upload_log", isUpdated);
                        }
                        String h4 = remoteConfigData.c("api_domain");
                        // An empty api_domain string skips the whole sync and leaves the saved
                        // domains as they are; text that is not a JSON array throws a
                        // JSONException, which is rethrown unchecked.
                        if (h4.length() > 0) {
                            JSONArray jsonArray = new JSONArray(h4);
                            ApiDomainManager apiDomainManager2 = ApiDomainManager.getInstance();
                            List<ApiDomain> apiDomains = apiDomainManager2.getApiDomains();
                            // Entries whose type and state type are both 3 are removed before the
                            // new array is added; removal goes through the iterator so the list
                            // can be edited while it is walked.
                            Iterator<ApiDomain> apiDomainItera = apiDomains.iterator();
                            while (apiDomainItera.hasNext()) {
                                ApiDomain next = apiDomainItera.next();
                                if (3 == next.getType() && 3 == next.getStateType()) {
                                    apiDomainManager2.logger.e("syncApiDomainFirebase remove" + next);
                                    apiDomainItera.remove();
                                }
                            }
                            // For each array element, a domain already in the manager's list by
                            // exact string equality is skipped, and otherwise a new entry is
                            // appended. Example: a list holding a and b with the array [b, c]
                            // appends only c.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String optString = jsonArray.optString(i);
                                Iterator<ApiDomain> it = apiDomainManager2.getApiDomains().iterator();
                                // i2 acts as a found flag: 1 ends the scan early and suppresses
                                // the add.
                                int i2 = 0;
                                while (true) {
                                    if (it.hasNext()) {
                                        ApiDomain next = it.next();
                                        if (next.getDomain().equals(optString)) {
                                            i2 = 1;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (i2 == 0) {
                                    apiDomainManager2.logger.e("syncApiDomainFirebase add" + optString);
                                    apiDomains.add(apiDomainManager2.createApiDomain(jsonArray.optString(i), 3, 1));
                                }
                            }
                            // The list is saved even when nothing was removed or added.
                            LanguageSettings.Domains.saveApiDomains(apiDomains);
                        }
                        cb.f_2 f_22 = remoteConfigData.g;
                        // Uses the same c-then-d order for a Long; when neither source has a value
                        // the interval becomes 0.
                        Long longValue = cb.f_2.d(f_22.c, "server_list_interval_time");
                        if (longValue != null) {
                            f_22.a("server_list_interval_time", cb.f_2.b(f_22.c));
                        } else {
                            Long longValue2 = cb.f_2.d(f_22.d, "server_list_interval_time");
                            if (longValue2 != null) {
                                longValue = longValue2;
                            } else {
                                cb.f_2.f("server_list_interval_time", "Long");
                                longValue = 0L;
                            }
                        }
                        UploadLogger.logger.f(zd.f_2.j("handlerServerListIntervalTime time ", longValue));
                        // A zero interval, whether configured or from the fallback, is not stored,
                        // so a previously saved value stays.
                        if (longValue != 0) {
                            LanguageSettings settings2 = LanguageSettings.INSTANCE;
                            MMKV saveUserAuto2 = (MMKV) ((pd.e_2) LanguageSettings.storage).getValue();
                            if (saveUserAuto2 != null) {
                                saveUserAuto2.encode("server_list_interval_time", longValue);
                            }
                        }
                        String h5 = remoteConfigData.c("proxy_app_list");
                        // An empty proxy_app_list or a null parse result does nothing; otherwise
                        // the list goes through qd.o_2.g0 and is merged with 2 as the second
                        // argument.
                        if (h5.length() > 0) {
                            List appList = d2.a_2.parseArray(h5, String.class);
                            if (appList != null) {
                                AppListHelper helper = AppListHelper.INSTANCE;
                                AppListHelper.mergeInstalledApps(qd.o_2.g0(appList), 2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A false result reports "not refresh" and stores or syncs nothing.
                    UploadLogger.INSTANCE.report(true, "", "not refresh");
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from JSONArray) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
