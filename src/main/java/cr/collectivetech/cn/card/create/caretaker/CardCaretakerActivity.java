package cr.collectivetech.cn.card.create.caretaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.base.BaseActivity;
import cr.collectivetech.cn.data.model.CardData;

/**
 * Asks for the data a card still needs before it can be sent. The caller sees RESULT_FIRST_USER
 * (back to the card) unless setResultCanceled ran (the card is dropped).
 */
public class CardCaretakerActivity extends BaseActivity {

    public static Intent getIntent(Context context, String path, CardData cardData) {
        return new Intent(context, CardCaretakerActivity.class)
                .putExtra("card_path", path)
                .putExtra("card_data", cardData);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(null, true);
        setResult(RESULT_FIRST_USER);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, getInitialFragment())
                    .commit();
        }
    }

    protected Fragment getInitialFragment() {
        return new CardCaretakerMissingInfoFragment();
    }

    public void setResultCanceled() {
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
