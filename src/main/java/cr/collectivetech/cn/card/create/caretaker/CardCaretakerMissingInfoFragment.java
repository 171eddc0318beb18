package cr.collectivetech.cn.card.create.caretaker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.data.UserInstance;
import cr.collectivetech.cn.data.model.Parent;
import cr.collectivetech.cn.injection.Injection;
import cr.collectivetech.cn.profile.parent.edit.ParentProfileEditActivity;

/**
 * Asks the caretaker (the session's parent) for a name; closes by itself once there is one.
 */
public class CardCaretakerMissingInfoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_caretaker_missing_info, container, false);
        view.findViewById(R.id.start_button).setOnClickListener(v -> startActivity(ParentProfileEditActivity.getIntent(requireContext())));
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            ((CardCaretakerActivity) requireActivity()).setResultCanceled();
            requireActivity().finish();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCaretakerValid(Injection.provideUserInstance())) {
            requireActivity().finish();
        }
    }

    /**
     * Also used by the card screen, to decide whether this screen is needed.
     */
    public static boolean isCaretakerValid(@NonNull UserInstance userInstance) {
        Parent caretaker = userInstance.getParent();
        return caretaker != null && !TextUtils.isEmpty(caretaker.getName());
    }
}
