/*
 * Shows a prompt telling the user that a child's profile lacks information, with buttons to fill
 * it in or give up. onCreate builds the presenter from the child id in the arguments, and the
 * presenter's constructor hands itself back through setPresenter. The start button opens the child
 * edit screen. Each resume asks the presenter to re-check the child, so coming back with complete
 * data closes the host. Delete marks the host's result as cancelled and then finishes it.
 */
package cr.collectivetech.cn.card.create.child.missinginfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.card.create.caretaker.CardCaretakerActivity;
import cr.collectivetech.cn.injection.Injection;
import cr.collectivetech.cn.profile.child.edit.ChildProfileEditActivity;

public class CardChildMissingInfoFragment extends Fragment implements CardChildMissingInfoContract.View {
    private static final String ARG_CHILD_ID = "child_id";

    private CardChildMissingInfoContract.Presenter mPresenter;

    public static CardChildMissingInfoFragment newInstance(String id) {
        CardChildMissingInfoFragment fragment = new CardChildMissingInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHILD_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and again after returning from the edit screen, which is when
        // a completed profile lets the flow close itself.
        mPresenter.onResumedView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments, so the presenter is normally built here. If it is not
        // built, mPresenter stays null.
        if (getArguments() != null) {
            String child = getArguments().getString(ARG_CHILD_ID);
            mPresenter = new CardChildMissingInfoPresenter(child, this, Injection.provideUserInstance());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the caretaker missing-info layout. All four texts are replaced below with the
        // child-specific strings.
        View view = inflater.inflate(R.layout.fragment_card_caretaker_missing_info, container, false);
        view.findViewById(R.id.start_button).setOnClickListener(v -> mPresenter.onStartClicked());
        view.findViewById(R.id.delete).setOnClickListener(v -> mPresenter.onDeleteClicked());

        TextView title = view.findViewById(R.id.title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        TextView startButton = view.findViewById(R.id.start_button);
        TextView cancelButton = view.findViewById(R.id.delete);

        title.setText(R.string.create_card_send_child_missing_info_title);
        subtitle.setText(R.string.create_card_send_child_missing_info_subtitle);
        startButton.setText(R.string.create_card_send_child_missing_info_start_text);
        cancelButton.setText(R.string.create_card_send_child_missing_info_cancel_text);

        return view;
    }

    @Override
    public void setResultCanceled() {
        ((CardCaretakerActivity) requireActivity()).setResultCanceled();
    }

    @Override
    public void showMainView() {
        requireActivity().finish();
    }

    @Override
    public void setPresenter(@NonNull CardChildMissingInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showEditChildView(String id) {
        // Opens the edit screen without asking for a result. The check that follows happens in
        // onResume when the user comes back.
        startActivity(ChildProfileEditActivity.getIntent(requireContext(), id));
    }

    @Override
    public void showCompletedInfoView() {
        requireActivity().finish();
    }
}
