/*
 * Test helpers for the host side. serveConfig starts a loopback server and sets the config.url
 * system property that init reads, so it must run before anything fetches. idleUntil then pumps
 * the main looper until a condition holds, and nextStarted reads which activity was launched. The
 * property stays set for later tests in the same JVM until serveConfig runs again.
 */
package bts.messenger.btschatmess;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.master.btschatmess.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * What the host gives the app here: a config server on this machine, the main looper run until
 * something happens, and the media that MediaPlayer plays.
 */
public final class AppHost {

    public static String sampleConfig() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/config/config.json")), StandardCharsets.UTF_8);
    }

    /**
     * Serves body as the config on 127.0.0.1 and points init at it; a null body points init at a
     * port where nothing listens.
     */
    public static HttpServer serveConfig(String body) throws IOException {
        if (body == null) {
            // The fetch then fails, so init reports false and stores nothing.
            System.setProperty("config.url", "http://127.0.0.1:1/config.json");
            return null;
        }
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json");
        return server;
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds. The sleep lets background work progress,
        // and idle runs whatever it posted to the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static Intent nextStarted() {
        // Robolectric removes the Intent it returns, so each call gives the next one, or null when
        // none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void registerMedia() {
        Context context = RuntimeEnvironment.getApplication();
        for (int raw : new int[]{R.raw.ring, R.raw.boy}) {
            // Registers a 500 ms duration and no preparation delay for each raw sound's resource
            // URI, so the shadow MediaPlayer can prepare them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }
}
