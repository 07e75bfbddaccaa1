package com.torvira.app.api;

import com.torvira.app.model.PositionItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a reply's list into frame positions with their image addresses, or null when the code is
 * nonzero or the list is absent.
 */
class PositionParser {
    PositionItem[] parse(JSONObject json) {
        JSONArray list = json.optJSONArray("list");
        if (json.optInt("code") != 0 || list == null) {
            return null;
        }
        // An empty list gives an empty array, not null.
        PositionItem[] items = new PositionItem[list.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new PositionItem();
            items[i].setPosition(list.optJSONObject(i).optInt("position"));
            items[i].setUrl(list.optJSONObject(i).optString("url", null));
        }
        return items;
    }
}
