package localserver;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import logging.Logger;

/**
 * A small HTTP server on the loopback address through which a page on the device opens the app:
 * a GET with moduleName (and param, func, funcInfo, clientId) in its query goes to
 * UrlHandler.openUrl, any other GET to openHome. The default constructor takes a free port.
 */
public class LocalServer {

    private static final Logger LOGGER = Logger.create(LocalServer.class);

    private final int port;
    private final UrlHandler handler;
    private volatile ServerSocket serverSocket;

    public LocalServer(Context context, UrlHandler handler) {
        this(0, context, handler);
    }

    public LocalServer(int port, Context context, UrlHandler handler) {
        this.port = port;
        this.handler = handler;
    }

    public void start() throws IOException {
        // The 8 is the backlog of connections that wait while serve is busy with another.
        serverSocket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "LocalServer-" + serverSocket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        // The field is cleared before the close so that serve, woken by the failing accept, sees
        // null, leaves its loop and does not log the error.
        ServerSocket socket = serverSocket;
        serverSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LOGGER.error(e);
            }
        }
    }

    private void serve() {
        ServerSocket socket;
        while ((socket = serverSocket) != null) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                // readLine returns null when the client closes without sending a line.
                String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
                if (parts.length >= 2 && "GET".equals(parts[0])) {
                    // The target holds only the path and query, so a host is put in front for
                    // Uri.parse: "/x?moduleName=m&clientId=5" gives openUrl(5, "m", "", "", "").
                    handle(Uri.parse("http://127.0.0.1" + parts[1]));
                }
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                if (serverSocket != null) {
                    LOGGER.error(e);
                }
            }
        }
    }

    private void handle(Uri uri) {
        int clientId = 0;
        try {
            // parseInt throws NumberFormatException on a missing parameter as well, so both cases
            // leave clientId at 0.
            clientId = Integer.parseInt(uri.getQueryParameter("clientId"));
        } catch (NumberFormatException e) {
            // no or no numeric clientId: 0
        }
        String moduleName = uri.getQueryParameter("moduleName");
        if (moduleName == null) {
            handler.openHome(clientId);
        } else {
            handler.openUrl(clientId, moduleName, value(uri, "param"), value(uri, "func"), value(uri, "funcInfo"));
        }
    }

    private static String value(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        return value == null ? "" : value;
    }
}
