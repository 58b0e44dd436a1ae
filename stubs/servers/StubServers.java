// Stand-in for the remote servers: the server list API, ip-api.com, the speed test hosts and the VPN endpoints.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the server list (HTTPS 443), the IP lookup and speed test (HTTP 80) and the VPN
 * endpoints (one TCP port per server) on 127.0.0.1, answering only from the CSV files in a data folder.
 */
public class StubServers {

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    public static void main(String[] args) throws Exception {
        List<String[]> servers = readCsv(args[0] + "/servers.csv");
        List<String[]> ranges = readCsv(args[0] + "/ip-ranges.csv");

        HttpsServer https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(args[1])));
        https.createContext("/api.php", ex -> serverList(ex, servers));
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();

        HttpServer http = HttpServer.create(new InetSocketAddress(LOOPBACK, 80), 0);
        http.createContext("/json/", ex -> ipLookup(ex, ranges));
        http.createContext("/speedtest/ping", ex -> send(ex, 200, "text/plain", "pong"));
        http.createContext("/speedtest/download", StubServers::download);
        http.createContext("/speedtest/upload", StubServers::upload);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        for (String[] s : servers) {
            ServerSocket socket = new ServerSocket(Integer.parseInt(s[4]), 50, LOOPBACK);
            new Thread(() -> acceptLoop(socket)).start();
        }
        System.out.println("ready");
        System.out.flush();
    }

    private static List<String[]> readCsv(String path) throws IOException {
        List<String[]> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (!line.trim().isEmpty()) {
                rows.add(line.split(",", -1));
            }
        }
        return rows;
    }

    private static SSLContext sslContext(String keyStorePath) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void serverList(HttpExchange ex, List<String[]> servers) throws IOException {
        String query = ex.getRequestURI().getQuery();
        if (!"action=get_all_servers".equals(query)) {
            send(ex, 400, "application/json", "{\"error\":\"unknown action\"}");
            return;
        }
        StringBuilder json = new StringBuilder("{\"servers\":[");
        for (int i = 0; i < servers.size(); i++) {
            String[] s = servers.get(i);
            String config = "client\ndev tun\nproto tcp\nremote " + s[3] + " " + s[4]
                    + "\nresolv-retry infinite\nnobind\npersist-key\npersist-tun\nverb 3\n";
            json.append(i == 0 ? "" : ",").append("{\"name\":").append(quote(s[0]))
                    .append(",\"country_code\":").append(quote(s[1]))
                    .append(",\"country_name\":").append(quote(s[2]))
                    .append(",\"config\":").append(quote(Base64.getEncoder()
                            .encodeToString(config.getBytes(StandardCharsets.UTF_8)))).append('}');
        }
        send(ex, 200, "application/json", json.append("]}").toString());
    }

    /**
     * Unlike ip-api.com, which also accepts an address in the path after /json/ and answers with
     * more fields, this stub ignores the path and always looks up the caller's own address. On a
     * miss it returns only status and query, without the message field the real service adds.
     */
    private static void ipLookup(HttpExchange ex, List<String[]> ranges) throws IOException {
        InetAddress remote = ex.getRemoteAddress().getAddress();
        String address = remote.getHostAddress();
        for (String[] r : ranges) {
            if (inRange(remote, r[0])) {
                send(ex, 200, "application/json", "{\"status\":\"success\",\"country\":" + quote(r[1])
                        + ",\"countryCode\":" + quote(r[2]) + ",\"regionName\":" + quote(r[3])
                        + ",\"city\":" + quote(r[4]) + ",\"lat\":" + Double.parseDouble(r[5])
                        + ",\"lon\":" + Double.parseDouble(r[6]) + ",\"query\":" + quote(address) + "}");
                return;
            }
        }
        send(ex, 200, "application/json", "{\"status\":\"fail\",\"query\":" + quote(address) + "}");
    }

    private static boolean inRange(InetAddress address, String cidr) throws IOException {
        byte[] a = address.getAddress();
        String[] parts = cidr.split("/");
        byte[] net = InetAddress.getByName(parts[0]).getAddress();
        if (a.length != 4 || net.length != 4) {
            return false;
        }
        int bits = Integer.parseInt(parts[1]);
        int mask = bits == 0 ? 0 : -1 << (32 - bits);
        return (toInt(a) & mask) == (toInt(net) & mask);
    }

    private static int toInt(byte[] b) {
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    private static void download(HttpExchange ex) throws IOException {
        long size = 1_000_000;
        String query = ex.getRequestURI().getQuery();
        if (query != null && query.startsWith("size=")) {
            size = Math.min(Math.max(Long.parseLong(query.substring(5)), 0), 50_000_000);
        }
        byte[] chunk = new byte[65536];
        Arrays.fill(chunk, (byte) 'x');
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = ex.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(left, chunk.length));
            }
        }
    }

    private static void upload(HttpExchange ex) throws IOException {
        long count = 0;
        byte[] buf = new byte[65536];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) != -1; ) {
                count += n;
            }
        }
        send(ex, 200, "text/plain", Long.toString(count));
    }

    private static void acceptLoop(ServerSocket socket) {
        while (true) {
            try {
                Socket client = socket.accept();
                new Thread(() -> drain(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Unlike an OpenVPN server, this endpoint reads and discards every byte and never writes any
     * back, so no handshake ever completes. The socket only stays open until the client closes it.
     */
    private static void drain(Socket client) {
        byte[] buf = new byte[4096];
        try (Socket c = client; InputStream in = c.getInputStream()) {
            while (in.read(buf) != -1) {
                // keep the connection open until the client closes it
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
