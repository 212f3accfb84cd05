package com.hc.ybtjd.huawei;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, which runs the game itself: a plain activity.
 */
public class UnityPlayerActivity extends Activity {
}
