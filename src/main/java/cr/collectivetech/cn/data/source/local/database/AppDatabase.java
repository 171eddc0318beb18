package cr.collectivetech.cn.data.source.local.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import cr.collectivetech.cn.data.model.Card;
import cr.collectivetech.cn.data.model.Category;
import cr.collectivetech.cn.data.model.Group;
import cr.collectivetech.cn.data.source.local.database.dao.CardDao;
import cr.collectivetech.cn.data.source.local.database.dao.CategoryDao;
import cr.collectivetech.cn.data.source.local.database.dao.GroupDao;

/**
 * The local cache of content categories and groups, and the sent cards.
 */
@Database(entities = {Category.class, Group.class, Card.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final String NAME = "cr.db";

    public abstract CategoryDao categoryDao();

    public abstract GroupDao groupDao();

    public abstract CardDao cardDao();
}
