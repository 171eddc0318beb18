/*
 * Broadcast receiver that asks the shared parenting repository to refresh its data.
 */
package cr.collectivetech.cn.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cr.collectivetech.cn.injection.Injection;

public class LocaleChangedReceiver extends BroadcastReceiver {

    /**
     * Every intent delivered here triggers the refresh, since the action is never checked.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // refresh data once locale is changed
        Injection.provideParentingRepository().refresh();
    }
}
