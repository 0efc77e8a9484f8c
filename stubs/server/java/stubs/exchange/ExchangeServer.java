// Stands in for the exchange's servers (config, trade and file server) in the tests and the start:
// a small in-process HTTP server on 127.0.0.1 (a free port) whose state comes fresh from
// /exchange-seed.json at each start().
//   GET  /app/mobile_config.json  the seed's "config" (TRADE_LIST[0].TRADEURL, FILESERVER and
//                                 TRANSFER_PROTOCOL made to point back at this server)
//   GET  /files/<path>            the class-path resource /files/<path> (stubs/server/resources/files)
//   POST /trade                   <GNNT><REQ name="protocol">..</REQ></GNNT>, answered by the handler
//                                 registered under that protocol name
// Each module registers its handlers in its own class of this package, with a
// static void register(ExchangeServer server) called from start() below; a handler reads and
// changes state() (calls are synchronized on it) and answers with a Reply. Every protocol but
// user_login is first refused (-101) unless its session (S_I or SESSION_ID) was issued to its
// trader (U or USER_ID).
package stubs.exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ExchangeServer {

    public interface Handler {
        Reply handle(Request req, JsonObject state);
    }

    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private volatile int configFailure;

    private ExchangeServer(HttpServer http, JsonObject state) {
        this.http = http;
        this.state = state;
    }

    /** A new server with fresh state from the seed, its handlers registered, already listening. */
    public static ExchangeServer start() {
        try {
            JsonObject state;
            try (Reader in = new InputStreamReader(
                    ExchangeServer.class.getResourceAsStream("/exchange-seed.json"), StandardCharsets.UTF_8)) {
                state = JsonParser.parseReader(in).getAsJsonObject();
            }
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExchangeServer server = new ExchangeServer(http, state);
            TradeHandlers.register(server);
            IssueTransferHandlers.register(server);
            IssueWalletHandlers.register(server);
            CoinHandlers.register(server);
            http.createContext("/app/mobile_config.json", server::serveConfig);
            http.createContext("/files/", server::serveFile);
            http.createContext("/trade", server::serveTrade);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String configUrl() {
        return baseUrl() + "/app/mobile_config.json";
    }

    public String tradeUrl() {
        return baseUrl() + "/trade";
    }

    public JsonObject state() {
        return state;
    }

    public JsonObject config() {
        return state.getAsJsonObject("config");
    }

    public void handle(String protocol, Handler handler) {
        handlers.put(protocol, handler);
    }

    /** Config GETs answer this HTTP code from now on; 0 (or 200) serves the config again. */
    public void failConfig(int httpCode) {
        configFailure = httpCode;
    }

    /** Every session issued so far becomes invalid. */
    public void expireSessions() {
        synchronized (state) {
            state.add("sessions", new JsonObject());
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void serveConfig(HttpExchange ex) throws IOException {
        if (configFailure != 0 && configFailure != 200) {
            send(ex, configFailure, "text/plain", new byte[0]);
            return;
        }
        JsonObject config;
        synchronized (state) {
            config = config().deepCopy();
        }
        JsonArray trades = config.getAsJsonArray("TRADE_LIST");
        trades.get(0).getAsJsonObject().addProperty("TRADEURL", tradeUrl());
        config.addProperty("FILESERVER", baseUrl() + "/files");
        config.addProperty("TRANSFER_PROTOCOL", baseUrl() + config.get("TRANSFER_PROTOCOL").getAsString());
        send(ex, 200, "application/json; charset=UTF-8", config.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ExchangeServer.class.getResourceAsStream(ex.getRequestURI().getPath())) {
            if (in == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            body = read(in);
        }
        String path = ex.getRequestURI().getPath();
        send(ex, 200, path.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream", body);
    }

    private void serveTrade(HttpExchange ex) throws IOException {
        Request req = Request.parse(read(ex.getRequestBody()));
        Handler handler = handlers.get(req.protocol());
        Reply reply;
        if (handler == null) {
            reply = Reply.error(-1, "unknown protocol");
        } else {
            synchronized (state) {
                reply = req.protocol().equals("user_login") ? null : Sessions.check(state, req.trader(),
                        req.get("S_I") != null ? req.get("S_I") : req.get("SESSION_ID"));
                if (reply == null) {
                    reply = handler.handle(req, state);
                }
            }
        }
        send(ex, 200, "text/xml; charset=UTF-8", reply.toXml(req.protocol()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }
}
