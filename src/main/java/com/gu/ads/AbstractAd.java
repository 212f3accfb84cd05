package com.gu.ads;

import android.app.Activity;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;
import com.gu.misdka.MiSDK;

import org.json.JSONObject;

public abstract class AbstractAd implements AdController {
    public String appId = "";
    public String dspName = StringObfuscator.decrypt("d783c21ff5e44f");
    public int interactionType = 0;
    public String packageName = "";
    public String placementId = "";
    public int position = 0;
    public String source = "";
    public String title = "";

    /**
     * The two-argument form sets placementId through the one-argument form first and then sets
     * appId. ContainerAd subclasses pass a fixed decoded string here as appId.
     */
    public AbstractAd(String appId, String placementId) {
        this(placementId);
        this.appId = appId;
    }

    public AbstractAd(String placementId) {
        this.placementId = placementId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Callers pass a GudaAdResult ordinal as eventCode. With a null activity the JSON is still
     * built, but nothing is sent.
     */
    public final void reportEvent(Activity activity, int eventCode) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringObfuscator.decrypt("c389fd08eaf6"), this.appId);
            jSONObject.put(StringObfuscator.decrypt("c389c015"), this.placementId);
            jSONObject.put(StringObfuscator.decrypt("c79bcc1fee"), eventCode);
            jSONObject.put(StringObfuscator.decrypt("c389ed14e9f053d92848"), this.interactionType);
            jSONObject.put(StringObfuscator.decrypt("d088d825f3f04a"), this.source);
            if (activity != null) {
                SdkInitializer.report(activity, jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reportEvent, this passes the activity on even when it is null. It also sends the
     * current static values MiSDK.lastInsertTime and MiSDK.lastMoveTime.
     */
    public final void reportDetails(Activity activity) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringObfuscator.decrypt("c389e710f7f6"), this.appId);
            jSONObject.put(StringObfuscator.decrypt("c389eb03fbfd45"), this.dspName);
            jSONObject.put(StringObfuscator.decrypt("c39dd93ffbfe44"), this.title);
            jSONObject.put(StringObfuscator.decrypt("c389fd08eaf6"), this.interactionType);
            jSONObject.put(StringObfuscator.decrypt("c389f91afddd40dd2f"), this.packageName);
            jSONObject.put(StringObfuscator.decrypt("d088d825f3f04a"), this.source);
            jSONObject.put(StringObfuscator.decrypt("ce8cda05d3fd52d53859b4c33f63"), MiSDK.lastInsertTime);
            jSONObject.put(StringObfuscator.decrypt("d080"), MiSDK.lastMoveTime);
            Guda.reportAd(activity, jSONObject, null, GuSdk.getmClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
