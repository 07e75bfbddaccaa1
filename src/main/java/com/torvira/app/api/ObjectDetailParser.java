package com.torvira.app.api;

import com.torvira.app.model.ObjectDetail;

import org.json.JSONObject;

/**
 * Builds an ObjectDetail from an object reply, or null when code is nonzero; absent name or UUID
 * stay null and an absent objID becomes 0.
 */
class ObjectDetailParser {
    ObjectDetail parse(JSONObject json) {
        if (json.optInt("code") != 0) {
            return null;
        }
        ObjectDetail detail = new ObjectDetail();
        detail.setObjID(json.optInt("objID"));
        detail.setName(json.optString("name", null));
        detail.setUUID(json.optString("UUID", null));
        return detail;
    }
}
