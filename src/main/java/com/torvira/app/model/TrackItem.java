/*
 * A track read from the saved list; it adds no fields to Track.
 */
package com.torvira.app.model;

import com.torvira.comm.bean.Track;

public class TrackItem extends Track {
}
