/*
 * Defines how the picture-choosing screen and its presenter talk. The presenter takes picture
 * choices, the send request and the return from a cancelled missing-info step. The view shows card
 * data, gallery, loading, errors and success, and can open caretaker or child missing-info screens
 * for a card path.
 */
package cr.collectivetech.cn.card.create.picture;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cr.collectivetech.cn.base.BasePresenter;
import cr.collectivetech.cn.base.BaseView;
import cr.collectivetech.cn.data.model.Card;
import cr.collectivetech.cn.data.model.CardData;

import java.util.List;

class CardPictureContract {

	interface Presenter extends BasePresenter {
		void createCardClicked();

		void selectPicture(@Nullable String picture);

		void onAddCaretakerCanceled();
	}

	interface View extends BaseView<Presenter> {
		void showCardData(@NonNull CardData cardData);

		void showGallery(@NonNull List<String> images);

		void showLoading(boolean loading);

		void showError(@NonNull Throwable error);

		void showSuccess(@NonNull Card card);

		void showPicture(@Nullable String image);

		void finishCreateCard();

        void showMissingInfoView(String cardPath);

		void showMissingInfoChildView(String cardPath, String childId);
    }
}
