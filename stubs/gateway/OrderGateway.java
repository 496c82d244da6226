// Stand-in for the order gateway (pay.example:8000 and gateway.example:8000): a small HTTP server on
// loopback that checks each request's sign with the merchant key and makes a new order for it.
// Point the JVM's http.proxyHost/http.proxyPort at it (see useAsProxy); it answers proxied requests.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class OrderGateway {

    static final String[] FIELDS = {"partnerId", "appFeeId", "appId", "qn", "currency", "cpparam", "tradeName", "money"};

    private final String merchantKey;
    private final HttpServer server;
    private final AtomicLong orders = new AtomicLong();

    public OrderGateway(String merchantKey) throws IOException {
        this.merchantKey = merchantKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sp/spHuiFuBaoEntrance.e", this::order);
        server.createContext("/h5/", exchange -> send(exchange, "<html><body>H5 pay</body></html>"));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends this JVM's plain HTTP through the gateway. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void order(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        send(exchange, answer(q));
    }

    String answer(Map<String, String> q) {
        for (String field : FIELDS) {
            if (!q.containsKey(field)) {
                return "1001";
            }
        }
        String sign = q.get("sign");
        if (sign == null || sign.isEmpty()) {
            return "1002";
        }
        String expected = md5(q.get("partnerId") + q.get("qn") + q.get("appId") + q.get("appFeeId")
                + q.get("currency") + merchantKey);
        if (!expected.equalsIgnoreCase(sign)) {
            return "1003";
        }
        if (!q.get("money").matches("[1-9][0-9]*")) {
            return "1004";
        }
        String orderId = "Z" + System.currentTimeMillis() + "-" + orders.incrementAndGet();
        try {
            JSONObject order = new JSONObject();
            switch (q.get("tradeName")) {
                case "46":
                    order.put("orderId", orderId);
                    order.put("prepay_id", "wx" + orderId);
                    order.put("prepay_url", "http://pay.example:8000/h5/pay?prepay_id=wx" + orderId);
                    break;
                case "40":
                    order.put("invoice", orderId);
                    order.put("appfeeName", "fee " + q.get("appFeeId") + " of " + q.get("appId"));
                    order.put("money", q.get("money"));
                    break;
                case "49":
                    order.put("RetCode", "0000");
                    order.put("RetMsg", "OK");
                    order.put("OrderId", orderId);
                    order.put("MerchantId", q.get("partnerId"));
                    order.put("MerchOrderId", q.get("cpparam"));
                    order.put("Amount", q.get("money"));
                    break;
                default:
                    return "1004";
            }
            return order.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
