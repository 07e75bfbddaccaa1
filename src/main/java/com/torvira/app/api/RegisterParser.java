package com.torvira.app.api;

import com.torvira.app.model.RegisterResult;

import org.json.JSONObject;

/**
 * Adds the PUID to the shared code and message; fill is static so UserParser can build on it.
 */
class RegisterParser {
    RegisterResult parse(JSONObject json) {
        return fill(new RegisterResult(), json);
    }

    static <T extends RegisterResult> T fill(T result, JSONObject json) {
        FeedbackParser.fill(result, json).setPUID(json.optString("PUID", null));
        return result;
    }
}
