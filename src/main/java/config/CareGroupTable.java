package config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The local ports of the core's inbounds (CustomV2rayConfig: kind 0 HTTP, 1 SOCKS, 2 DNS,
 * 3 HTTP-direct). Guess from the name and callers: the config's port is kept when it is free on
 * this device, else a free one is taken in its place.
 */
public class CareGroupTable {

    public static final CareGroupTable instance = new CareGroupTable();

    public int adjustPort(String protocol, int port, int kind) {
        if (port > 0 && isFree(port)) {
            return port;
        }
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            return port;
        }
    }

    private static boolean isFree(int port) {
        try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
