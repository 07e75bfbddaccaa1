/*
 * An object's id, name and UUID as the server sends them; the tests pass the UUID along with the
 * id when asking for frame positions and images.
 */
package com.torvira.app.model;

public class ObjectDetail {
    private int objID;
    private String name;
    private String UUID;

    public int getObjID() {
        return objID;
    }

    public void setObjID(int objID) {
        this.objID = objID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
}
