package cr.collectivetech.cn.base;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * Lets presenters and repositories take their schedulers from outside, so tests can run them
 * immediately.
 */
public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();
}
