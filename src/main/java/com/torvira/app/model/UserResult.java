/*
 * Login reply: register fields plus the token, null when login fails.
 */
package com.torvira.app.model;

public class UserResult extends RegisterResult {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
