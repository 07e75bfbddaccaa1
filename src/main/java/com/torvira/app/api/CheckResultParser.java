package com.torvira.app.api;

import com.torvira.app.model.CheckResult;

import org.json.JSONObject;

/**
 * Parses a status check reply, which carries only the shared code and message.
 */
class CheckResultParser {
    CheckResult parse(JSONObject json) {
        return FeedbackParser.fill(new CheckResult(), json);
    }
}
