package com.valrolin.fieldcloudplus.others.listener;

/**
 * Receives the reply text of a request queued on MyRequestQueue; a failure arrives as its error
 * text, which is not JSON.
 */
public interface MyRequestFinishedListener {
    void requestResult(String result);
}
