/*
 * Edits the first and last name of the current user's parent and stores it through setParent when
 * save is pressed. When the user instance has no parent yet, a new Parent is filled in and stored,
 * so saving always leaves a parent set.
 */
package cr.collectivetech.cn.profile.parent.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.base.BaseActivity;
import cr.collectivetech.cn.data.UserInstance;
import cr.collectivetech.cn.data.model.Parent;
import cr.collectivetech.cn.injection.Injection;

/**
 * Edits the name and surname of the session's parent, the card's caretaker.
 */
public class ParentProfileEditActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, ParentProfileEditActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getString(R.string.profile_edit_title), false);
        UserInstance userInstance = Injection.provideUserInstance();
        // The fallback Parent starts with no names, so both fields open empty.
        Parent parent = userInstance.getParent() == null ? new Parent() : userInstance.getParent();
        EditText name = findViewById(R.id.name);
        EditText surname = findViewById(R.id.surname);
        name.setText(parent.getName());
        surname.setText(parent.getSurname());
        findViewById(R.id.save).setOnClickListener(v -> {
            // Values are trimmed but not checked, so blank fields save as empty strings, not null
            // as the child editor does for the phone.
            parent.setName(name.getText().toString().trim());
            parent.setSurname(surname.getText().toString().trim());
            // Save is the only path that writes the parent back; leaving the screen otherwise
            // keeps the stored parent as it was.
            userInstance.setParent(parent);
            finish();
        });
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_PORTRAIT;
    }

    @Override
    public int getView() {
        return R.layout.activity_parent_profile_edit;
    }
}
