package com.torvira.app.api;

import com.torvira.app.model.ListResult;

import org.json.JSONObject;

/**
 * Parses a records reply the same way as a track page, total included.
 */
class ListResultParser {
    ListResult parse(JSONObject json) {
        return TrackListParser.fill(new ListResult(), json);
    }
}
