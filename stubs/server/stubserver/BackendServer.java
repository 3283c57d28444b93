/*
 * Runs an HTTP server with four worker threads on a loopback port that the system picks, and keeps
 * all state in the module objects it creates. The constructor calls each module's register, which
 * adds endpoints through on under "/api/", before http.start. serve looks a path up in the stored
 * files first, then in the pages, then among the endpoints, and answers 404 for any other path. An
 * endpoint's result, or the code and message of a Fail it throws, is wrapped by envelope and
 * written as JSON. Handlers run synchronized on the server, as do the public helpers in Adoptions,
 * Catalog and Farm, so requests change state one at a time. Parameters come from a JSON object
 * body or a form-encoded body, and a missing one reads as "".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's server, which can't be had here: a small HTTP server on a free
 * localhost port with in-memory state. It answers the app's requests in the envelope
 * {code, msg, data}; code "200" is success and "114" an unknown or expired login token.
 * Tests and the start run it; Services is pointed at it through its base URL setting.
 */
public class BackendServer {
    public static final String OK = "200";
    public static final String LOGIN_EXPIRED = "114";

    /**
     * A failed request: the code and message the app shows.
     */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this("400", msg);
        }
    }

    /**
     * One request: its parameters (form or JSON body) and the account behind its token.
     */
    public class Request {
        final Map<String, String> params;
        final String token;

        Request(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String required(String name, String msg) {
            String value = param(name);
            if (value.isEmpty()) {
                throw new Fail(msg);
            }
            return value;
        }

        /**
         * The account behind the token, or null when the request is anonymous or expired.
         */
        public Accounts.Account viewer() {
            return token.isEmpty() ? null : accounts.byToken(token);
        }

        public Accounts.Account account() {
            Accounts.Account account = token.isEmpty() ? null : accounts.byToken(token);
            if (account == null) {
                throw new Fail(LOGIN_EXPIRED, "登录失效，请重新登录");
            }
            return account;
        }
    }

    public interface Endpoint {
        Object handle(Request request);
    }

    private static final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final Accounts accounts = new Accounts(this);
    public final Payments payments = new Payments(this);
    public final Catalog catalog = new Catalog(this);
    public final Farm farm = new Farm(this);
    public final Adoptions adoptions = new Adoptions(this);
    public final Mall mall = new Mall(this);
    public final Mine mine = new Mine(this);
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        accounts.register();
        catalog.register();
        farm.register();
        adoptions.register();
        mall.register();
        mine.register();
        http.start();
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put("/api/" + path, endpoint);
    }

    /**
     * A web page the app's web view can open, served at url() + path.
     */
    public String page(String path, String title) {
        pages.put("/" + path, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        return url() + path;
    }

    /**
     * A file the server keeps, such as an uploaded avatar, served at the returned url.
     */
    String file(String path, byte[] bytes) {
        files.put("/" + path, bytes);
        return url() + path;
    }

    /**
     * A JSON object from alternating keys and values.
     */
    static Map<String, Object> json(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static String money(java.math.BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static java.math.BigDecimal amount(String text, String msg) {
        try {
            java.math.BigDecimal amount = new java.math.BigDecimal(text.trim());
            if (amount.signum() <= 0) {
                throw new Fail(msg);
            }
            return amount;
        } catch (NumberFormatException e) {
            throw new Fail(msg);
        }
    }

    static String randomDigits(SecureRandom random, int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    /**
     * The envelope for a successful answer; a null data goes out as an empty list.
     */
    static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data == null ? new ArrayList<>() : data);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        byte[] answer;
        int status = 200;
        if (files.containsKey(path)) {
            answer = files.get(path);
        } else if (pages.containsKey(path)) {
            answer = pages.get(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (endpoint == null) {
            status = 404;
            answer = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            String token = exchange.getRequestHeaders().getFirst("token");
            Request request = new Request(readParams(exchange), token == null ? "" : token);
            Map<String, Object> body;
            try {
                synchronized (this) {
                    body = envelope(OK, "", endpoint.handle(request));
                }
            } catch (Fail fail) {
                body = envelope(fail.code, fail.getMessage(), null);
            }
            answer = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }
        return params;
    }
}
