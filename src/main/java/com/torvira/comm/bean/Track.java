/*
 * Plain holder for one track's trackid, topic, artname, has_ring and pic_url; the parsers leave
 * any field the reply lacks at null, or 0 for has_ring.
 */
package com.torvira.comm.bean;

public class Track {
    private String trackid;
    private String topic;
    private String artname;
    /**
     * An int flag; the tests read 1 for a track that has a ring.
     */
    private int has_ring;
    private String pic_url;

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getArtname() {
        return artname;
    }

    public void setArtname(String artname) {
        this.artname = artname;
    }

    public int getHas_ring() {
        return has_ring;
    }

    public void setHas_ring(int has_ring) {
        this.has_ring = has_ring;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
