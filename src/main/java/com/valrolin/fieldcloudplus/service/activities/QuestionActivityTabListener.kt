/*
 * Loads the questions for whichever tab is selected: the tab position indexes finalSections, and
 * that section's id and name go to the activity's getQuestions along with formId. Reselecting or
 * leaving a tab does nothing.
 */
package com.valrolin.fieldcloudplus.service.activities

import com.valrolin.fieldcloudplus.service.sql.DbSection
import com.google.android.material.tabs.TabLayout
import org.json.JSONException

class QuestionActivityTabListener(
    private val finalSections: List<DbSection>,
    private val questionActivity: PreviewActivity,
    private val formId: String
) : TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab) {
        try {
            // Tabs and finalSections must share order and length; a position past the list end
            // throws IndexOutOfBoundsException, which this catch does not cover.
            val section = finalSections[tab.position]
            questionActivity.getQuestions(
                formId,
                section.id,
                section.name
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
