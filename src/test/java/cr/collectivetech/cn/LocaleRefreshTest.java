/*
 * Checks that a locale-change broadcast makes the app refetch categories and groups in the new
 * language and replace the cached rows. It also checks that a failed refetch keeps the old rows. A
 * local HttpServer on the configured API port answers every path with one item whose id joins the
 * path and the language. The test reads the cache straight from the SQLite file and counts ERROR
 * logs under the ParentingRepository tag to detect failed refreshes.
 */
package cr.collectivetech.cn;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocaleRefreshTest {

    /**
     * %1$s is the path and %2$s the language, so path "groups" and language "zh" give id
     * "groups-zh" and title "zh". Every item has the same created value, so every cached row ends
     * with the same "@" suffix.
     */
    private static final String ITEM = "{\"_id\":\"%s-%s\",\"title\":\"%2$s\",\"snippet\":\"s\",\"image\":\"i\","
            + "\"order\":1,\"content\":\"c\",\"featured\":true,\"created\":\"2018-05-01T10:00:00.000Z\","
            + "\"tips\":[{\"_id\":\"t\",\"title\":\"t\",\"content\":\"c\",\"image\":\"i\",\"createOn\":\"2018-05-01T10:00:00.000Z\"}]}";

    /**
     * Saved so tearDown can restore it; otherwise later tests would run in the last locale set
     * here.
     */
    private final Locale mLocale = Locale.getDefault();
    private final Context mContext = RuntimeEnvironment.getApplication();
    private HttpServer mServer;

    @Before
    public void startApi() throws Exception {
        // The server takes its port from the api_base_url resource, so the app's own client
        // reaches it unchanged. The URL must name a port explicitly.
        int port = URI.create(mContext.getString(R.string.api_base_url)).getPort();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", exchange -> {
            // Query "lang=zh" becomes "zh" and path "/categories" becomes "categories".
            String lang = exchange.getRequestURI().getQuery().replace("lang=", "");
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = ("[" + String.format(ITEM, path, lang) + "]").getBytes(StandardCharsets.UTF_8);
            // The body length is given up front, so the response is sent with a fixed content
            // length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        mServer.start();
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void localeChangeRefillsTheCacheAndAFailedRefreshKeepsIt() throws Exception {
        changeLocale(Locale.ENGLISH);
        // The cache string lists category rows, then group rows, each "id@created_on" followed by
        // a space.
        awaitCache("categories-en@1525168800000 groups-en@1525168800000 ");

        changeLocale(Locale.CHINESE);
        awaitCache("categories-zh@1525168800000 groups-zh@1525168800000 ");

        // Stopping the server makes the next refresh fail to connect. Nulling the field keeps
        // tearDown from stopping it a second time.
        mServer.stop(0);
        mServer = null;
        changeLocale(Locale.ENGLISH);
        // Polls up to 50 times at 100 ms, about 5 s, until an error is logged.
        for (int i = 0; i < 50 && failures() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, failures());
        // The Chinese rows are still there, so a failed fetch did not clear the tables.
        assertEquals("categories-zh@1525168800000 groups-zh@1525168800000 ", cache());
    }

    private void changeLocale(Locale locale) {
        Locale.setDefault(locale);
        mContext.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Idling the main looper delivers the broadcast to the app's receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitCache(String expected) throws InterruptedException {
        // Sleeping lets background fetches progress, and each idle runs their main-thread
        // callbacks. After 50 rounds, the assertion reports the last mismatch.
        for (int i = 0; i < 50 && !expected.equals(cache()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, cache());
    }

    private long failures() {
        return ShadowLog.getLogsForTag("ParentingRepository").stream().filter(log -> log.type == Log.ERROR).count();
    }

    private String cache() {
        StringBuilder rows = new StringBuilder();
        // Opened read-only, on a connection separate from the app's Room database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(mContext.getDatabasePath("cr.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT _id || '@' || created_on FROM category"
                     + " UNION ALL SELECT _id || '@' || created_on FROM groups", null)) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(' ');
            }
        } catch (SQLiteException notCreatedYet) {
            return "";
        }
        return rows.toString();
    }
}
