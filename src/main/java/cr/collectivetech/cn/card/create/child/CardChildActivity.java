/*
 * Hosts the child missing-info step of card creation. It reuses the caretaker flow's activity,
 * carries the card path, card data and a child id in its launch intent, and starts with a
 * missing-info fragment built for that child id.
 */
package cr.collectivetech.cn.card.create.child;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cr.collectivetech.cn.card.create.caretaker.CardCaretakerActivity;
import cr.collectivetech.cn.card.create.child.missinginfo.CardChildMissingInfoFragment;
import cr.collectivetech.cn.data.model.CardData;

public class CardChildActivity extends CardCaretakerActivity {
    public static final String ARG_CHILD_ID = "child_id";

    public static Intent getIntent(Context context, String path, CardData cardData, String childId) {
        return new Intent(context, CardChildActivity.class)
                .putExtra("card_path", path)
                .putExtra("card_data", cardData)
                .putExtra(ARG_CHILD_ID, childId);
    }

    @Override
    protected Fragment getInitialFragment() {
        // The id stays null when the activity has no intent, and the fragment is still built with
        // that null id.
        String childId = null;
        if (getIntent() != null) {
            childId = getIntent().getStringExtra(ARG_CHILD_ID);
        }
        return CardChildMissingInfoFragment.newInstance(childId);
    }
}
