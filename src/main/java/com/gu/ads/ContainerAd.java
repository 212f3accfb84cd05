package com.gu.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gu.misdka.MiSDK;

/**
 * Ad shown inside its own container view, sized to the full short screen side wide and one 7.2th
 * of that tall.
 */
public abstract class ContainerAd extends AbstractAd {
    public boolean containerAdded = false;
    public ViewGroup container = null;
    public int width = 0;
    public int height = 0;

    public ContainerAd(String appId, String placementId) {
        super(appId, placementId);
        // Both sides are read from static MiSDK state, so they must be set before any ad is
        // constructed.
        int screenWidth = MiSDK.screenWidth;
        int screenHeight = MiSDK.screenHeight;
        // Size follows the shorter screen side
        if (screenWidth > screenHeight) {
            this.width = screenHeight;
            this.height = Math.round(screenHeight / 7.2f);
            return;
        }
        this.width = screenWidth;
        this.height = Math.round(screenWidth / 7.2f);
    }

    @Override
    public void destroyAd(Activity activity) {
        // The base class only tears down the container; subclasses release their own ad too.
        removeContainer(activity);
    }

    /**
     * Any earlier container is emptied and dropped, not detached from its parent, before a hidden
     * full-size one is added to the activity.
     */
    public void createContainer(Activity activity) {
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.destroyDrawingCache();
            this.container = null;
        }
        this.containerAdded = false;
        this.container = new RelativeLayout(activity);
        this.container.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The container stays invisible until an ad reports it is shown.
        this.container.setVisibility(View.INVISIBLE);
        activity.addContentView(this.container, layoutParams);
    }

    /**
     * containerAdded decides the teardown path: a view parented in the activity layout is removed
     * from its parent, while an overlay window is removed through WindowManager.
     */
    public void removeContainer(Activity activity) {
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.destroyDrawingCache();
        }
        if (!this.containerAdded) {
            try {
                if (this.container != null && (this.container.getParent() instanceof ViewGroup)) {
                    ViewGroup parent = (ViewGroup) this.container.getParent();
                    if (parent != null) {
                        parent.removeView(this.container);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // activity must be non-null on this path.
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringObfuscator.decrypt("d584c715f5e4"));
            if (this.container != null) {
                windowManager.removeView(this.container);
                this.container.setVisibility(View.GONE);
            }
        }
        // After this call container is always null, so later callers must null-check it.
        this.container = null;
    }

    // Puts the container into its own overlay window instead of the activity layout
    public void addWindowContainer(Activity activity) {
        // The application overlay type is used from API 26 and the system alert type before it.
        // Both need overlay permission; a refusal is caught and only printed.
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringObfuscator.decrypt("d584c715f5e4"));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Not focusable, so input focus stays with the activity.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = this.width;
            layoutParams.height = this.height;
            // A position of 1 docks the window at the top centre; any other value docks it at the
            // bottom centre.
            if (this.position == 1) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            // Uses the application context so the window is not tied to this activity's view tree.
            this.container = new RelativeLayout(activity.getApplicationContext());
            this.container.setBackgroundColor(Color.TRANSPARENT);
            StringObfuscator.decrypt("ef84fa35d1");
            StringObfuscator.decrypt("cfdc9a4bbaf245d46a598f8a256f2ca5fdecff9f87aa50a096");
            windowManager.addView(this.container, layoutParams);
            // Set only once addView succeeds, so a refused window is not removed through
            // WindowManager.
            this.containerAdded = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
