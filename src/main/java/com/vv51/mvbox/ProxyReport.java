/*
 * Holds the statistics of one proxied request: its URL, referrer, resolved CDN IPs, range headers,
 * timings, sizes, and HTTP and internal error codes. The constructor is private, so instances can
 * only be created inside this class. logReport passes every field to StatReporter4.reportProxy
 * together with the static MODULE set by initStatic. It does nothing while MODULE is unset or when
 * the report is null. httpdns resolves a host through DnsResolution and joins the returned IPs
 * into one comma-terminated string.
 */
package com.vv51.mvbox;

import com.vv51.mvbox.stat.StatReporter4;
import com.draravio.eagle.DnsResolution;

import dnsrecord.HostAddress;

import logging.Logger;

public class ProxyReport {
    private static Logger logger = Logger.forClass(ProxyReport.class);

    /**
     * Fields start at null or 0 and change only through their setters, so anything never set is
     * reported as null or 0.
     */
    private String url;        // 请求url
    private String refer;     // 请求的refer信息
    private String cdnip;      // 返回的ip信息
    private String range;      // 请求的range信息
    private String contentRange; // 服务器回复的range值
    private int recTime;        //收到第一字节前耗时
    private int sendTime;       //服务端回复http头部耗时
    private int connectTime;    //连接cdn服务的时间
    private int durationTime;   //完成时间
    private int downloadSize;   //下载字节的大小
    private int contentLength;  //http头部回复的size
    private int httpCode;       //http回复的统一码
    private int errCode;        //内部错误码
    private int clientError;   // 客户端内部错误

    private ProxyReport() {
    }

    /**
     * MODULE is shared by all reports; a later call replaces the module used by every following
     * logReport.
     */
    public static void initStatic(com.vv51.mvbox.stat.module.StatModule module) {
        MODULE = module;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getCdnip() {
        return cdnip;
    }

    public void setCdnip(String cdnip) {
        this.cdnip = cdnip;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getContentRange() {
        return contentRange;
    }

    public void setContentRange(String contentRange) {
        this.contentRange = contentRange;
    }

    public int getRecTime() {
        return recTime;
    }

    public void setRecTime(int recTime) {
        this.recTime = recTime;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getClientError() {
        return clientError;
    }

    public void setClientError(int clientError) {
        this.clientError = clientError;
    }

    private static String httpdns(String host) {
        DnsResolution.getInstance().getHostByName(host);
        HostAddress[] ipports = DnsResolution.getInstance().getHostByName(host);
        if (ipports == null || ipports.length == 0) {
            return null;
        }
        StringBuffer buff = new StringBuffer();
        for (HostAddress i : ipports) {
            buff.append(i.ip);
            buff.append(",");
        }
        logger.debug("httpdns host=" + host + " ips=" + buff.toString());
        return buff.toString();
    }

    private static com.vv51.mvbox.stat.module.StatModule MODULE;

    /**
     * Both the module and the report must be non-null; otherwise nothing is sent and nothing is
     * logged.
     */
    private static void logReport(ProxyReport report) {

        if (MODULE == null || report == null) {
            return;
        }

        // The argument order differs from the field order (cdnip first, contentLength last) and
        // must match reportProxy's parameter order when either side changes.
        StatReporter4.reportProxy(MODULE, report.getCdnip(), report.getConnectTime(), report.getDownloadSize(), report.getDurationTime(), report.getRecTime()
                , report.getSendTime(), report.getClientError(), report.getErrCode(), report.getHttpCode(), report.getUrl(), report.getRefer(),
                report.getRange(), report.getContentRange(), report.getContentLength());
    }
}
