/*
 * Tagging reply; carries only the inherited code and message.
 */
package com.torvira.app.model;

public class TagResult extends FeedbackResult {
}
