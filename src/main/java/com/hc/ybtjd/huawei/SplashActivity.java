/*
 * Shows a full-screen splash screen, then launches UnityPlayerActivity after a delay and closes
 * itself. onCreate first hides the system bars, then picks its content by package name: a layout
 * resource when the name ends with "huawei", otherwise a frame with a drawable background. A
 * delayed runnable on the handler calls gotoMainActivity, and onDestroy clears that handler's
 * queue.
 */
package com.hc.ybtjd.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.mili.killdino.R;

public class SplashActivity extends Activity {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * posted runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBar();

        // For example, a package name ending in ".huawei" inflates the XML layout; any other name
        // takes the programmatic fallback.
        if(getPackageName().endsWith("huawei")) {
            setContentView(R.layout.mili_splash_avoice);
        }
        else {
            FrameLayout cl = new FrameLayout(this);
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            cl.setBackgroundResource(R.drawable.sp);
            this.addContentView(cl, bottomParams);
        }

        // After 3000 ms the splash hands off to the Unity activity, whichever layout branch was
        // taken, unless the splash is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoMainActivity();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the delayed launch cannot
        // start UnityPlayerActivity after this splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void gotoMainActivity() {
        startActivity(new Intent(SplashActivity.this, UnityPlayerActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in the Unity activity
        // does not return here.
        finish();
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    public void hideNavigationBar() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, sticky immersive replaces low profile, so swiped-in system bars hide
            // again by themselves.
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
