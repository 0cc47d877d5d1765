package com.cyvonia;

import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start do as the system would: the stand-in API server on the port of the
 * app's api_base_url, Picasso's provider (Robolectric installs none), and the main looper run while
 * the network answers.
 */
class TestApp {

    static HttpServer startServer() throws IOException {
        return ApiServer.start(port());
    }

    private static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    /** A server on the same port that answers every request with status and no body. */
    static HttpServer startServer(int status) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    static void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until done holds or millis have passed. */
    static void waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
