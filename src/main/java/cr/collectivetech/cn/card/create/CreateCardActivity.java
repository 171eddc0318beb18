package cr.collectivetech.cn.card.create;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.base.BaseActivity;
import cr.collectivetech.cn.card.create.custom.CardCustomTextFragment;
import cr.collectivetech.cn.card.create.custom.CardCustomTextListener;
import cr.collectivetech.cn.card.create.picture.CardPictureFragment;
import cr.collectivetech.cn.card.create.picture.CardPictureListener;
import cr.collectivetech.cn.data.model.CardData;
import cr.collectivetech.cn.data.model.Child;
import cr.collectivetech.cn.injection.Injection;

import java.util.List;

/**
 * The launcher: makes a card for the session's first child, first its text, then its picture.
 */
public class CreateCardActivity extends BaseActivity implements CreateCardListener {
    private static final String TEMPLATE = "card_template_1";
    private static final float TEXT_X = 0.5f;
    private static final float TEXT_Y = 0.8f;

    private CardData mCardData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getString(R.string.create_card_title), false);
        mCardData = new CardData();
        List<Child> children = Injection.provideUserInstance().getChildren();
        if (!children.isEmpty()) {
            mCardData.setChildId(children.get(0).getId());
        }
        mCardData.setTemplate(TEMPLATE);
        mCardData.setTextX(TEXT_X);
        mCardData.setTextY(TEXT_Y);
        getSupportFragmentManager().addOnBackStackChangedListener(this::supportInvalidateOptionsMenu);
        if (savedInstanceState == null) {
            showStep(CardCustomTextFragment.newInstance(null), false);
        }
    }

    @Override
    public void onCustomTextChosen(String text) {
        mCardData.setText(text);
        showStep(CardPictureFragment.newInstance(mCardData), true);
    }

    private void showStep(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int title = getStep() instanceof CardPictureListener ? R.string.send : R.string.next;
        menu.add(Menu.NONE, R.id.action_next, Menu.NONE, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    private Fragment getStep() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The action is the step's own: the text step takes its text, the picture step sends the card.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_next) {
            return super.onOptionsItemSelected(item);
        }
        Fragment step = getStep();
        if (step instanceof CardCustomTextListener) {
            ((CardCustomTextListener) step).selectCustomText();
        } else if (step instanceof CardPictureListener) {
            ((CardPictureListener) step).createCard();
        }
        return true;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_PORTRAIT;
    }

    @Override
    public int getView() {
        return R.layout.activity_fragment;
    }
}
