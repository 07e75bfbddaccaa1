package com.torvira.app.api;

import com.torvira.app.model.TagResult;

import org.json.JSONObject;

/**
 * Parses a tagging reply, keeping only its code and message.
 */
class TagResultParser {
    TagResult parse(JSONObject json) {
        return FeedbackParser.fill(new TagResult(), json);
    }
}
