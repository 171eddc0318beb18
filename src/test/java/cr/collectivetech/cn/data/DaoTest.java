/*
 * Tests the Room category and group DAOs against a fresh in-memory database for each test. Fixed
 * rows are built by helpers and written with the replace methods, then read back through each load
 * query. The tests check that replacing drops old rows, that loads keep every field, pick the
 * right row and sort by order, and that missing rows make the query fail. The date and tips
 * converters are also checked with null input.
 */
package cr.collectivetech.cn.data;

import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.Room;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cr.collectivetech.cn.data.model.Category;
import cr.collectivetech.cn.data.model.Group;
import cr.collectivetech.cn.data.model.Tip;
import cr.collectivetech.cn.data.source.local.database.AppDatabase;
import cr.collectivetech.cn.data.source.local.database.converter.DateConverter;
import cr.collectivetech.cn.data.source.local.database.converter.TipsConverter;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Both dates carry nonzero milliseconds, and the Gson format below includes them.
     */
    private static final Date CREATED = new Date(1525168800123L);
    private static final Date TIP_CREATED = new Date(1525168800456L);
    // Dates with their milliseconds, so a lost millisecond shows.
    private static final Gson JSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    /**
     * A new database is built before each test and closed after it, so no rows carry over between
     * tests.
     */
    private AppDatabase mDb;

    @Before
    public void setUp() {
        // Room refuses queries on the main thread unless this is allowed, and the tests call the
        // DAOs and block on them directly.
        mDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        mDb.close();
    }

    private static List<Tip> tips(String id) {
        // Each row gets one tip, so the tips list goes through the converter on every save and
        // load.
        return Collections.singletonList(new Tip("tip-" + id, "Tip " + id, "Do " + id, id + ".png", TIP_CREATED));
    }

    private static Category category(String id, boolean featured) {
        return new Category(id, "Title " + id, "Snippet " + id, id + ".jpg", 7, "Content " + id, featured, CREATED, tips(id));
    }

    private static Group group(String id) {
        return new Group(id, "Group " + id, 3, CREATED, tips(id));
    }

    @Test
    public void replaceSwapsTheRowsOfBothTables() {
        // The second replace must remove "a" and "b", not just add "c"; the same holds for groups
        // below.
        mDb.categoryDao().replaceCategories(Arrays.asList(category("a", false), category("b", false)));
        mDb.categoryDao().replaceCategories(Collections.singletonList(category("c", false)));
        mDb.groupDao().replaceGroups(Arrays.asList(group("a"), group("b")));
        mDb.groupDao().replaceGroups(Collections.singletonList(group("c")));

        List<Category> categories = mDb.categoryDao().loadCategories().blockingFirst();
        List<Group> groups = mDb.groupDao().loadGroups().blockingFirst();
        assertEquals(1, categories.size());
        assertEquals("c", categories.get(0).getId());
        assertEquals(1, groups.size());
        assertEquals("c", groups.get(0).getId());
    }

    @Test
    public void everyLoadGivesEveryColumnBack() {
        mDb.categoryDao().replaceCategories(Collections.singletonList(category("a", true)));
        mDb.groupDao().replaceGroups(Collections.singletonList(group("g")));

        // Gson writes every field, so comparing JSON of a freshly built object with a loaded one
        // catches any changed or dropped column, dates to the millisecond included.
        String saved = JSON.toJson(category("a", true));
        // The single, list and featured category queries must each return the full row.
        for (Category loaded : Arrays.asList(mDb.categoryDao().loadCategory("a").blockingFirst(),
                mDb.categoryDao().loadCategories().blockingFirst().get(0),
                mDb.categoryDao().loadCategoryFeatured().blockingFirst())) {
            assertEquals(saved, JSON.toJson(loaded));
        }
        saved = JSON.toJson(group("g"));
        assertEquals(saved, JSON.toJson(mDb.groupDao().loadGroup("g").blockingGet()));
        assertEquals(saved, JSON.toJson(mDb.groupDao().loadGroups().blockingFirst().get(0)));
    }

    @Test
    public void loadsPickTheFeaturedOrAskedForRow() {
        mDb.categoryDao().replaceCategories(Arrays.asList(category("a", false), category("b", true), category("c", false)));

        // Only "b" is featured, so the featured query must return it and not the first row.
        assertEquals("b", mDb.categoryDao().loadCategoryFeatured().blockingFirst().getId());
        assertEquals("c", mDb.categoryDao().loadCategory("c").blockingFirst().getId());
    }

    @Test
    public void loadsSortByTheOrderColumn() {
        List<Category> categories = Arrays.asList(category("a", true), category("b", false), category("c", true));
        List<Group> groups = Arrays.asList(group("a"), group("b"));
        // Ascending order gives b(1), c(2), a(3); among the featured rows "a" and "c", "c" has the
        // lower order.
        categories.get(0).setOrder(3);
        categories.get(1).setOrder(1);
        categories.get(2).setOrder(2);
        groups.get(0).setOrder(2);
        groups.get(1).setOrder(1);
        mDb.categoryDao().replaceCategories(categories);
        mDb.groupDao().replaceGroups(groups);

        List<Category> loaded = mDb.categoryDao().loadCategories().blockingFirst();
        assertEquals("bca", loaded.get(0).getId() + loaded.get(1).getId() + loaded.get(2).getId());
        // The featured query must return the lowest-ordered featured row, "c", not "a", which was
        // inserted first.
        assertEquals("c", mDb.categoryDao().loadCategoryFeatured().blockingFirst().getId());
        assertEquals("b", mDb.groupDao().loadGroups().blockingFirst().get(0).getId());
    }

    @Test
    public void loadGroupGivesItsOwnRowOnEverySubscription() {
        mDb.groupDao().replaceGroups(Arrays.asList(group("a"), group("b")));
        // The Single is subscribed again after a query for "b"; it must still return "a", so each
        // call's id is not shared with later calls.
        Single<Group> first = mDb.groupDao().loadGroup("a");
        first.blockingGet();
        mDb.groupDao().loadGroup("b").blockingGet();

        assertEquals("a", first.blockingGet().getId());
    }

    @Test
    public void loadGroupOfMissingIdFails() {
        mDb.groupDao().replaceGroups(Collections.singletonList(group("g")));

        // With no matching row, the Single fails with EmptyResultSetException and emits no value.
        mDb.groupDao().loadGroup("missing").test().assertError(EmptyResultSetException.class);
    }

    @Test
    public void convertersPassNullThrough() {
        // Each converter gives null back for null input in both directions.
        assertNull(DateConverter.toString(null));
        assertNull(DateConverter.toDate(null));
        assertNull(TipsConverter.fromTips(null));
        assertNull(TipsConverter.toTips(null));
    }
}
