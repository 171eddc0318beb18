/*
 * Contract through which a view receives its non-null presenter of type T.
 */
package cr.collectivetech.cn.base;

import android.support.annotation.NonNull;

public interface BaseView<T> {

    void setPresenter(@NonNull T presenter);

}
