package me.alzz.base;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    /**
     * Shows the message in a short toast.
     */
    public static void toast(Context context, String msg) {
        // Must run on a thread with a looper, as Toast requires.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private ToastUtil() {
    }
}
