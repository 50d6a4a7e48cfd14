/*
 * Keeps a list of API domains in MMKV through ConfigStore and picks one to use, moving entries
 * through states 1, 2 and 3. fetchDomainList rebuilds the list on each call and appends any fixed
 * defaults that are absent. getUsableDomain caches the pick in currentDomain and calls
 * selectUsableDomain only when no entry is already in state 2. rewriteFunctionUrl reshapes URLs
 * for type-2 domains, and getInstance lazily creates a shared instance.
 */
package net.rentarex;

import android.net.Uri;

import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.GsonParser;
import app.config2.ConfigStore;

public class ApiDomainManager {

    public final logging.Logger logger;
    /**
     * volatile, so the unlocked read in getInstance never sees a partly constructed instance.
     */
    public static volatile ApiDomainManager instance;
    /**
     * Null until a domain is first chosen; rewriteFunctionUrl uses its type when no domain is
     * passed in.
     */
    public ApiDomain currentDomain;

    public ApiDomainManager() {
        logger = logging.Logger.create(ApiDomainManager.class.getName());
    }

    public static ApiDomainManager getInstance() {
        if (instance == null) {
            synchronized (ApiDomainManager.class) {
                // Checked again under the lock, so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new ApiDomainManager();
                }
            }
        }
        return instance;
    }



    public final ApiDomain createDomain(String domain, int type, int stateType) {
        ApiDomain apiDomain = new ApiDomain(domain, type);
        apiDomain.setStateType(stateType);
        return apiDomain;
    }


    /**
     *  1: 检测，2：使用中，3：放弃
     */

    public void selectUsableDomain() {
        // The loops below change objects in a list that fetchDomainList has just built, so the
        // changes reach storage only through the save further down.
        List<ApiDomain> domains = fetchDomainList();

        ApiDomain result = null;
        boolean exist = false;
        // Each state-2 entry met before the first state-1 entry becomes 3, and that state-1 entry
        // becomes 2 and is the result. Example: states [2, 1, 1] become [3, 2, 1], and the second
        // entry is chosen.
        for (ApiDomain domain : domains) {
            if (domain.getStateType() == 2) {
                domain.setStateType(3);
                continue;
            }
            if (domain.getStateType() == 1) {
                domain.setStateType(2);
                exist = true;
                result = domain;
                break;
            }
        }

        // With no candidate left, each type-1 entry goes to state 2, every other entry goes to 1,
        // and the result is the last type-1 entry. Example: states [3, 3, 3] with types [1, 2, 1]
        // become [2, 1, 2], and the third entry is chosen.
        if (!exist) {
            for (ApiDomain domain : domains) {
                if (domain.getType() == 1) {
                    domain.setStateType(2);
                    logger.e("findApiDomainCanUse is can use " + domain);
                    result = domain;
                    continue;
                }
                domain.setStateType(1);
            }
        }
        // The list is saved even when nothing changed, unless the local server entry stands in for it.
        if (ApiUrls.localServer() == null) {
            ConfigStore.LanguageSettings.INSTANCE.saveApiDomains(domains);
        }

        logger.e("findApiDomainCanUse result " + result);

        currentDomain = result;
    }


    /**
     * Only a call made while currentDomain is null does any work: it adopts the first state-2
     * entry and runs selectUsableDomain only if there is none.
     */
    public ApiDomain getUsableDomain() {
        if (currentDomain == null) {
            for (ApiDomain domain : fetchDomainList()) {
                if (domain.getStateType() == 2) {
                    logger.e("getApiDomainCanUse domain=" + domain);
                    currentDomain = domain;
                    break;
                }
            }

            if (currentDomain == null) {
                selectUsableDomain();
            }
        }

        return currentDomain;
    }

    /**
     * Each default added below is written back at once through saveApiDomains.
     */
    public List<ApiDomain> fetchDomainList() {

        List<ApiDomain> domainList;
        // The setting's server on this machine is the only domain (in use, of type 1).
        String local = ApiUrls.localServer();
        if (local != null) {
            domainList = new ArrayList<>();
            domainList.add(createDomain(java.net.URI.create(local).getAuthority(), 1, 2));
            return domainList;
        }

        ConfigStore configStore = ConfigStore.INSTANCE;
        MMKV mmkv = configStore.getConfigStore();
        String domains;
        if (mmkv == null) {
            domains = null;
        } else {
            domains = mmkv.decodeString("api_domain_list");
        }

        if (domains == null || kotlin.text.StringsKt.isBlank(domains)) {
            domainList = new ArrayList<>();
        } else {
            domainList = kotlin.collections.ArraysKt.toMutableList((ApiDomain[]) GsonParser.fromJson(domains, ApiDomain[].class,
                    "Gson().fromJson(json, Array<ApiDomain>::class.java)"));
        }

        // Empty storage is seeded with a type-1 domain already in use (state 2) and a type-2
        // candidate (state 1).
        if (domainList.isEmpty()) {
            domainList.add(createDomain("api.service.example", 1, 2));
            domainList.add(createDomain("functions.service.example", 2, 1));

            ConfigStore.LanguageSettings.INSTANCE.saveApiDomains(domainList);
        }

        // Matching is by exact string, so a cdn entry that has been saved is not appended again.
        boolean haveCloudFront = false;
        for (ApiDomain domain : domainList) {
            if (domain.getDomain().equals("cdn.service.example")) {
                haveCloudFront = true;
                break;
            }
        }

        if (!haveCloudFront) {
            domainList.add(createDomain("cdn.service.example", 1, 1));
            ConfigStore.LanguageSettings.INSTANCE.saveApiDomains(domainList);
        }


        boolean haveStandbyDomain = false;
        for (ApiDomain domain : domainList) {
            if (domain.getDomain().equals("203.0.113.1") ||
                    domain.getDomain().equals("203.0.113.2") ||
                    domain.getDomain().equals("203.0.113.3")

            ) {
                haveStandbyDomain = true;
                break;
            }
        }

        // The three addresses are added as a group, and only when none of them is present; if any
        // one exists, missing ones are not restored.
        if (!haveStandbyDomain) {
            domainList.add(createDomain("203.0.113.1", 1, 1));
            domainList.add(createDomain("203.0.113.2", 1, 1));
            domainList.add(createDomain("203.0.113.3", 1, 1));
            ConfigStore.LanguageSettings.INSTANCE.saveApiDomains(domainList);
        }

        return domainList;
    }


    public String rewriteFunctionUrl(String url, ApiDomain apiDomain) {

        if (url.contains("https://www.service.example/android_version_update.json")) {
            return url;
        }

        // Defaults to 1, which means no rewrite; a domain passed in takes precedence over
        // currentDomain.
        int type = 1;
        if (apiDomain != null) {
            type = apiDomain.getType();
        } else {
            if (currentDomain != null) {
                type = currentDomain.getType();
            }
        }

        if (type == 2) {
            Objects.requireNonNull(logger);
            loghub.LogHolder.log.v(logger.tag, "handlerFunctionUrl current api domain is function");
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();

            logger.e("handlerFunctionUrl lastPathSegment " + lastPathSegment);

            String[] split = lastPathSegment.split("\\.");
            String apiPrefix = split.length > 1 ? split[0] : lastPathSegment;

            Uri.Builder builder = new Uri.Builder();
            builder.scheme(uri.getScheme());
            builder.authority(uri.getAuthority());
            builder.path(apiPrefix);
            url = builder.build().toString();
            try {
                // Only scheme, authority and path are decoded here, because the query is added
                // afterwards.
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The query is appended with its original encoding.
            String encodedQuery = uri.getEncodedQuery();
            if (encodedQuery != null) {
                url = url + "?" + encodedQuery;
            }
        }
        return url;
    }
}
