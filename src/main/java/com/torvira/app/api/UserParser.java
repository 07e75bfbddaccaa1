/*
 * Parses a login reply: register fields plus the session token, which stays null when absent.
 */
package com.torvira.app.api;

import com.torvira.app.model.UserResult;

import org.json.JSONObject;

class UserParser {
    UserResult parse(JSONObject json) {
        UserResult result = RegisterParser.fill(new UserResult(), json);
        result.setToken(json.optString("token", null));
        return result;
    }
}
