package com.torvira.app.api;

import com.torvira.comm.bean.Track;

import org.json.JSONArray;
import org.json.JSONObject;

/** The first track of the list saved on the phone. */
class LocalTrackParser {
    Track parse(JSONObject json) {
        JSONArray list = json.optJSONArray("list");
        // Null for a missing or empty list. Entries after the first are ignored.
        return list == null || list.length() == 0 ? null : TrackParser.fill(new Track(), list.optJSONObject(0));
    }
}
