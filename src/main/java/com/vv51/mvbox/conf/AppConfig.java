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

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getPrimaryHost() {
        return HOST;
    }

    public String getSecondaryHost() {
        return "www.appsite.example";
    }

    /** The host the signed requests go to (KProtoMaster adds the sign headers when a URL names it). */
    public String get51vvCom() {
        return HOST;
    }

    public String getServiceUrl() {
        return DOMAIN;
    }

    public String getWebBaseUrl() {
        return DOMAIN;
    }

    public String getServerDomain() {
        return DOMAIN;
    }

    public String getShareDomain() {
        return DOMAIN;
    }

    public String getK51vvComDomain() {
        return DOMAIN;
    }

    public String getDomain() {
        return DOMAIN;
    }

    public String getUpFileDomain() {
        return DOMAIN;
    }

    public String getMvBoxDomain() {
        return DOMAIN;
    }

    public String getWebDomain() {
        return DOMAIN;
    }

    public String get51VVDomain() {
        return DOMAIN;
    }

    public String getClientProfilingDomain() {
        return DOMAIN;
    }

    public String getHeadUploadDomain() {
        return DOMAIN;
    }

    public String getUpgradeDomain() {
        return DOMAIN;
    }

    public String getPcmDomain() {
        return DOMAIN;
    }

    public String getGoldDomain() {
        return DOMAIN;
    }

    public String getPDomain() {
        return DOMAIN;
    }

    public String getIspLiveDomain() {
        return DOMAIN;
    }

    public String getMusicBoxImageDomain() {
        return CDN_DOMAIN;
    }

    public String getTgInsDomain() {
        return DOMAIN;
    }

    public String getNetDomain() {
        return DOMAIN;
    }

    public String getReportCrashDomain() {
        return DOMAIN;
    }

    public String getImageDomain() {
        return CDN_DOMAIN;
    }

    public String getCdnFileDomainName() {
        return CDN_DOMAIN;
    }
}
