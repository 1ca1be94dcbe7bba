/*
 * Fragment with no behaviour of its own; onStart only calls super.
 */
package com.valrolin.fieldcloudplus.service.v2

import androidx.fragment.app.Fragment

class GeoFragment : Fragment() {
    override fun onStart() {
        super.onStart()
    }
}
