/*
 * Robolectric tests of the Splash screen. With a network it fetches the category list, stores its
 * JSON under "list" in the "list" preferences and starts MainActivity; with no active network, or
 * when the request fails, it shows a toast and starts nothing. The tests poll with waitFor or idle
 * because this work ends after setup returns.
 */
package evtalio.textphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {

    @Test
    public void storesTheCategoryListAndOpensMainActivity() throws Exception {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        // A one-element array, because the lambda can only capture effectively final locals; the
        // poll stores the Intent it finds here.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        String stored = app().getSharedPreferences("list", 0).getString("list", null);
        JSONObject list = new JSONObject(stored);
        assertEquals(4, list.getJSONArray("Sheet1").length());
        assertEquals("love", list.getJSONArray("Sheet1").getJSONObject(0).getString("text_sheetid"));
    }

    @Test
    public void withoutNetworkShowsTheRedToastAndStays() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info stands for no connection at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle(1500);

        assertEquals("Check Your Network Connection", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void aFailedRequestShowsTheNetworkToast() throws Exception {
        // Moving the sheet file named YOUR_SHEET_ID aside makes the request fail; the finally
        // block moves it back so later tests find it.
        File list = new File(SHEETS, "YOUR_SHEET_ID");
        File aside = new File(SHEETS, "aside");
        list.renameTo(aside);
        try {
            Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
            waitFor(() -> "Exception check yout network".equals(latestToast()));
            assertNull(nextStarted());
        } finally {
            aside.renameTo(list);
        }
    }
}
