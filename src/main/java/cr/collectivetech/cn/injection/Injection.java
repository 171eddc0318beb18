/*
 * Builds and caches the app's shared objects: the database, two repositories, the user instance
 * and the scheduler provider. init must run before any provider, because they read sContext. Every
 * method is synchronized on the class, so each object is created once even when callers are on
 * different threads. The parenting repository is wired from an API client (base URL from a string
 * resource), the category and group DAOs and the scheduler. The card repository uses the card DAO
 * of the same database.
 */
package cr.collectivetech.cn.injection;

import android.arch.persistence.room.Room;
import android.content.Context;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.base.BaseSchedulerProvider;
import cr.collectivetech.cn.base.SchedulerProvider;
import cr.collectivetech.cn.data.UserInstance;
import cr.collectivetech.cn.data.source.CardRepository;
import cr.collectivetech.cn.data.source.ParentingRepository;
import cr.collectivetech.cn.data.source.local.database.AppDatabase;
import cr.collectivetech.cn.data.source.remote.ParentingApi;

/**
 * Process-wide singletons, made on first use after init.
 */
public class Injection {

    /**
     * Holds the application context, not an Activity, so the static field cannot keep a screen
     * alive.
     */
    private static Context sContext;
    private static AppDatabase sDatabase;
    private static ParentingRepository sParentingRepository;
    private static CardRepository sCardRepository;
    private static UserInstance sUserInstance;
    private static BaseSchedulerProvider sScheduler;

    /**
     * Called once by the application; its singletons are made anew for it.
     */
    public static synchronized void init(Context context) {
        // sScheduler is not cleared here, so a second init rebuilds the database and repositories
        // but keeps the existing scheduler provider.
        sContext = context.getApplicationContext();
        sDatabase = null;
        sParentingRepository = null;
        sCardRepository = null;
        sUserInstance = null;
    }

    private static synchronized AppDatabase provideDatabase() {
        if (sDatabase == null) {
            sDatabase = Room.databaseBuilder(sContext, AppDatabase.class, AppDatabase.NAME).build();
        }
        return sDatabase;
    }

    public static synchronized ParentingRepository provideParentingRepository() {
        if (sParentingRepository == null) {
            AppDatabase database = provideDatabase();
            // Calling provideDatabase and provideScheduler from here does not deadlock, because a
            // thread can re-enter class-level synchronized methods.
            sParentingRepository = new ParentingRepository(new ParentingApi(sContext.getString(R.string.api_base_url)),
                    database.categoryDao(), database.groupDao(), provideScheduler());
        }
        return sParentingRepository;
    }

    public static synchronized CardRepository provideCardRepository() {
        if (sCardRepository == null) {
            // Shares the database instance that the parenting repository uses.
            sCardRepository = new CardRepository(provideDatabase().cardDao());
        }
        return sCardRepository;
    }

    public static synchronized UserInstance provideUserInstance() {
        if (sUserInstance == null) {
            sUserInstance = new UserInstance(sContext);
        }
        return sUserInstance;
    }

    public static synchronized BaseSchedulerProvider provideScheduler() {
        if (sScheduler == null) {
            sScheduler = new SchedulerProvider();
        }
        return sScheduler;
    }
}
