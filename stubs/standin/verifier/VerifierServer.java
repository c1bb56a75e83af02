// Stand-in for the app verifier's chaincode server: see the class comment below and README.md.
package standin.verifier;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN (not the real service): replaces the app verifier's server, the chaincode gateway that
 * app.scan.PackageScanTask queries, which can't be had here. It listens on the loopback address and
 * answers POST /api/fabric/v1/invokecc with the records of a JSON data file, an array of
 * {"Key": package, "Record": {appName, packageId, Status, fabricVersion, txid, category,
 * CertificateDetails{SHA1, SHA256, CertCommonName, CertSerialNumber, CertOrgName}, supportContactNo,
 * supportEmailId, supportWhatsapp, Timestamp}}: those whose Record.Timestamp is later than the
 * timestamp in the request's "args", oldest first. The file is read on every request.
 *
 * Start: java -cp CLASSES:GSON_JAR standin.verifier.VerifierServer DATA_FILE [PORT]   (port 8080 by
 * default), then point the app at it with the system property verifier.url=http://127.0.0.1:PORT/
 */
public final class VerifierServer {
    private final HttpServer server;
    private final File data;

    public VerifierServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/fabric/v1/invokecc", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static long timestamp(JsonElement record) {
        return record.getAsJsonObject().getAsJsonObject("Record").get("Timestamp").getAsLong();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8);
             Reader file = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            JsonObject request = JsonParser.parseReader(in).getAsJsonObject();
            long after = request.getAsJsonArray("args").get(0).getAsLong();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement record : JsonParser.parseReader(file).getAsJsonArray()) {
                if (timestamp(record) > after) {
                    found.add(record);
                }
            }
            found.sort(Comparator.comparingLong(VerifierServer::timestamp));
            JsonArray reply = new JsonArray();
            found.forEach(reply::add);
            body = reply.toString();
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        VerifierServer server = new VerifierServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Verifier stand-in: http://127.0.0.1:" + server.getPort() + "/ serving " + args[0]);
    }
}
