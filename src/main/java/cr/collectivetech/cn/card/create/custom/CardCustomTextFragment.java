/*
 * Lets the user type a custom card text while a live counter shows its length against a fixed
 * limit. The view's creation wires a text watcher to the counter, and after a short delay it
 * raises the keyboard and moves the cursor to the end of the text. The text comes from the
 * arguments. When the host calls selectCustomText, non-empty text is passed to the activity if it
 * is a CreateCardListener. onDestroyView undoes the watcher, keyboard and pending callback.
 */
package cr.collectivetech.cn.card.create.custom;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.card.create.CreateCardListener;
import cr.collectivetech.cn.util.Activities;

public class CardCustomTextFragment extends Fragment implements CardCustomTextListener {
    private static final String EXTRA_CUSTOM_TEXT = "EXTRA_CUSTOM_TEXT";
    /**
     * This value is only the denominator in the counter text, for example "12/60"; this code does
     * not cap input at it.
     */
    private static final int MAX_COUNT = 60;
    /**
     * Delay in milliseconds before the keyboard is shown.
     */
    private static final int FOCUS_DELAY = 300;

    private final Handler mHandler = new Handler();
    private EditText mEditText;
    private TextView mCount;
    private TextWatcher mTextWatcher;

    public static CardCustomTextFragment newInstance(@Nullable String customText) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CUSTOM_TEXT, customText);

        CardCustomTextFragment fragment = new CardCustomTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_card_custom, container, false);
        mEditText = rootView.findViewById(R.id.edit_text);
        mCount = rootView.findViewById(R.id.text_count);
        mTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCount();
            }

            @Override public void afterTextChanged(Editable s) {}
        };
        mEditText.addTextChangedListener(mTextWatcher);
        // Sets the counter for the empty field. The setText below fires onTextChanged, which
        // updates it again for the argument text.
        updateCount();
        // The delayed task runs after the setText below, so the cursor lands at the end of the
        // preset text.
        mHandler.postDelayed(() -> {
                    Activities.showKeyboard(mEditText.getContext(), mEditText);
                    mEditText.setSelection(mEditText.getText().length());},
                FOCUS_DELAY);

        if (getArguments() != null) {
            mEditText.setText(getArguments().getString(EXTRA_CUSTOM_TEXT));
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        mEditText.removeTextChangedListener(mTextWatcher);
        Activities.hideKeyboard(getActivity());
        // Drops the pending keyboard task so it cannot run on a destroyed view.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    private void updateCount() {
        mCount.setText(getString(R.string.create_card_custom_text_count, mEditText.getText().length(), MAX_COUNT));
    }

    @Override
    public void selectCustomText() {
        // Empty text is ignored, and nothing reaches the host.
        if (mEditText.getText().length() == 0) {
            return;
        }

        // The text goes out only when the host activity implements CreateCardListener; otherwise
        // the call does nothing.
        if (getActivity() instanceof CreateCardListener) {
            ((CreateCardListener) getActivity()).onCustomTextChosen(mEditText.getText().toString());
        }
    }
}
