/*
 * Static helpers for showing and hiding the soft keyboard and for showing a two-button alert
 * dialog.
 */
package cr.collectivetech.cn.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Activities {

    public static void showKeyboard(Context context, View view) {
        // Focus comes first so the input method targets this view. SHOW_IMPLICIT makes the request
        // unforced, so the system may decline it.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Does nothing without an activity or a focused view.
     */
    public static void hideKeyboard(@Nullable Activity activity) {
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        // The focused view's window token tells the input method which window's keyboard to hide.
        // Flag 0 adds no extra conditions.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Always adds both buttons. A null listener still shows its button, and clicking it simply
     * dismisses the dialog.
     */
    public static void showDialog(
            Context context,
            @StringRes int titleRes,
            @StringRes int messageRes,
            @Nullable DialogInterface.OnClickListener negativeListener,
            @StringRes int negativeRes,
            @Nullable DialogInterface.OnClickListener positiveListener,
            @StringRes int positiveRes) {
        // The context must be able to host a dialog, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton(negativeRes, negativeListener)
                .setPositiveButton(positiveRes, positiveListener)
                .show();
    }
}
