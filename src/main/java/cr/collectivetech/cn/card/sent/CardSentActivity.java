package cr.collectivetech.cn.card.sent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cr.collectivetech.cn.R;
import cr.collectivetech.cn.base.BaseActivity;

/**
 * Shows the image of the card that was sent.
 */
public class CardSentActivity extends BaseActivity {
    private static final String EXTRA_IMAGE = "image";

    public static Intent getIntent(Context context, String image) {
        return new Intent(context, CardSentActivity.class).putExtra(EXTRA_IMAGE, image);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getString(R.string.card_sent_title), false);
        ImageView image = findViewById(R.id.image);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE)).into(image);
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_PORTRAIT;
    }

    @Override
    public int getView() {
        return R.layout.activity_card_sent;
    }
}
