/*
 * Holds a reply's tracks; the list is null until a parser sets it.
 */
package com.torvira.app.model;

import com.torvira.comm.bean.Track;
import java.util.List;

public class BatchResult {
    private List<Track> list;

    public List<Track> getList() {
        return list;
    }

    public void setList(List<Track> list) {
        this.list = list;
    }
}
