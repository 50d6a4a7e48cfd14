package com.vv51.mvbox.conf;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * A server on this machine for a test: it answers every request with the given JSON, remembers the
 * requests' paths and queries (and what was posted), and is the program's server
 * (AppConfig.SERVER_SETTING) while the test runs. Given several answers, it gives them in turn, the
 * last one from then on.
 */
public class LocalJsonServer extends ExternalResource {
    private String[] answers;
    private Supplier<String> answer;
    private HttpServer server;
    private volatile String query;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    public LocalJsonServer(String json, String... later) {
        answers = new String[later.length + 1];
        answers[0] = json;
        System.arraycopy(later, 0, answers, 1, later.length);
    }

    /**
     * One answer made when the server starts (from what is known only then, such as a room server's
     * port); as a class rule it is the program's server from the program's start.
     */
    public LocalJsonServer(Supplier<String> answer) {
        this.answer = answer;
    }

    /** The last request's path and query. */
    public String query() {
        return query;
    }

    /** The paths and queries of all requests so far, oldest first. */
    public List<String> queries() {
        return new ArrayList<>(queries);
    }

    /** What each request so far posted (empty for a GET), oldest first. */
    public List<String> bodies() {
        return new ArrayList<>(bodies);
    }

    @Override
    protected void before() throws Throwable {
        if (answer != null) {
            answers = new String[] {answer.get()};
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().toString();
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String json = answers[Math.min(queries.size(), answers.length - 1)];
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
