package cr.collectivetech.cn.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The card preview: the template's back, the chosen picture, the template's front and the text,
 * stacked in that order. The text's x and y are fractions of the card's width and height, where
 * the text's centre goes.
 */
public class CardEditView extends FrameLayout {

    private final ImageView mBack;
    private final ImageView mPicture;
    private final ImageView mFront;
    private final TextView mText;
    private float mTextX;
    private float mTextY;

    public CardEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBack = addImage();
        mPicture = addImage();
        mFront = addImage();
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private ImageView addImage() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return image;
    }

    public void setBack(@DrawableRes int resource) {
        mBack.setImageResource(resource);
    }

    public void setFront(@DrawableRes int resource) {
        mFront.setImageResource(resource);
    }

    /**
     * A null path clears the picture.
     */
    public void setPicture(@Nullable String path) {
        Glide.with(this).load(path).into(mPicture);
    }

    public void setText(String text, float x, float y) {
        mText.setText(text);
        mTextX = x;
        mTextY = y;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mText.setX(mTextX * getWidth() - mText.getWidth() / 2f);
        mText.setY(mTextY * getHeight() - mText.getHeight() / 2f);
    }

    /**
     * The card as it is drawn now.
     */
    public Bitmap getCardBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
