package com.gu.ads;

import android.app.Activity;
import android.os.Build;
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

    public ContainerAd(String str, String str2) {
        super(str, str2);
        // Both sides are read from static MiSDK state, so they must be set before any ad is
        // constructed.
        int screenWidth = MiSDK.screenWidth;
        int screenHeight = MiSDK.screenHeight;
        // Size follows the shorter screen side
        if (screenWidth > screenHeight) {
            int shortSide = MiSDK.screenHeight;
            this.width = screenHeight;
            this.height = Math.round(((float) shortSide) / 7.2f);
            return;
        }
        int shortSide = MiSDK.screenWidth;
        this.width = screenWidth;
        this.height = Math.round(((float) shortSide) / 7.2f);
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
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            this.container.destroyDrawingCache();
            this.container = null;
        }
        this.containerAdded = false;
        this.container = new RelativeLayout(activity);
        this.container.setBackgroundColor(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // The container stays invisible (4) until an ad reports it is shown.
        this.container.setVisibility(4);
        activity.addContentView(this.container, layoutParams);
    }

    /**
     * containerAdded decides the teardown path: a view parented in the activity layout is removed
     * from its parent, while an overlay window is removed through WindowManager.
     */
    public void removeContainer(Activity activity) {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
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
                this.container.setVisibility(8);
            }
        }
        // After this call container is always null, so later callers must null-check it.
        this.container = null;
    }

    // Puts the container into its own overlay window instead of the activity layout
    public void addWindowContainer(Activity activity) {
        // Overlay type 2038 is used from API 26 and 2003 before it. Both need overlay permission;
        // a refusal is caught and only printed.
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringObfuscator.decrypt("d584c715f5e4"));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                layoutParams.type = 2038;
            } else {
                layoutParams.type = 2003;
            }
            layoutParams.format = -3;
            // 264 combines the not-focusable and layout-in-screen flags, so input focus stays with
            // the activity.
            layoutParams.flags = 264;
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = this.width;
            layoutParams.height = this.height;
            // A position of 1 docks the window at the top centre (49); any other value docks it at
            // the bottom centre (81).
            if (this.position == 1) {
                layoutParams.gravity = 49;
            } else {
                layoutParams.gravity = 81;
            }
            // Uses the application context so the window is not tied to this activity's view tree.
            this.container = new RelativeLayout(activity.getApplicationContext());
            this.container.setBackgroundColor(0);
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
