package com.torvira.app.api;

import com.torvira.app.model.ExtraInfo;

import org.json.JSONObject;

/**
 * Reads an object's info text into ExtraInfo, or null for a nonzero code; a missing info stays
 * null.
 */
class ExtraInfoParser {
    ExtraInfo parse(JSONObject json) {
        if (json.optInt("code") != 0) {
            return null;
        }
        ExtraInfo info = new ExtraInfo();
        info.setObjID(json.optInt("objID"));
        info.setInfo(json.optString("info", null));
        return info;
    }
}
