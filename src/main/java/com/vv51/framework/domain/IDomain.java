/*
 * An ARouter provider interface that supplies host and domain strings to callers. Each getter
 * returns one string, except getDomains50, getBackupDomains and getDomainsMw, which return arrays
 * of several domains.
 */
package com.vv51.framework.domain;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDomain extends IProvider {

    String getHostName();

    String getCdnFileDomainName();

    String getImageUrlDomain();

    String getDomain40();

    String getDomain30();

    String getDomain20();

    String getDomain60();

    String getHostWeb();

    String getPicNameDomain();

    String getHttpHost();

    String getPicAccessDomain();

    String[] getDomains50();

    String getLiveDomain60();

    String getLiveFileDomain();

    String getQvDomain();

    String getQqDomain();

    String getSzDomain();

    String getYkDomain();

    String getLxDomain();

    String getWiDomain();

    String getRfDomain();

    String getUfDomain();

    String getZoDomain();

    String getUrDomain();

    String getUtDomain();

    String[] getBackupDomains();

    String getDomainQ40();

    String getDomainDw();

    String[] getDomainsMw();
}
