package com.torvira.app.api;

import com.torvira.app.model.FeedbackResult;

import org.json.JSONObject;

/**
 * Never null, even when the code reports a failure.
 */
class FeedbackParser {
    FeedbackResult parse(JSONObject json) {
        return fill(new FeedbackResult(), json);
    }

    /** Sets the code and message that every reply carries. */
    static <T extends FeedbackResult> T fill(T result, JSONObject json) {
        result.setCode(json.optInt("code"));
        result.setMsg(json.optString("msg"));
        return result;
    }
}
