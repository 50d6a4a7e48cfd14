/* Stand-in for the "speeder" library's shadowsocks server description (see Speeder). */
package speeder;

public class ServerInfo {
    public final String method;
    public final String password;
    public final String address;
    public final String tlsServerName;

    public ServerInfo(String method, String password, String address, String tlsServerName) {
        this.method = method;
        this.password = password;
        this.address = address;
        this.tlsServerName = tlsServerName;
    }
}
