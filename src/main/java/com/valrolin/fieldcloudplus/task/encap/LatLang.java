/*
 * Holds a latitude and longitude as strings with plain accessors; nothing checks that either value
 * is numeric or set.
 */
package com.valrolin.fieldcloudplus.task.encap;

/**
 * A location as the text the task requests send.
 */
public class LatLang {
    private String latitude;
    private String longitude;

    public LatLang() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
