/*
 * Pairs the child missing-info screen's view and presenter. The presenter reacts to start, delete
 * and resume events, and answers by telling the view which screen to open or close.
 */
package cr.collectivetech.cn.card.create.child.missinginfo;

import cr.collectivetech.cn.base.BasePresenter;
import cr.collectivetech.cn.base.BaseView;

class CardChildMissingInfoContract {
    interface View extends BaseView<CardChildMissingInfoContract.Presenter> {

        void showEditChildView(String childId);

        void setResultCanceled();

        void showMainView();

        void showCompletedInfoView();
    }

    interface Presenter extends BasePresenter {
        void onStartClicked();

        void onDeleteClicked();

        void onResumedView();
    }
}
