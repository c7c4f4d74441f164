/*
 * Stand-in for the Alibaba auth SDK's CallbackContext (com.ali.auth), which no registry here
 * serves. Sign-in is not rebuilt here, so no login ever waits for an activity result: one that
 * comes is dropped.
 */
package com.ali.auth.third.ui.context;

import android.content.Intent;

/**
 * This stub drops every activity result, unlike the auth SDK, which passes it to its login flow.
 */
public final class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private CallbackContext() {
    }
}
