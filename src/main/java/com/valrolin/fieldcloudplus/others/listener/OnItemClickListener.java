package com.valrolin.fieldcloudplus.others.listener;

/**
 * Tells a screen which row of its list adapter was tapped.
 */
public interface OnItemClickListener {
    void itemClicked(int position);
}
