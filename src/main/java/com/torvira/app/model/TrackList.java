/*
 * A page of tracks plus total, the count across all pages.
 */
package com.torvira.app.model;

public class TrackList extends BatchResult {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
