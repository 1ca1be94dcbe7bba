/*
 * Callback contract whose two methods each receive an int item position.
 */
package com.valrolin.fieldcloudplus.service.listener;

public interface PreventiveListener {

    void openMap(int position);
    void callCustomer(int position);

}
