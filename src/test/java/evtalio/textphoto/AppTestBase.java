package evtalio.textphoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sheetservice.SheetServer;

/**
 * Shared by the tests: one stand-in sheet server for the whole run, serving a copy of stubs/sheets,
 * with the app's base-URL setting pointed at it before the app reads it.
 */
abstract class AppTestBase {

    static final File SHEETS;

    static {
        try {
            if (System.getProperty("textphoto.test.sheets") == null) {
                Path copy = Files.createTempDirectory("sheets");
                for (File dir : new File("stubs/sheets").listFiles()) {
                    Files.createDirectories(copy.resolve(dir.getName()));
                    for (File file : dir.listFiles()) {
                        Files.copy(file.toPath(), copy.resolve(dir.getName()).resolve(file.getName()));
                    }
                }
                SheetServer server = SheetServer.start(0, copy.toFile());
                System.setProperty("textphoto.test.sheets", copy.toString());
                System.setProperty("textphoto.baseUrl", server.baseUrl());
            }
            SHEETS = new File(System.getProperty("textphoto.test.sheets"));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives each test
     * its own external storage folder: start every test with an empty cache. The user has granted
     * the permissions the app asks for.
     */
    @Before
    public void clearFileProviderRootsAndGrantPermissions() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for the given time, as the clock moves on. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while the app's network threads work, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(50);
            Thread.sleep(25);
        }
        throw new AssertionError("timed out; last toast: " + latestToast());
    }

    static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The saved folder, as the app names it. */
    static File savedFolder() {
        return new File(android.os.Environment.getExternalStorageDirectory(), "text on photo");
    }
}
