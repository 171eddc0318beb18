/*
 * Scheduler provider that returns the trampoline scheduler for computation, io and ui alike, so Rx
 * work runs in order on the current thread.
 */
package cr.collectivetech.cn.base;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class ImmediateScheduler implements BaseSchedulerProvider {
    @NonNull
    @Override
    public Scheduler computation() { return Schedulers.trampoline(); }

    @NonNull
    @Override
    public Scheduler io() { return  Schedulers.trampoline(); }

    @NonNull
    @Override
    public Scheduler ui() { return  Schedulers.trampoline(); }
}
