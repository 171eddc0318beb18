package cr.collectivetech.cn.util;

import android.content.Context;
import android.support.annotation.DrawableRes;

/**
 * A card template names its art: "{template}" for a merged image, or "{template}_back" and
 * "{template}_front" drawn behind and over the picture.
 */
public class CardUtils {

    @DrawableRes
    public static int getBackImageId(Context context, String template) {
        return getDrawableId(context, template + "_back");
    }

    @DrawableRes
    public static int getFrontImageId(Context context, String template) {
        return getDrawableId(context, template + "_front");
    }

    @DrawableRes
    public static int getMergedImageId(Context context, String template) {
        return getDrawableId(context, template);
    }

    /**
     * 0 when there is no such drawable.
     */
    private static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
