/*
 * An object's extra text keyed by object id, as ExtraInfoParser fills it; info may be null.
 */
package com.torvira.app.model;

public class ExtraInfo {
    private int objID;
    private String info;

    public int getObjID() {
        return objID;
    }

    public void setObjID(int objID) {
        this.objID = objID;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
