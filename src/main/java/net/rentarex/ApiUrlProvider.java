/*
 * Declares the request URLs the app needs: an auth URL for a given domain, plus config, link-info,
 * flow-update, ad and version-update addresses. It also holds a ConfigBean, on top of the
 * pc.CoreService lifecycle.
 */
package net.rentarex;

import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ConfigBean;

public interface ApiUrlProvider extends pc.CoreService {
    String buildDomainUrl(ApiDomain domain);

    String getGlobalProxyUrl();

    String getTgAdConfigUrl();
    ConfigBean getConfig();
    String getLinkInfoUrl(String sessionId);

    String getVersionUpdateUrl();

    String getAppInfoListUrl();

    String getUpdateFlowUrl(long flows);

    String getTestLinkInfoUrl();

    String getAllConfigUrl();

    void setConfig(ConfigBean config);

    String getAdConfigUrl();

}
