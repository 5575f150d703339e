/*
 * Immutable pair of boxed coordinates set once in the constructor; either one may be null, because
 * they are Double objects.
 */
package com.lantevo.model;

/**
 * Un punto (trkpt) del track GPX de una etapa.
 */
public class PoiTrackModel {

    private Double lat;
    private Double lon;

    public PoiTrackModel(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
}
