/*
 * Sign-up reply: code and message plus the PUID the server returns.
 */
package com.torvira.app.model;

public class RegisterResult extends FeedbackResult {
    private String PUID;

    public String getPUID() {
        return PUID;
    }

    public void setPUID(String PUID) {
        this.PUID = PUID;
    }
}
