/*
 * Copies each entry of the reply's list into a TrackItem in order; unlike most parsers here it
 * never checks code, and an absent list gives an empty array.
 */
package com.torvira.app.api;

import com.torvira.app.model.TrackItem;

import org.json.JSONArray;
import org.json.JSONObject;

/** Every track of the list saved on the phone. */
class TrackItemParser {
    TrackItem[] parse(JSONObject json) {
        JSONArray list = json.optJSONArray("list");
        TrackItem[] items = new TrackItem[list == null ? 0 : list.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = TrackParser.fill(new TrackItem(), list.optJSONObject(i));
        }
        return items;
    }
}
