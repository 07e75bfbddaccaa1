/*
 * Parses a reply's track list into a BatchResult, or gives null when the reply's code is nonzero;
 * a missing code counts as zero.
 */
package com.torvira.app.api;

import com.torvira.app.model.BatchResult;

import org.json.JSONObject;

class BatchResultParser {
    BatchResult parse(JSONObject json) {
        return fill(new BatchResult(), json);
    }

    static <T extends BatchResult> T fill(T result, JSONObject json) {
        if (json.optInt("code") != 0) {
            return null;
        }
        result.setList(TrackParser.list(json.optJSONArray("list")));
        return result;
    }
}
