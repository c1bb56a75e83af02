// Stand-in for Google Safe Browsing v4: see the class comment below and README.md.
package standin.safebrowsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * STAND-IN, not part of the app: a small HTTP server that answers the Google Safe Browsing v4
 * lookup {@code POST /v4/threatMatches:find} that ScanActivity sends, from a threat-list file
 * instead of Google's lists. Each line of the file is {@code THREAT_TYPE url} (for example
 * {@code MALWARE http://bad.example/}); blank lines and lines starting with # are skipped. A request
 * entry matches a line with the same URL whose threat type the request asks for; the reply is
 * {@code {"matches":[...]}} as the real API gives it, or {@code {}} when nothing matches.
 * Start: {@code java -cp <app classes>:<gson jar> standin.safebrowsing.SafeBrowsingServer <list file> [port]};
 * it listens on this machine only and prints the base URL to give ScanActivity (system property
 * {@code safebrowsing.url}).
 */
public class SafeBrowsingServer {
    private final File listFile;
    private final ServerSocket socket;

    public SafeBrowsingServer(File listFile, int port) throws IOException {
        this.listFile = listFile;
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "safe-browsing-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** The base URL to hand to ScanActivity, e.g. http://127.0.0.1:PORT. */
    public String baseUrl() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                // closed, or the client went away: go on with the next one
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        int length = 0;
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String[] parts = requestLine.split(" ");
        int status;
        String reply;
        if (parts.length < 2 || !parts[0].equals("POST") || !parts[1].split("\\?")[0].equals("/v4/threatMatches:find")) {
            status = 404;
            reply = "{\"error\":{\"code\":404,\"message\":\"Not found\"}}";
        } else {
            try {
                reply = lookUp(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()).toString();
                status = 200;
            } catch (RuntimeException e) {
                status = 400;
                reply = "{\"error\":{\"code\":400,\"message\":\"Invalid JSON payload\"}}";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private JsonObject lookUp(JsonObject request) throws IOException {
        JsonObject threatInfo = request.getAsJsonObject("threatInfo");
        Set<String> types = new HashSet<>();
        for (JsonElement type : threatInfo.getAsJsonArray("threatTypes")) {
            types.add(type.getAsString());
        }
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(listFile.toPath(), StandardCharsets.UTF_8)) {
            String[] entry = line.trim().split("\\s+", 2);
            if (entry.length == 2 && !entry[0].startsWith("#")) {
                list.add(entry);
            }
        }
        JsonArray matches = new JsonArray();
        for (JsonElement threatEntry : threatInfo.getAsJsonArray("threatEntries")) {
            String url = threatEntry.getAsJsonObject().get("url").getAsString();
            for (String[] entry : list) {
                if (entry[1].equals(url) && types.contains(entry[0])) {
                    JsonObject match = new JsonObject();
                    match.addProperty("threatType", entry[0]);
                    match.addProperty("platformType", "ANY_PLATFORM");
                    match.addProperty("threatEntryType", "URL");
                    JsonObject threat = new JsonObject();
                    threat.addProperty("url", url);
                    match.add("threat", threat);
                    match.addProperty("cacheDuration", "300s");
                    matches.add(match);
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (matches.size() > 0) {
            reply.add("matches", matches);
        }
        return reply;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("US-ASCII");
    }

    public static void main(String[] args) throws Exception {
        SafeBrowsingServer server = new SafeBrowsingServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Safe Browsing stand-in at " + server.baseUrl() + " (list " + args[0] + ")");
        Thread.currentThread().join();
    }
}
