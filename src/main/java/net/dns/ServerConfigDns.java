package net.dns;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * A server's ping client resolves its check URL's host to the server's own check address
 * (checkDomainIP) when the server list gives one, else through the system's DNS.
 */
public class ServerConfigDns implements Dns {

    private final ServerConfigListBean.ServerConfigBean server;

    public ServerConfigDns(ServerConfigListBean.ServerConfigBean server) {
        this.server = server;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = server.getCheckDomainIP();
        if (ip == null || ip.isEmpty()) {
            return Dns.SYSTEM.lookup(hostname);
        }
        return Arrays.asList(InetAddress.getAllByName(ip));
    }
}
