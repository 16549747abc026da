/*
 * progressDialog builds, shows and returns the dialog in one call. Callers keep the returned
 * reference so they can dismiss the dialog when their request ends.
 */
package com.e.KrisshMatka.Utilty;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Helpers shared by the screens.
 */
public class Utility {

    /**
     * Shows a progress dialog that the user cannot cancel; the caller dismisses it.
     */
    public static ProgressDialog progressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
