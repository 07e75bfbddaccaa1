/*
 * Parses a page of tracks: the code check and list come from BatchResultParser, then the total
 * count is added.
 */
package com.torvira.app.api;

import com.torvira.app.model.TrackList;

import org.json.JSONObject;

class TrackListParser {
    TrackList parse(JSONObject json) {
        return fill(new TrackList(), json);
    }

    static <T extends TrackList> T fill(T result, JSONObject json) {
        if (BatchResultParser.fill(result, json) == null) {
            return null;
        }
        result.setTotal(json.optInt("total"));
        return result;
    }
}
