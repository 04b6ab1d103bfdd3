/*
 * Answers HTTP on loopback: face.png and a fixed help page are sent as they are; other paths get a
 * JSON reply with error and message, where the info and version paths add the shop map with face
 * and down_url made absolute from the Host header, close_shop sets yy_status in memory, and
 * unknown paths get 404 until a logout.
 */
package merchant;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in merchant server on loopback, for the app's requests. The shop's state is first read
 * from shop.json beside it; a logout ends the session, and every request after it answers 101
 * (login lapsed) until the server is restarted.
 */
public class MerchantServer {

    static final String DIR = "stubs/merchant";
    static final Gson GSON = new Gson();

    public final Map<String, Object> shop;
    // The regiesterID of the session that logged out; null while the session lasts.
    public String loggedOutId;
    private final HttpServer http;

    public MerchantServer(int port) throws IOException {
        try (Reader in = new FileReader(DIR + "/shop.json", StandardCharsets.UTF_8)) {
            shop = GSON.fromJson(in, Map.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (path.equals("/face.png")) {
            type = "image/png";
            out = Files.readAllBytes(Paths.get(DIR, "face.png"));
        } else if (path.equals("/page/about.html")) {
            type = "text/html; charset=utf-8";
            out = "<html><body><h1>使用说明</h1><p>在“我的”页查看店铺、设置打印机和营业状态。</p></body></html>".getBytes(StandardCharsets.UTF_8);
        } else {
            Map<?, ?> body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
            Map<String, Object> reply = new HashMap<>();
            reply.put("error", 0);
            reply.put("message", "ok");
            if (loggedOutId != null) {
                reply.put("error", 101);
                reply.put("message", "登录失效");
            } else if (path.equals("/biz/v3/shop/shop/info") || path.equals("/biz/app/version")) {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                Map<String, Object> data = new HashMap<>(shop);
                data.put("face", base + shop.get("face"));
                data.put("down_url", base + shop.get("down_url"));
                reply.put("data", data);
            } else if (path.equals("/biz/waimai/update/close_shop")) {
                shop.put("yy_status", body.get("yy_status"));
            } else if (path.equals("/biz/account/logout")) {
                loggedOutId = String.valueOf(body.get("regiesterID"));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new MerchantServer(Integer.parseInt(args[0]));
        System.out.println("merchant server on 127.0.0.1:" + args[0]);
    }
}
