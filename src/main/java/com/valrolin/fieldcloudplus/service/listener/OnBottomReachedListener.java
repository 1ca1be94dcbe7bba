/*
 * Callback contract with one method that receives an int position.
 */
package com.valrolin.fieldcloudplus.service.listener;

public interface OnBottomReachedListener {
    void onBottomReached(int position);
}
