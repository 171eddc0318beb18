/*
 * Two-method contract so callers can subscribe a presenter and later unsubscribe it.
 */
package cr.collectivetech.cn.base;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
