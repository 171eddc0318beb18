/*
 * Drives card creation from start to finish under Robolectric. It covers the text step, then the
 * picture step with the storage permission and the gallery grid. A cancelled and then confirmed
 * send follows, and the saved image file and Card row are checked. The Media provider, registered
 * under the "media" authority, answers the app's image queries with two drawable files from the
 * project. Sign-in, step advancing and dialog answers come from Cards.
 */
package cr.collectivetech.cn.card;

import android.app.Application;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.card.create.CreateCardActivity;
import cr.collectivetech.cn.card.sent.CardSentActivity;
import cr.collectivetech.cn.data.type.BooleanAnswer;

import java.io.File;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.DialogInterface.*;
import static cr.collectivetech.cn.card.Cards.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateCardFlowTest {
    /** Two real images standing for the device's photos. */
    static final String OLD = new File("src/main/res/drawable/card_template_2_back.png").getAbsolutePath();
    /**
     * NEW is the front image of the same template.
     */
    static final String NEW = OLD.replace("back", "front");

    /** The device's images, newest first when asked to sort so. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String sort) {
            // Only the exact sort "date_added DESC" yields NEW first; any other order gives OLD
            // first. The grid assertions below therefore show whether the app asks for newest
            // first.
            boolean newestFirst = "date_added DESC".equals(sort);
            // The single "_data" column carries each image's file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{newestFirst ? NEW : OLD});
            cursor.addRow(new Object[]{newestFirst ? OLD : NEW});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static View cell(RecyclerView grid, int position) {
        // The view holder at that position must already be bound.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean marked(RecyclerView grid, int position) {
        // A cell counts as selected when its selected_border view is visible.
        return cell(grid, position).findViewById(R.id.selected_border).getVisibility() == View.VISIBLE;
    }

    @Test
    public void makesAPictureCardAndSendsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Media.class, "media");
        signIn("Ana", child(CHILD_ID, "/kid.png", BooleanAnswer.NO, null));
        CreateCardActivity activity = Robolectric.setupActivity(CreateCardActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // Next with no text stays on the text step, which the missing pictures_list shows.
        next(activity);
        assertNull(activity.findViewById(R.id.pictures_list));
        ((TextView) activity.findViewById(R.id.edit_text)).setText("Happy bday!!");
        // "Happy bday!!" has 12 characters, counted against the 60-character limit.
        assertEquals("12/60", ((TextView) activity.findViewById(R.id.text_count)).getText().toString());
        next(activity);

        ViewGroup card = activity.findViewById(R.id.card_view);
        // In the card view, child 3 holds the text and child 0 the template art. With no picture
        // chosen, child 0 shows the merged card_template_1 drawable.
        assertEquals("Happy bday!!", ((TextView) card.getChildAt(3)).getText().toString());
        Drawable back = ((ImageView) card.getChildAt(0)).getDrawable();
        assertEquals(R.drawable.card_template_1, shadowOf(back).getCreatedFromResId());

        RecyclerView grid = activity.findViewById(R.id.pictures_list);
        // Before the permission, only cell 0 exists; clicking it later clears the picture.
        assertEquals(1, grid.getAdapter().getItemCount());
        ShadowActivity.PermissionsRequest ask = shadow.getLastRequestedPermission();
        assertEquals(READ_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // Both results are 0, the value of PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0});
        idle();
        // Cells 1 and 2 are tagged with the image paths, NEW before OLD, because the app sorted by
        // date_added DESC.
        assertEquals(NEW, cell(grid, 1).getTag());
        assertEquals(OLD, cell(grid, 2).getTag());

        ImageView picture = (ImageView) card.getChildAt(1);
        cell(grid, 1).performClick();
        // The picture loads off the main thread, so the test polls until the drawable appears.
        await(() -> picture.getDrawable() != null);
        assertTrue(marked(grid, 1) && !marked(grid, 0));
        cell(grid, 0).performClick();
        idle();
        // Choosing cell 0 clears the picture and moves the selection mark to it.
        assertNull(picture.getDrawable());
        assertTrue(marked(grid, 0) && !marked(grid, 1));

        next(activity);
        // A cancelled send keeps the loading indicator hidden. The confirmed send below shows it
        // until the activity finishes.
        answer(BUTTON_NEGATIVE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        next(activity);
        answer(BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        await(activity::isFinishing);

        Intent sent = shadow.getNextStartedActivity();
        assertStarted(CardSentActivity.class, sent);
        File image = new File(sent.getStringExtra("image"));
        // The card image is written to the public Pictures directory and is not empty.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), image.getParentFile());
        assertTrue(image.length() > 0);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("cr.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Requiring created_on proves the date was converted and stored, not left NULL.
        Cursor stored = db.rawQuery("SELECT image || ' ' || child FROM Card WHERE created_on IS NOT NULL", null);
        assertTrue(stored.moveToFirst());
        // The row joins the saved file path and the signed-in child's id.
        assertEquals(image.getPath() + " " + CHILD_ID, stored.getString(0));
        assertTrue(activity.isFinishing());
    }
}
