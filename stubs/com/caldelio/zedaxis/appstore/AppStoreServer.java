// Stand-in for the app store (the Play Store details page): a tiny loopback HTTP server whose page for
// any path states the version name it was given at start; VersionChecker reads it when the system
// property "zedaxis.storeUrl" points here; not the store.
package com.caldelio.zedaxis.appstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class AppStoreServer {

    private final HttpServer server;

    /** Starts serving at once on the loopback address; port 0 takes any free port. */
    public AppStoreServer(int port, final String publishedVersion) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] page = ("<html><body><h1>ZedAxis</h1>"
                        + "<div>Current Version</div><div itemprop=\"softwareVersion\"> " + publishedVersion + " </div>"
                        + "</body></html>").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                OutputStream body = exchange.getResponseBody();
                body.write(page);
                body.close();
            }
        });
        server.start();
    }

    /** The page address to give VersionChecker as "zedaxis.storeUrl". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/store/apps/details?id=com.caldelio.zedaxis";
    }

    public void stop() {
        server.stop(0);
    }
}
