package cr.collectivetech.cn.util;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import cr.collectivetech.cn.R;

public class Errors {

    /**
     * Shows the error's message to the user, or a general one when it has none.
     */
    public static void showError(@NonNull View view, @NonNull Throwable error) {
        String message = error.getMessage();
        if (message == null || message.isEmpty()) {
            message = view.getContext().getString(R.string.error_general);
        }
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
