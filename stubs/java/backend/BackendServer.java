/*
 * Stand-in for the app's backend: one small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1,
 * on the port of the setting happystep.backend. Each path answers with its data file under
 * stubs/backend/data (setting happystep.backend.data): "<path>.json" or "<path>.html". It keeps what
 * it was sent. /adsdk/hotfix also builds the ad plug-in stand-in's jar from its compiled classes
 * (setting happystep.plugin.classes) and plugin.properties, and /adsdk/plugin.jar serves that jar.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

public class BackendServer {
    public static final String BASE = System.getProperty("happystep.backend", "http://127.0.0.1:18080");
    private final HttpServer server;
    private final File dataDir = new File(System.getProperty("happystep.backend.data", "stubs/backend/data"));
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    /** Settings of the plug-in jar served next; starts from data/adsdk/plugin.properties. */
    public final Properties pluginSettings = new Properties();
    private volatile byte[] pluginJar = new byte[0];

    private BackendServer() throws IOException {
        URI uri = URI.create(BASE);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", this::handle);
        try (InputStream in = new FileInputStream(new File(dataDir, "adsdk/plugin.properties"))) {
            pluginSettings.load(in);
        }
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Replaces the answer of a path (as its data file would give it). */
    public void put(String path, String body) {
        answers.put(path, body);
    }

    /** The bodies (or query strings) sent to a path, oldest first. */
    public List<String> received(String path) {
        return received.computeIfAbsent(path, k -> new ArrayList<>());
    }

    private String answer(String path) throws IOException {
        String given = answers.get(path);
        if (given != null) {
            return given;
        }
        for (String ext : new String[]{".json", ".html"}) {
            Path file = Paths.get(dataDir.getPath(), path + ext);
            if (Files.isRegularFile(file)) {
                return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            received(path).add(sent.length > 0 ? new String(sent, StandardCharsets.UTF_8) : query == null ? "" : query);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.equals("/adsdk/plugin.jar")) {
            body = pluginJar;
            type = "application/java-archive";
        } else if (path.equals("/adsdk/hotfix")) {
            pluginJar = buildPluginJar();
            // The two fields go into the top-level object, after its other fields if it has any.
            String info = answer(path).trim();
            String head = info.substring(0, info.length() - 1).trim();
            body = (head + (head.endsWith("{") ? "" : ",") + "\"file_length\":" + pluginJar.length
                    + ",\"hotfix_jar_url\":\"" + BASE + "/adsdk/plugin.jar\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            String text = answer(path);
            if (text == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (path.endsWith("/visitor_login/login")) {
                // The visitor's user id is made from the device id it sent.
                text = text.replace("${user_id}", "v" + Integer.toHexString(new String(sent, StandardCharsets.UTF_8).hashCode()));
            }
            if (Files.isRegularFile(Paths.get(dataDir.getPath(), path + ".html"))) {
                type = "text/html; charset=utf-8";
            }
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] buildPluginJar() throws IOException {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Plugin-Class", "com.soldetec.adplugin.StubAdPlugin");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Path classes = Paths.get(System.getProperty("happystep.plugin.classes", "target/adplugin-classes"));
        try (JarOutputStream jar = new JarOutputStream(bytes, manifest); Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                jar.write(Files.readAllBytes(file));
            }
            jar.putNextEntry(new JarEntry("plugin.properties"));
            pluginSettings.store(jar, "ad plug-in stand-in settings");
        }
        return bytes.toByteArray();
    }
}
