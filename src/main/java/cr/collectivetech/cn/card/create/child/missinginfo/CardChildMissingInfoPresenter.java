/*
 * Decides what the child missing-info screen does by looking up the child in the current user's
 * children. Start opens that child's editor. Resume closes the screen once the child passes the
 * validity rule. Delete cancels the result and then leaves. isChildValid is static, so other
 * screens can apply the same rule without a presenter.
 */
package cr.collectivetech.cn.card.create.child.missinginfo;

import android.support.annotation.NonNull;

import cr.collectivetech.cn.data.UserInstance;
import cr.collectivetech.cn.data.model.Child;
import cr.collectivetech.cn.data.type.BooleanAnswer;

public class CardChildMissingInfoPresenter implements CardChildMissingInfoContract.Presenter {

    private final String mChildId;
    private final CardChildMissingInfoContract.View mView;
    private final UserInstance mUserInstance;

    CardChildMissingInfoPresenter(@NonNull String childId, @NonNull CardChildMissingInfoContract.View view, @NonNull UserInstance userInstance) {
        mChildId = childId;
        mView = view;
        mUserInstance = userInstance;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void onStartClicked() {
        mView.showEditChildView(mChildId);
    }

    @Override
    public void onResumedView() {
        if (isChildValid(mUserInstance, mChildId)) {
            mView.showCompletedInfoView();
        }
    }

    /**
     * A child needs a picture plus one of two cases. The first is smartwatch NO with a null or
     * empty phone. The second is smartwatch YES with any non-null phone, even an empty one. For
     * example, YES with a null phone fails, and any other smartwatch answer fails too.
     */
    private static boolean isValidChild(Child child) {
        return child.getPicture() != null && ((child.getHasSmartWatch() == BooleanAnswer.NO && (child.getPhone() == null || child.getPhone().isEmpty())) ||
                (child.getHasSmartWatch() == BooleanAnswer.YES && child.getPhone() != null));
    }

    /**
     * Also used by the card screen, to decide whether this screen is needed.
     */
    public static boolean isChildValid(UserInstance userInstance, String childId) {
        // Returns true only if a child with an equal id also passes the rule. An empty list or no
        // matching id gives false, and the whole list is scanned.
        for (Child child : userInstance.getChildren()) {
            if (child.getId().equals(childId) && isValidChild(child)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDeleteClicked() {
        // The cancel result is set before the host is finished, so it is in place when the host
        // closes.
        mView.setResultCanceled();
        mView.showMainView();
    }
}
