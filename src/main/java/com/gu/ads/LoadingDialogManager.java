/*
 * Holds one shared TransparentDialog as a full-screen overlay: show() creates it on first use,
 * adds the given view at full size and displays it, and dismiss() closes it and clears the field
 * so the next show() builds a new dialog for that call's activity.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class LoadingDialogManager {
    public TransparentDialog dialog = null;

    public static LoadingDialogManager instance;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Activity activity, View view) {
        if (dialog == null) {
            dialog = new TransparentDialog(activity);
        }
        // Each non-null view is added as more content, so repeated show() calls stack views in the
        // same dialog until dismiss().
        if (null != dialog && view != null) {
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
