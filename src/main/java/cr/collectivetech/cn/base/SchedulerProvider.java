package cr.collectivetech.cn.base;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's schedulers: background io and computation, results on the Android main thread.
 */
public class SchedulerProvider implements BaseSchedulerProvider {
    @NonNull
    @Override
    public Scheduler computation() { return Schedulers.computation(); }

    @NonNull
    @Override
    public Scheduler io() { return Schedulers.io(); }

    @NonNull
    @Override
    public Scheduler ui() { return AndroidSchedulers.mainThread(); }
}
