/*
 * Status check reply, with only the inherited code and message.
 */
package com.torvira.app.model;

public class CheckResult extends FeedbackResult {
}
