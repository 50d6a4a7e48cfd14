/*
 * Holds share domains for several content kinds. Each one starts as the configured default share
 * domain, and most getters replace a null or empty value with that default.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.util.StringUtils;

public class DomainShare {

    /**
     * Read from AppConfig once per instance, when the object is constructed.
     */
    private final String DEFAULT_DOMAIN = AppConfig.getInstance().getShareDomain();
    private String article = DEFAULT_DOMAIN;
    private String content = DEFAULT_DOMAIN;
    private String active = DEFAULT_DOMAIN;
    private String other = DEFAULT_DOMAIN;
    private String music = DEFAULT_DOMAIN;
    private String channel;



    /**
     * A null or empty value gives DEFAULT_DOMAIN; any other value is returned as is.
     */
    private String getDefaultDomain(String domain) {
        return StringUtils.isEmpty(domain) ? DEFAULT_DOMAIN : domain;
    }

    /**
     * 判断是否是需要替换的域名
     */
    public boolean isNeedReplace(String domain) {
        // True only for an exact, case-sensitive match with the default domain; null gives false.
        return DEFAULT_DOMAIN.equals(domain);
    }


    public String getActive() {
        return getDefaultDomain(active);
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getArticle() {
        return getDefaultDomain(article);
    }

    public void setArticle(String article) {
        this.article = article;
    }

    /**
     * Unlike the other fields, channel has no default and stays null until set.
     */
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getContent() {
        return getDefaultDomain(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * No fallback is applied here, so after setMusic(null) this returns null instead of the
     * default.
     */
    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getOther() {
        return getDefaultDomain(other);
    }

    public void setOther(String other) {
        this.other = other;
    }
}
