package server;

/* Stand-in for the program's server (which can't be had): a plain HTTP server on this machine that answers from a folder. */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers a request for PATH with the file DIR/PATH.json (or DIR/PATH itself when that is a file);
 * a request whose query names an action (the "sod?action=N&..." requests) with DIR/PATH/action=N.json.
 * With no such file it answers 404. It prints each request (method, path, query, what was posted)
 * and the file that answered it.
 */
public class FolderServer {

    private static final Pattern ACTION = Pattern.compile("(?:^|&)(action=\\d+)");

    private final File dir;
    private final HttpServer server;

    public FolderServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
    }

    /** Starts serving; returns the base URL ("http://127.0.0.1:PORT/"). */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Matcher action = ACTION.matcher(query == null ? "" : query);
        String name = path + (action.find() ? "/" + action.group(1) : "");
        File file = new File(dir, name + ".json");
        if (!file.isFile()) {
            file = new File(dir, name);
        }
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(dir.getCanonicalPath());
        System.out.println("SERVER " + exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + (body.isEmpty() ? "" : " posted: " + body) + " -> " + (found ? file.getPath() : "404"));
        if (!found) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type",
                file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
