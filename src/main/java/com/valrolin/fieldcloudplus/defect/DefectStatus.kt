/*
 * Holds the five defect status strings sent as the "status" extra to the defect list.
 */
package com.valrolin.fieldcloudplus.defect

object DefectStatus {
    /**
     * Defect status list
     */
    const val OPEN      = "open"
    const val COMPLETED = "completed"
    const val APPROVED  = "approved"
    const val REJECTED  = "rejected"
    const val CLOSED    = "closed"
}
