package cr.collectivetech.cn.card.create.picture;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cr.collectivetech.cn.base.BaseSchedulerProvider;
import cr.collectivetech.cn.card.create.caretaker.CardCaretakerMissingInfoFragment;
import cr.collectivetech.cn.card.create.child.missinginfo.CardChildMissingInfoPresenter;
import cr.collectivetech.cn.data.UserInstance;
import cr.collectivetech.cn.data.model.CardData;
import cr.collectivetech.cn.data.source.CardRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Shows the card being made, and sends it once the child and the caretaker have the data it needs.
 */
public class CardPicturePresenter implements CardPictureContract.Presenter {

    private final CardPictureContract.View mView;
    private final CardData mCardData;
    private final CardRepository mCardRepository;
    private final UserInstance mUserInstance;
    private final BaseSchedulerProvider mScheduler;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private String mPicture;

    public CardPicturePresenter(@NonNull CardPictureContract.View view, @NonNull CardData cardData, @NonNull CardRepository cardRepository, @NonNull UserInstance userInstance, @NonNull BaseSchedulerProvider scheduler) {
        mView = view;
        mCardData = cardData;
        mCardRepository = cardRepository;
        mUserInstance = userInstance;
        mScheduler = scheduler;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        mView.showCardData(mCardData);
        mView.showPicture(mPicture);
    }

    @Override
    public void unsubscribe() {
        mDisposables.clear();
    }

    @Override
    public void selectPicture(@Nullable String picture) {
        mPicture = picture;
        mView.showPicture(picture);
    }

    @Override
    public void createCardClicked() {
        mView.showLoading(true);
        mView.finishCreateCard();
    }

    @Override
    public void onAddCaretakerCanceled() {
        mView.showLoading(false);
    }

    void onGalleryLoaded(@NonNull List<String> images) {
        mView.showGallery(images);
    }

    /**
     * The card image is saved: the child and then the caretaker are checked before it is stored.
     */
    void onCardImageSaved(@NonNull String path) {
        String childId = mCardData.getChildId();
        if (!CardChildMissingInfoPresenter.isChildValid(mUserInstance, childId)) {
            mView.showMissingInfoChildView(path, childId);
            return;
        }
        if (!CardCaretakerMissingInfoFragment.isCaretakerValid(mUserInstance)) {
            mView.showMissingInfoView(path);
            return;
        }
        mDisposables.add(mCardRepository.createCard(path, childId)
                .subscribeOn(mScheduler.io())
                .observeOn(mScheduler.ui())
                .subscribe(mView::showSuccess, this::onError));
    }

    void onError(@NonNull Throwable error) {
        mView.showLoading(false);
        mView.showError(error);
    }
}
