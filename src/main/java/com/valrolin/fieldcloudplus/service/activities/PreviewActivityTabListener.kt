/*
 * A tab listener that loads the section at the selected tab's position. It calls the activity's
 * getQuestions with the form id and that section's id and name.
 */
package com.valrolin.fieldcloudplus.service.activities

import com.valrolin.fieldcloudplus.service.sql.DbSection
import com.google.android.material.tabs.TabLayout
import org.json.JSONException

class PreviewActivityTabListener(
    private val sections: List<DbSection>,
    private val activity: PreviewActivity,
    private val formId: String
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        try {
            // Tab positions must follow the order of the sections list, or the wrong section's
            // questions load.
            val sect = sections[tab.position]
            activity.getQuestions(formId, sect.id, sect.name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
