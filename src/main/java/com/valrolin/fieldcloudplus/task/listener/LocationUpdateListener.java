/*
 * Callback receiving a latitude and a longitude, both passed as strings.
 */
package com.valrolin.fieldcloudplus.task.listener;

public interface LocationUpdateListener {
    public void onLocationReceived(String mLatitude,String mLongitude);
}
