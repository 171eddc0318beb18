/*
 * Tests that CallLogController asks for READ_CALL_LOG before reading anything. After the grant, it
 * must deliver the call log once, newest first, with call types mapped and nothing logged under
 * the "CallLog" tag. The nested Provider is registered under CallLog.AUTHORITY, so the
 * controller's queries read an in-memory SQLite table with five rows in mixed date order.
 */
package cr.collectivetech.cn.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cr.collectivetech.cn.base.CallLogController.Call;
import cr.collectivetech.cn.base.CallLogController.CallType;

import static android.Manifest.permission.READ_CALL_LOG;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallLogControllerTest {

    /** Call log kept in an in-memory SQLite table, queried with the caller's sort order. */
    public static class Provider extends ContentProvider {
        /**
         * In-memory database created in onCreate, which lives as long as the provider instance.
         */
        private SQLiteDatabase mDb;

        @Override public boolean onCreate() {
            mDb = SQLiteDatabase.create(null);
            // Columns use the names of the CallLog.Calls constants, so the controller's projection
            // and sort order resolve against this table.
            mDb.execSQL("CREATE TABLE calls (number TEXT, duration TEXT, type INTEGER, name TEXT, date INTEGER)");
            // Rows are inserted out of date order so that sorting is actually tested. Type codes
            // are the CallLog.Calls values, for example 3 for missed, and row 333 has no name.
            mDb.execSQL("INSERT INTO calls VALUES ('111','10',2,'Ana',2000),('222','0',3,'Beto',5000),"
                    + "('333','42',1,NULL,1000),('444','7',5,'Caro',4000),('555','3',4,'Dani',3000)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection,
                                      String[] args, String sortOrder) {
            // sortOrder is passed through, so the order checked below comes from the controller.
            // Without a sort, rows would come back in insertion order, starting with 111.
            return mDb.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void asksForPermissionThenLoadsNewestFirst() {
        Robolectric.setupContentProvider(Provider.class, CallLog.AUTHORITY);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        List<List<Call>> loads = new ArrayList<>();
        CallLogController controller = new CallLogController(activity, loads::add);

        // Without the permission, getCallLog only requests it, so loads stays empty.
        controller.getCallLog();
        assertTrue(loads.isEmpty());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_CALL_LOG}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALL_LOG);
        // Returns true because the request code is the controller's own. The grant then triggers
        // exactly one load.
        assertTrue(controller.onRequestPermissionsResult(request.requestCode,
                new int[]{PERMISSION_GRANTED}));

        assertEquals(1, loads.size());
        List<Call> calls = loads.get(0);
        assertEquals(5, calls.size());
        // Expected order by descending date: 5000 (222, MISSED), 4000 (444, REJECTED), 3000 (555,
        // VOICEMAIL), 2000 (111, OUTGOING), 1000 (333, INCOMING).
        String[] phones = {"222", "444", "555", "111", "333"};
        CallType[] types = {CallType.MISSED, CallType.REJECTED, CallType.VOICEMAIL,
                CallType.OUTGOING, CallType.INCOMING};
        long[] dates = {5000L, 4000L, 3000L, 2000L, 1000L};
        for (int i = 0; i < calls.size(); i++) {
            assertEquals(phones[i], calls.get(i).getPhone());
            assertEquals(types[i], calls.get(i).getCallType());
            // The date column's milliseconds become a Date with the same value.
            assertEquals(new Date(dates[i]), calls.get(i).getDate());
        }
        assertEquals("Beto", calls.get(0).getName());
        // Duration stays the stored string, so "0" is not turned into a number.
        assertEquals("0", calls.get(0).getDuration());
        // Names, numbers and call details stay out of the system log.
        assertTrue(ShadowLog.getLogsForTag("CallLog").isEmpty());
    }
}
