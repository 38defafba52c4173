/*
 * Stand-in for the feed server (the hosts named in the app's URLs), which cannot be had here: a
 * small HTTP server on 127.0.0.1 that answers each request by its path from the files of the
 * folder it is given (stubs/feed holds the app's feed). The app's HTTP reaches it through the
 * JVM's proxy settings, so the URLs in the code stay as they are.
 */
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class FeedServer {

    private final HttpServer server;

    public FeedServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Through a proxy the request names the whole URL: only its path picks the file.
            File file = new File(folder, exchange.getRequestURI().getPath());
            int status = 200;
            String type = file.getName().endsWith(".png") ? "image/png" : "application/json";
            byte[] body;
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                type = "text/plain";
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Sends the JVM's plain HTTP, the app's included, to this server.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
