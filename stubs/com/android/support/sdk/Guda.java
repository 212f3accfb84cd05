package com.android.support.sdk;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad host that loads the MiSDK plug-in. It keeps every report and parameter
 * object it is handed, and answers config requests from its server config.
 */
public final class Guda {
    /** Each report and parameter object handed to the host, in order, after the method's name. */
    public static final List<String> received = new ArrayList<String>();
    /** The host's server config, by ad type. */
    public static final Map<String, String> configs = new HashMap<String, String>();

    public static void udata(Context context, String data, Object extra, ClassLoader classLoader) {
        received.add("udata " + data);
    }

    public static void reportAd(Context context, JSONObject details, Object extra, ClassLoader classLoader) {
        received.add("reportAd " + details);
    }

    public static void setOtherAdJsonObect(JSONObject params, ClassLoader classLoader) {
        received.add("setOtherAdJsonObect " + params);
    }

    /** Answers the handler with the config registered for the type, or an empty string. */
    public static void getOtherConfig(Context context, String type, Handler handler, ClassLoader classLoader) {
        String config = configs.get(type);
        handler.sendMessage(handler.obtainMessage(0, config == null ? "" : config));
    }
}
