/*
 * Models a proxy configuration response: Rsp's common fields plus a ProxyConfigBean holding a
 * proxy flag, a list of DomainBean entries and a list of domain strings. Each DomainBean pairs one
 * domain with a list of IP strings. needProxy turns the int flag into a boolean.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

public class ProxyConnectConfigRsp extends Rsp implements IUnProguard {

    private ProxyConfigBean result;

    public ProxyConfigBean getResult() {
        return result;
    }

    public void setResult(ProxyConfigBean result) {
        this.result = result;
    }

    public static class ProxyConfigBean implements IUnProguard {
        /**
         * Only this value makes needProxy true; 0, the default, and any other number give false.
         */
        private static final int FLAG_OK = 1;
        private int proxyFlag;
        private List<DomainBean> proxyDomainList;
        private List<String> configDomainList;

        public List<String> getConfigDomainList() {
            return configDomainList;
        }

        public void setConfigDomainList(List<String> configDomainList) {
            this.configDomainList = configDomainList;
        }

        public int getProxyFlag() {
            return proxyFlag;
        }

        public void setProxyFlag(int proxyFlag) {
            this.proxyFlag = proxyFlag;
        }

        public List<DomainBean> getProxyDomainList() {
            return proxyDomainList;
        }

        public void setProxyDomainList(List<DomainBean> proxyDomainList) {
            this.proxyDomainList = proxyDomainList;
        }

        public boolean needProxy() {
            return proxyFlag == FLAG_OK;
        }
    }

    public static class DomainBean implements IUnProguard {
        private String domain;
        /**
         * Returned as stored and null until set; the class does not check that the strings are IP
         * addresses.
         */
        private List<String> ipList;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public List<String> getIpList() {
            return ipList;
        }

        public void setIpList(List<String> ipList) {
            this.ipList = ipList;
        }
    }
}
