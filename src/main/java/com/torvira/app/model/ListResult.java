/*
 * Records reply; it adds nothing to a page of tracks with total.
 */
package com.torvira.app.model;

public class ListResult extends TrackList {
}
