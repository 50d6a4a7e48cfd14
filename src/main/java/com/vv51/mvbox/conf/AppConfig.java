package com.vv51.mvbox.conf;

/**
 * The server domains of the app, one instance for the whole process. Each domain is a base URL
 * with its scheme and a trailing "/", so the callers append their paths directly; the hosts
 * (getPrimaryHost, getSecondaryHost, get51vvCom) carry no scheme.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private static final String HOST = "app.example";
    private static final String DOMAIN = "https://" + HOST + "/";
    private static final String CDN_DOMAIN = "http://cdn.example/";
    /** The setting (a system property) that points the server domains at another base URL, e.g. "http://127.0.0.1:8080/". */
    public static final String SERVER_SETTING = "mvbox.server";

    private static String domain() {
        return System.getProperty(SERVER_SETTING, DOMAIN);
    }

    private static String host() {
        return java.net.URI.create(domain()).getAuthority();
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getPrimaryHost() {
        return host();
    }

    public String getSecondaryHost() {
        return "www.appsite.example";
    }

    /** The host the signed requests go to (KProtoMaster adds the sign headers when a URL names it). */
    public String get51vvCom() {
        return host();
    }

    public String getServiceUrl() {
        return domain();
    }

    public String getWebBaseUrl() {
        return domain();
    }

    public String getServerDomain() {
        return domain();
    }

    public String getShareDomain() {
        return domain();
    }

    public String getK51vvComDomain() {
        return domain();
    }

    public String getDomain() {
        return domain();
    }

    public String getUpFileDomain() {
        return domain();
    }

    public String getMvBoxDomain() {
        return domain();
    }

    public String getWebDomain() {
        return domain();
    }

    public String get51VVDomain() {
        return domain();
    }

    public String getClientProfilingDomain() {
        return domain();
    }

    public String getHeadUploadDomain() {
        return domain();
    }

    public String getUpgradeDomain() {
        return domain();
    }

    public String getPcmDomain() {
        return domain();
    }

    public String getGoldDomain() {
        return domain();
    }

    public String getPDomain() {
        return domain();
    }

    /** A host name, without scheme or port: ConfImpl resolves it for the address its ISP query names. */
    public String getIspLiveDomain() {
        return java.net.URI.create(domain()).getHost();
    }

    public String getMusicBoxImageDomain() {
        return CDN_DOMAIN;
    }

    public String getTgInsDomain() {
        return domain();
    }

    public String getNetDomain() {
        return domain();
    }

    public String getReportCrashDomain() {
        return domain();
    }

    public String getImageDomain() {
        return CDN_DOMAIN;
    }

    public String getCdnFileDomainName() {
        return CDN_DOMAIN;
    }
}
