/*
 * Keeps four lazily opened, encrypted, multi-process MMKV stores and groups the reads and writes
 * of user, language, logger directory, API domain and server values into nested objects. Lists and
 * the user are stored as single JSON strings and parsed again on every read: the user with
 * JsonParser, server lists with Gson, API domains written with fastjson. Reads fall back to
 * defaults (an empty UserBean, 0, "", -1, an empty list) when a store handle is null or a key is
 * missing. Each store is opened on first access with AppStorage.cryptKey().
 */
package app.config2

import android.content.res.Resources
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean.ServerConfigBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import com.alibaba.fastjson.JSON as JsonSerializer
import app.network.JsonParser
import proxy.AppStorage

object ConfigStore {

    /**
     * The lazy delegate opens the store once, on first access, and every later access reuses that
     * handle.
     */
    val configStore by lazy { MMKV.mmkvWithID("CONFIG", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey()) }

    val serverStore by lazy { MMKV.mmkvWithID("SERVER", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey()) }

    val settingStore by lazy {
        MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey())
    }

    val userIdStore by lazy { MMKV.mmkvWithID("ID_USER", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey()) }

    object UserStore {

        /**
         * 从MMKV中获取用户信息
         */
        fun getUser(): UserBean {
            // A missing key gives "", and if parsing yields null a fresh UserBean is returned, so
            // getUser never returns null.
            val userJson = userIdStore?.decodeString("user", "")
            return JsonParser.parseJson(userJson, UserBean::class.java) ?: UserBean()
        }

        /**
         * 从MMKV中获取用户ID
         */
        fun getUserId(): Long {
            // 0 is returned whenever the stored user has no result or no userID.
            val id = getUser().result?.userID
            if (id != null) return id
            return 0
        }
    }


    object LanguageSettings {

        /**
         * 根据系统语言获取语言索引
         */
        fun getSystemLanguageIndex(): Int {
            // Only the language code of the system locale is matched, by prefix: "ru" gives 5,
            // while "en" or any unlisted code gives 4.
            val systemLang = Resources.getSystem().configuration.locale.language
            return when {
                // Russian
                systemLang.startsWith("ru") -> 5
                // Persian
                systemLang.startsWith("fa") -> 6

                // Bengali
                systemLang.startsWith("bn") -> 7

                // Amharic
                systemLang.startsWith("am") -> 8

                // Arabic
                systemLang.startsWith("ar") -> 9

                else -> 4
            }
        }

        /**
         * 获取多语言的索引
         */
        fun getLanguageIndex(): Int {
            // A stored "language" value wins; the system index is the default, and it is computed
            // even when a value is stored.
            return configStore?.decodeInt("language", getSystemLanguageIndex())
                ?: getSystemLanguageIndex()
        }

        /**
         * 获取当前日志目录
         */
        fun getLoggerDir(): String {
            return configStore?.decodeString("logger_dir_current") ?: ""
        }

        /**
         * 保存Api域名列表
         */
        fun saveApiDomains(apiList: List<ApiDomain>) {
            // Replaces the whole stored list under "api_domain_list" with one JSON string.
            configStore?.encode("api_domain_list", JsonSerializer.toJSONString(apiList))
        }
    }

    object ServerStore {
        fun getServerList(): MutableList<ServerConfigListBean.ServerConfigBean> {
            val json = serverStore?.decodeString("server_net_list")
            // Null or blank JSON gives a new empty list; malformed JSON makes Gson throw.
            if (json.isNullOrBlank()) return mutableListOf()
            // Gson parses a JSON array into beans, which are copied into a mutable list, so
            // changing the result leaves storage untouched.
            return Gson().fromJson(
                json,
                Array<ServerConfigBean>::class.java
            ).toMutableList()
        }

        fun findServerById(serverId: Int): ServerConfigBean? {
            // Reads and parses the whole stored list on each call; the first entry whose
            // resourceID matches is returned, or null if none matches.
            return getServerList().find { it.resourceID == serverId }
        }

        fun getSelectedServerId(): Int {
            // -1 is returned when no selection has been saved or the store handle is null.
            return serverStore?.decodeInt("server_net_select", -1) ?: -1
        }

        fun saveSelectedServerId(id: Int) {
            serverStore?.encode("server_net_select", id)
        }

        /**
         * The server list's country entries (NetServerListBean's entries) as stored under
         * "server_net_country_list" (guess: the key and the list's writer are not in the tree, the
         * key follows "server_net_country_select", the chosen entry). Null or blank gives an empty list.
         */
        fun getEntries(): MutableList<NetServerListBean.Entry.ServerEntry> {
            val json = serverStore?.decodeString("server_net_country_list")
            if (json.isNullOrBlank()) return mutableListOf()
            return Gson().fromJson(json, Array<NetServerListBean.Entry.ServerEntry>::class.java).toMutableList()
        }
    }
}
