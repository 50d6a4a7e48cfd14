package com.vv51.mvbox.conf;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server on this machine for a test: it answers every request with the given JSON, remembers the
 * requests' paths and queries, and is the program's server (AppConfig.SERVER_SETTING) while the
 * test runs.
 */
public class LocalJsonServer extends ExternalResource {
    private final String json;
    private HttpServer server;
    private volatile String query;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    public LocalJsonServer(String json) {
        this.json = json;
    }

    /** The last request's path and query. */
    public String query() {
        return query;
    }

    /** The paths and queries of all requests so far, oldest first. */
    public List<String> queries() {
        return new ArrayList<>(queries);
    }

    @Override
    protected void before() throws Throwable {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().toString();
            queries.add(query);
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    protected void after() {
        System.clearProperty(AppConfig.SERVER_SETTING);
        server.stop(0);
    }
}
