/*
 * Lets the user pick a picture for a card from the device gallery and send the card. onCreate
 * builds the presenter inside a GalleryController, which is asked for images on each view creation
 * and gets the first look at permission results. The presenter drives the screen through the view
 * methods: card data, gallery list, selected picture, loading, errors and success. Sending needs a
 * confirm dialog. If information is missing, a caretaker or child missing-info activity is started
 * for a result, and its outcome either keeps this screen or finishes the host.
 */
package cr.collectivetech.cn.card.create.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.base.view.CardEditView;
import cr.collectivetech.cn.card.create.caretaker.CardCaretakerActivity;
import cr.collectivetech.cn.card.create.child.CardChildActivity;
import cr.collectivetech.cn.card.sent.CardSentActivity;
import cr.collectivetech.cn.data.model.Card;
import cr.collectivetech.cn.data.model.CardData;
import cr.collectivetech.cn.injection.Injection;
import cr.collectivetech.cn.util.Activities;
import cr.collectivetech.cn.util.CardUtils;
import cr.collectivetech.cn.util.Errors;

import java.util.List;

public class CardPictureFragment extends Fragment implements CardPictureContract.View, CardPictureListener {

	private static final String EXTRA_CARD_DATA = "EXTRA_CARD_DATA";
	private static final int SPAN_COUNT = 4;
	/**
	 * One request code is shared by both missing-info launches, so onActivityResult treats them
	 * alike.
	 */
	private static final int REQUEST_CODE = 2109;

	private GalleryController mGalleryController;
	private CardPictureContract.Presenter mPresenter;
	private CardPictureAdapter mAdapter;

	private CardEditView mCardView;
	private View mLoadingView;

	public static CardPictureFragment newInstance(CardData cardData) {
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_CARD_DATA, cardData);

		CardPictureFragment fragment = new CardPictureFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CardData cardData = (CardData) getArguments().getSerializable(EXTRA_CARD_DATA);

		mGalleryController = new GalleryController(this,
				new CardPicturePresenter(this, cardData, Injection.provideCardRepository(), Injection.provideUserInstance(), Injection.provideScheduler()));
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_card_picture, container, false);

		mCardView = rootView.findViewById(R.id.card_view);
		mLoadingView = rootView.findViewById(R.id.loading);

		// The method reference captures the presenter held right now, so mPresenter must already
		// be set when the view is created.
		mAdapter = new CardPictureAdapter(mPresenter::selectPicture);
		RecyclerView picturesList = rootView.findViewById(R.id.pictures_list);
		picturesList.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));

		final int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
		RecyclerView.ItemDecoration deco = new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(
					Rect outRect,
					View view,
					RecyclerView parent,
					RecyclerView.State state) {
				// The bottom gap is one spacing, the same as the gap between columns.
				outRect.bottom = spacing;

				// With a spacing of 16 px and 4 columns, column 0 gets left 0 and right 8. Columns
				// 1 and 2 get 8 and 8, and column 3 gets left 8 and right 0.
				final int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
				if (spanIndex != 0) {
					// Neighbouring cells each add half, so the gap between two columns adds up to
					// one spacing.
					outRect.left = spacing / 2;
				}
				// Span indexes run 0 to SPAN_COUNT-1, so the last column, like the first on its
				// left, gets no right inset.
				if (spanIndex != SPAN_COUNT - 1) {
					outRect.right = spacing / 2;
				}
			}
		};
		picturesList.addItemDecoration(deco);

		picturesList.setAdapter(mAdapter);

		// This runs on every view creation, so the gallery is requested again when the view is
		// recreated.
		mGalleryController.getImages();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// subscribe and unsubscribe are paired with resume and pause, so the presenter works only
		// while the screen is in the foreground.
		mPresenter.subscribe();
	}

	@Override
	public void onPause() {
		mPresenter.unsubscribe();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull String permissions[],
			@NonNull int[] grantResults) {
		// The controller handles permission results it recognizes; any other result goes to the
		// default handling.
		if (mGalleryController.onRequestPermissionsResult(requestCode, grantResults)) {
			return;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void setPresenter(
			@NonNull CardPictureContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void showCardData(@NonNull CardData cardData) {
		mCardView.setText(cardData.getText(), cardData.getTextX(), cardData.getTextY());
		final String template = cardData.getTemplate();
		// A back image id of 0 makes the merged image the back and sets no front. Otherwise
		// separate back and front images are layered.
		if (CardUtils.getBackImageId(getContext(), template) == 0) {
			mCardView.setBack(CardUtils.getMergedImageId(getContext(), template));
		} else {
			mCardView.setBack(CardUtils.getBackImageId(getContext(), template));
			mCardView.setFront(CardUtils.getFrontImageId(getContext(), template));
		}
	}

	@Override
	public void showGallery(@NonNull List<String> images) {
		mAdapter.setPictures(images);
	}

	@Override
	public void showPicture(@Nullable String image) {
		mCardView.setPicture(image);
		// The preview and the grid highlight are both updated from the same value; null clears the
		// picture and selects the "no picture" cell.
		mAdapter.setSelectedPicture(image);
	}

	@Override
	public void showLoading(boolean show) {
		mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showError(@NonNull Throwable error) {
		Errors.showError(getView(), error);
	}

	@Override
	public void showSuccess(@NonNull Card card) {
		// Returns without effect when the fragment is no longer attached.
		if (getActivity() == null) {
			return;
		}

		getActivity().startActivity(CardSentActivity.getIntent(getActivity(), card.getImage()));
		getActivity().finish();
	}

	@Override
	public void createCard() {
		// A visible loading view means a send is already running, so further taps are ignored.
		if (mLoadingView.getVisibility() != View.GONE) {
			return;
		}

		if (getContext() == null) {
			return;
		}

		// The presenter's createCardClicked runs only from this dialog's listener, so nothing is
		// sent without confirmation.
		Activities.showDialog(
				getContext(),
				R.string.empty,
				R.string.create_card_send_message,
				null,
				R.string.cancel,
				(dialog, which) -> mPresenter.createCardClicked(),
				R.string.send);
	}

	@Override
	public void finishCreateCard() {
		// Passes the card preview, rendered as a bitmap, to the gallery controller.
		mGalleryController.addBitmapToGallery(mCardView.getCardBitmap());
	}

	@Override
	public void showMissingInfoView(String cardPath) {
		// The card data is read again from the arguments, so the missing-info screens get the data
		// this screen was created with.
		final CardData cardData = (CardData) getArguments().getSerializable(EXTRA_CARD_DATA);
		startActivityForResult(CardCaretakerActivity.getIntent(getContext(), cardPath, cardData), REQUEST_CODE);
	}

	@Override
	public void showMissingInfoChildView(String cardPath, String childId) {
		final CardData cardData = (CardData) getArguments().getSerializable(EXTRA_CARD_DATA);
		startActivityForResult(CardChildActivity.getIntent(getContext(), cardPath, cardData, childId), REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes are ignored, and super is not called.
		if (requestCode == REQUEST_CODE) {
			// The presenter is told on every result code. Only RESULT_FIRST_USER keeps this screen
			// open; any other code, including RESULT_OK or RESULT_CANCELED, finishes the host.
			mPresenter.onAddCaretakerCanceled();
			if (resultCode != Activity.RESULT_FIRST_USER) {
				getActivity().finish();
			}
		}
	}
}
