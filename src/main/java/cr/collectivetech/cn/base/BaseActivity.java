/*
 * Base activity where each subclass supplies its orientation and layout through two abstract
 * methods. onCreate applies both and then looks up an optional toolbar, which the setupToolbar
 * helpers turn into the action bar.
 */
package cr.collectivetech.cn.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import cr.collectivetech.cn.R;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {

    // defined orientation
    protected static final int ORIENTATION_LANDSCAPE = 0;
    protected static final int ORIENTATION_PORTRAIT = 1;
    protected static final int ORIENTATION_ANY = 2;

    protected Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value from getOrientation goes unchanged to setRequestedOrientation, so it is read
        // as an ActivityInfo orientation code.
        setRequestedOrientation(getOrientation());
        setContentView(getView());
        // Layouts without a toolbar view leave mToolbar null, and setupToolbar then does nothing.
        mToolbar = findViewById(R.id.toolbar);
    }

    /**
     * Must run after onCreate has set mToolbar; a null title keeps the current action bar title.
     */
    protected void setupToolbar(@Nullable String title, boolean shouldEnableBackButton, @DrawableRes int drawableResource) {
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(shouldEnableBackButton);
        getSupportActionBar().setHomeAsUpIndicator(drawableResource);
    }

    /**
     * Uses the white back-arrow drawable as the up indicator.
     */
    protected void setupToolbar(@Nullable String title, boolean shouldEnableBackButton) {
        setupToolbar(title, shouldEnableBackButton, R.drawable.ic_arrow_back_white_24dp);
    }

    public abstract int getOrientation();

    public abstract int getView();
}
