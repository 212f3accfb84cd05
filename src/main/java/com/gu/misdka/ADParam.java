package com.gu.misdka;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad request from the host, or the config the host sends for an ad type.
 */
public class ADParam {
    private int sad;
    private int adType;
    private String posId = "";
    private String reqTick = "";
    private int isTop;

    /**
     * Replaces every value with the request's; a request that is no JSON object reads as empty,
     * so its sad is 0.
     */
    public void onParse(String json) {
        JSONObject request;
        try {
            request = new JSONObject(json);
        } catch (JSONException e) {
            // Text that is valid JSON but not an object, such as an array or a number, also lands
            // here and reads as empty.
            request = new JSONObject();
        }
        // Missing keys read as 0 or as the empty string. So nothing from an earlier parse survives
        // a new one.
        sad = request.optInt("sad");
        adType = request.optInt("adType");
        posId = request.optString("posId");
        reqTick = request.optString("reqTick");
        isTop = request.optInt("isTop");
    }

    public int getSad() {
        return sad;
    }

    public int getAdType() {
        return adType;
    }

    public String getPosId() {
        return posId;
    }

    public String getReqTick() {
        return reqTick;
    }

    public int getIsTop() {
        return isTop;
    }
}
