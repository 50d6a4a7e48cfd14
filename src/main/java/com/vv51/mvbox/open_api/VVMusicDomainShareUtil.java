/*
 * Rewrites the host of a shareable URL to a host taken from the clipboard helper's domain-share
 * configuration. The configuration first decides whether the host needs replacing at all; if it
 * does, the URL is classified by a fixed order of web-view checks and the host is swapped for the
 * matching replacement host.
 */
package com.vv51.mvbox.open_api;

import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.DomainShare;

import java.net.MalformedURLException;
import java.net.URL;

public class VVMusicDomainShareUtil {

    private static boolean isMatchArticle(String url) {
        return WebViewHelper.isArticleByUrl(url);
    }

    private static boolean isMatchActive(String url) {
        return WebViewHelper.isNewOfficialByUrl(url) || WebViewHelper.isFamilyMatchByUrl(url) || WebViewHelper.isMatchByUrl(url)
                || WebViewHelper.isLotteryByUrl(url) || WebViewHelper.isOtherActivity(url);
    }

    private static boolean isMatchMusic(String url) {
        return WebViewHelper.isMatchMusicByUrl(url);
    }

    private static boolean isMatchContent(String url) {
        return WebViewHelper.isMatchContentByUrl(url);
    }

    /**
     * Null or empty input is returned as is; a URL that cannot be parsed is also returned
     * unchanged.
     */
    public static String getDomainShare(String sourceUrl) {
        if (StringUtils.isEmpty(sourceUrl)){
            return sourceUrl;
        }
        DomainShare domainShare=ClipboardHelper.getDomainShareConfig();

        try {
            URL url = new URL(sourceUrl);
            String host = url.getHost();
            // When the configuration does not ask for this host to be replaced, the input is
            // returned untouched and the web-view checks never run.
            if(!domainShare.isNeedReplace(host)){
                //不需要替换域名 直接返回初始域名
                return sourceUrl;
            }
            if (isMatchArticle(sourceUrl)) {
                sourceUrl = sourceUrl.replaceFirst(host, domainShare.getArticle());
            } else if(isMatchActive(sourceUrl)) {
                sourceUrl = sourceUrl.replaceFirst(host, domainShare.getActive());
            }else if(isMatchMusic(sourceUrl)) {
                sourceUrl = sourceUrl.replaceFirst(host, domainShare.getMusic());
            }else if(isMatchContent(sourceUrl)){
                sourceUrl = sourceUrl.replaceFirst(host, domainShare.getContent());
            }else {
                sourceUrl = sourceUrl.replaceFirst(host, domainShare.getOther());
            }

        } catch (MalformedURLException e) {

        }
        return sourceUrl;
    }
}
