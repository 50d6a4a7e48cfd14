/*
 * Builds request URLs by appending ParamUrl path templates to a base address. The base is https
 * plus ApiDomainManager's usable domain or, when localServer is set, that server with its trailing
 * slashes removed. Getters built on getBaseUrl recompute the base on every call. The ConfigBean is
 * only held for callers through setConfig and getConfig.
 */
package net.rentarex;

import android.content.Context;

import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ConfigBean;

import app.network.StringUtil;

public class ApiUrls implements ApiUrlProvider {


    public ApiDomain domain;
    public ConfigBean config;
    public ParamUrl authUrl;
    public ParamUrl allConfigUrl;
    public ParamUrl appInfoListUrl;
    public ParamUrl linkInfoUrl;
    public ParamUrl defaultLinkInfoUrl;
    public final ParamUrl testLinkInfoUrl;
    public ParamUrl globalProxyUrl;
    public final ParamUrl versionUpdateUrl;
    public final ParamUrl tgAdConfigUrl;
    public final ParamUrl updateFlowUrl;
    public ParamUrl adConfigUrl;

    public ApiUrls() {
        new ParamUrl("test.htm", 3);

        authUrl = new ParamUrl("/app/auth/getUserIDAndToken.htm", 3);
        allConfigUrl = new ParamUrl("/app/conf/getAllConfig.htm", 3);
        appInfoListUrl = new ParamUrl("/app/conf/getAppInfoList.htm", 3);
        // Templates with a placeholder are used through format, plain ones through template.
        linkInfoUrl = new ParamUrl("/app/link/getLinkInfoList.htm?parameter={sessionId}", 3);
        adConfigUrl = new ParamUrl("/app/conf/getAdConfig.htm", 3);
        defaultLinkInfoUrl = new ParamUrl("/app/link/getLinkInfoList.htm", 3);
        testLinkInfoUrl = new ParamUrl("/app/link/getTestLinkInfoList.htm", 3);
        globalProxyUrl = new ParamUrl("/app/conf/getUserGlobalProxyModeFlag.htm", 3);
        // This is the only absolute address: getVersionUpdateUrl returns it unchanged, and
        // ApiDomainManager.rewriteFunctionUrl leaves URLs containing it alone.
        versionUpdateUrl = new ParamUrl("https://www.service.example/android_version_update.json", 3);
        tgAdConfigUrl = new ParamUrl("/app/tgconf/getTgAdConfig.htm", 3);
        updateFlowUrl = new ParamUrl("/app/userflow/updateFlow.htm?parameter={flow}", 3);
    }

    @Override
    public String getTgAdConfigUrl() {
        return getBaseUrl() + tgAdConfigUrl.template;
    }

    @Override
    public ConfigBean getConfig() {
        return config;
    }

    @Override
    public String getAdConfigUrl() {
        return getBaseUrl() + adConfigUrl.template;
    }

    /**
     * The server on this machine that the program's setting (AppConfig.SERVER_SETTING, e.g.
     * "http://127.0.0.1:8080/") names, or null: it then stands for every API domain and the
     * version-update table (its file android_version_update.json).
     */
    public static String localServer() {
        return System.getProperty(com.vv51.mvbox.conf.AppConfig.SERVER_SETTING);
    }

    /** The address of an API domain over https; with the setting, the setting's server stands for each. */
    static String domainUrl(ApiDomain domain) {
        String local = localServer();
        return local == null ? "https://" + domain.getDomain() : local.replaceAll("/+$", "");
    }

    @Override
    public String getVersionUpdateUrl() {
        String local = localServer();
        // Without the setting this is the fixed address; with it, the file sits at the root of the
        // local server.
        return local == null ? versionUpdateUrl.template : local.replaceAll("/+$", "") + "/android_version_update.json";
    }

    @Override
    public String getUpdateFlowUrl(long flows) {
        return getBaseUrl() + updateFlowUrl.format(flows);
    }

    @Override
    public String getLinkInfoUrl(String sessionId) {
        // When StringUtil.isEmpty reports the id empty, the template without the parameter query
        // is used; otherwise the id fills the {sessionId} template.
        return StringUtil.isEmpty(sessionId) ? getBaseUrl() + defaultLinkInfoUrl.template : getBaseUrl() + linkInfoUrl.format(sessionId);
    }

    /**
     * Reads ApiDomainManager's usable domain on every call, so a domain that selectUsableDomain
     * picks later is used by the next URL built.
     */
    public String getBaseUrl() {
        if (domain == null) {
            domain = ApiDomainManager.getInstance().getUsableDomain();
        }
        return domainUrl(ApiDomainManager.getInstance().getUsableDomain());
    }

    @Override
    public String getAppInfoListUrl() {
        return getBaseUrl() + appInfoListUrl.template;
    }

    @Override
    public String getTestLinkInfoUrl() {
        return getBaseUrl() + testLinkInfoUrl.template;
    }

    @Override
    public String getAllConfigUrl() {
        return getBaseUrl() + allConfigUrl.template;
    }

    @Override
    public void setConfig(ConfigBean l) {
        config = l;
    }

    @Override
    public String buildDomainUrl(ApiDomain domain) {
        // Built against the domain passed in rather than the current one, so a caller can request
        // auth from any entry in the list.
        return domainUrl(domain) + authUrl.template;
    }


    @Override
    public String getGlobalProxyUrl() {
        return getBaseUrl() + globalProxyUrl.template;
    }


    /**
     * The pc.CoreService lifecycle callbacks do nothing here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void a() {

    }

    @Override
    public void g() {

    }

    @Override
    public void onDestroy() {

    }
}
