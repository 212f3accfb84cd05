package com.gu.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * Full-screen, non-cancelable dialog using a style resolved by name at runtime.
 */
public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        super(context, context.getResources().getIdentifier(
                StringObfuscator.encrypt("e684c81df5f47ef63f418cd9317427a4fc"),
                StringObfuscator.encrypt("d199d01dff"),
                context.getPackageName()));

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 4102 is the sum of the View flags HIDE_NAVIGATION (2), FULLSCREEN (4) and
        // IMMERSIVE_STICKY (4096).
        getWindow().getDecorView().setSystemUiVisibility(4102);
    }
}
