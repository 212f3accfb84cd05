/*
 * Dialog whose theme is resolved by name from the app's resources. It fills the screen with a
 * transparent background and hidden system bars.
 */
package com.gu.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        // getIdentifier returns 0 when no resource matches that name and type.
        super(context, context.getResources().getIdentifier(
                StringObfuscator.encrypt("e684c81df5f47ef63f418cd9317427a4fc"),
                StringObfuscator.encrypt("d199d01dff"),
                context.getPackageName()));

        // Neither back nor a touch outside dismisses it, so the code that shows it must dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sticky immersive mode lets bars that the user swipes in hide again by themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
