/*
 * Maps reply JSON onto Track fields, either for one track reply or for each element of a list;
 * parse gives null when code is nonzero.
 */
package com.torvira.app.api;

import com.torvira.comm.bean.Track;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TrackParser {
    Track parse(JSONObject json) {
        return json.optInt("code") == 0 ? fill(new Track(), json) : null;
    }

    /** Sets the track fields the JSON holds; those that outs left out stay unset. */
    static <T extends Track> T fill(T track, JSONObject json) {
        track.setTrackid(json.optString("trackid", null));
        track.setTopic(json.optString("topic", null));
        track.setArtname(json.optString("artname", null));
        // A missing has_ring reads as 0.
        track.setHas_ring(json.optInt("has_ring"));
        track.setPic_url(json.optString("pic_url", null));
        return track;
    }

    /**
     * A null array gives an empty list, so this never returns null.
     */
    static List<Track> list(JSONArray array) {
        List<Track> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(fill(new Track(), array.optJSONObject(i)));
        }
        return list;
    }
}
