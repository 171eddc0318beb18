package cr.collectivetech.cn.data.source;

import android.support.annotation.NonNull;
import android.util.Log;

import cr.collectivetech.cn.base.BaseSchedulerProvider;
import cr.collectivetech.cn.data.model.Category;
import cr.collectivetech.cn.data.model.Group;
import cr.collectivetech.cn.data.source.local.database.dao.CategoryDao;
import cr.collectivetech.cn.data.source.local.database.dao.GroupDao;
import cr.collectivetech.cn.data.source.remote.ParentingApi;

import io.reactivex.Completable;

import java.util.List;
import java.util.Locale;

/**
 * Keeps the local categories and groups in step with the content API, in the device's language.
 */
public class ParentingRepository {

    private static final String TAG = "ParentingRepository";

    private final ParentingApi mApi;
    private final CategoryDao mCategoryDao;
    private final GroupDao mGroupDao;
    private final BaseSchedulerProvider mScheduler;

    public ParentingRepository(@NonNull ParentingApi api, @NonNull CategoryDao categoryDao, @NonNull GroupDao groupDao, @NonNull BaseSchedulerProvider scheduler) {
        mApi = api;
        mCategoryDao = categoryDao;
        mGroupDao = groupDao;
        mScheduler = scheduler;
    }

    /**
     * Downloads both lists before replacing either table, so a failed download keeps the cache as
     * it was.
     */
    public void refresh() {
        Completable.fromAction(() -> {
            String language = Locale.getDefault().getLanguage();
            List<Category> categories = mApi.getCategories(language);
            List<Group> groups = mApi.getGroups(language);
            mCategoryDao.replaceCategories(categories);
            mGroupDao.replaceGroups(groups);
        })
                .subscribeOn(mScheduler.io())
                .subscribe(() -> Log.d(TAG, "content refreshed"), error -> Log.e(TAG, "refresh failed", error));
    }
}
