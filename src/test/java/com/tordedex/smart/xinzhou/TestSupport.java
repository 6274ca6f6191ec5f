package com.tordedex.smart.xinzhou;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared steps of the tests: the stub server, a stored login, waiting for the app's requests. */
public final class TestSupport {
    /** A seeded user (stubs/stubserver/data.json) in the village 新冲村. */
    public static final String CA = "8270100000000001";
    public static final String PASSWORD = "123456";
    public static final String PHONE = "13800000001";

    private TestSupport() {
    }

    /** A fresh stub server on 127.0.0.1, and the app's server_url pointing at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start("127.0.0.1", 0);
        AppConfig.getInstance().setString("server_url", server.url());
        return server;
    }

    /** A test rule: a fresh stub server (startServer) before each test, stopped after it. */
    public static final class Server extends ExternalResource {
        private StubServer server;

        @Override
        protected void before() {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public StubServer get() {
            return server;
        }
    }

    /**
     * A server on 127.0.0.1 that answers every request with success, listing the given items where
     * the path ends in path and none elsewhere; server_url points at it.
     */
    public static HttpServer listServer(String path, String items) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String list = exchange.getRequestURI().getPath().endsWith(path) ? items : "";
            byte[] body = ("{\"resultCode\":\"200\",\"dataList\":[" + list + "]}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppConfig.getInstance().setString("server_url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** What a good login of the seeded user stores (LoginActivity's keys). */
    public static void storeLogin() {
        AppConfig config = AppConfig.getInstance();
        config.setInt(AppConstant.USER_ID, 1);
        config.setString("user_name", CA);
        config.setString("user_password", PASSWORD);
        config.setString("user_phone", PHONE);
        config.setString(AppConstant.TV_UNIQUE_ID, CA);
        config.setString("area_code", "420117110201");
        config.setString(AppConstant.ROOM_NAME, "新冲村");
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a shown CommomDialog and gives its content. */
    public static String dialogContent() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((CommomDialog) ShadowDialog.getLatestDialog()).getContent();
    }

    /** The activity started next from this one, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
