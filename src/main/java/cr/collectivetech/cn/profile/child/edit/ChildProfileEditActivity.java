/*
 * Edits one child of the current user: its picture, its smart-watch answer and its phone number.
 * onCreate finds the child by the id in the launching intent, fills the views and wires a gallery
 * pick and a save button. A picked image is set on the child at once, but only save hands the
 * child to updateChild and closes the screen. Callers launch it through getIntent, so the id extra
 * is always present.
 */
package cr.collectivetech.cn.profile.child.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.base.BaseActivity;
import cr.collectivetech.cn.data.UserInstance;
import cr.collectivetech.cn.data.model.Child;
import cr.collectivetech.cn.data.type.BooleanAnswer;
import cr.collectivetech.cn.injection.Injection;

/**
 * Edits a child's picture (from the gallery), smart-watch answer and phone.
 */
public class ChildProfileEditActivity extends BaseActivity {
    private static final String EXTRA_CHILD_ID = "child_id";
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int REQUEST_PICTURE = 7;

    private Child mChild;
    private ImageView mPicture;

    public static Intent getIntent(Context context, String childId) {
        return new Intent(context, ChildProfileEditActivity.class).putExtra(EXTRA_CHILD_ID, childId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getString(R.string.profile_edit_title), false);
        UserInstance userInstance = Injection.provideUserInstance();
        String childId = getIntent().getStringExtra(EXTRA_CHILD_ID);
        // The id passed through getIntent must belong to one of the user's children, because
        // mChild is used below without a null check. If several children match, the last one is
        // kept.
        for (Child child : userInstance.getChildren()) {
            if (child.getId().equals(childId)) {
                mChild = child;
            }
        }

        mPicture = findViewById(R.id.picture);
        RadioGroup smartWatch = findViewById(R.id.smart_watch);
        EditText phone = findViewById(R.id.phone);
        showPicture();
        // An unset answer leaves both radio buttons unchecked.
        if (mChild.getHasSmartWatch() != null) {
            smartWatch.check(mChild.getHasSmartWatch() == BooleanAnswer.YES ? R.id.smart_watch_yes : R.id.smart_watch_no);
        }
        phone.setText(mChild.getPhone());

        // ACTION_PICK on the external images URI opens an image chooser. Its result comes back to
        // onActivityResult with REQUEST_PICTURE.
        findViewById(R.id.choose_picture).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE));
        findViewById(R.id.save).setOnClickListener(v -> {
            int answer = smartWatch.getCheckedRadioButtonId();
            // When neither button is checked, the answer maps back to null, so an unanswered
            // question stays unset instead of becoming NO.
            mChild.setHasSmartWatch(answer == R.id.smart_watch_yes ? BooleanAnswer.YES : answer == R.id.smart_watch_no ? BooleanAnswer.NO : null);
            String number = phone.getText().toString().trim();
            // Blank input is stored as null. For example, "   " becomes null and " 555 " becomes
            // "555".
            mChild.setPhone(number.isEmpty() ? null : number);
            userInstance.updateChild(mChild);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a data URI, leaves the picture unchanged.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Only the content URI string is kept; the image itself is not copied.
            mChild.setPicture(data.getData().toString());
            showPicture();
        }
    }

    private void showPicture() {
        // Glide loads the image asynchronously into mPicture, both at start and after each pick.
        Glide.with(this).load(mChild.getPicture()).into(mPicture);
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_PORTRAIT;
    }

    @Override
    public int getView() {
        return R.layout.activity_child_profile_edit;
    }
}
