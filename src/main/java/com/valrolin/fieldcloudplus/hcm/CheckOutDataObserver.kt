/*
 * Uploads the rows from a single delivery of a LiveData query as check-out data, using
 * attendenceToJSON(..., false). The caller supplies the form map. The reply's "list" array is
 * marked synced through CheckOutSyncCallback, which starts no further round. An empty list only
 * dismisses the snackbar.
 */
package com.valrolin.fieldcloudplus.hcm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import org.json.JSONException
import org.json.JSONObject

class CheckOutDataObserver(private val query: LiveData<List<AttendenceEntity>>,
                           private val attendance: Attendance,
                           private val params: MutableMap<String, String>) : Observer<List<AttendenceEntity>> {
    override fun onChanged(it: List<AttendenceEntity>) {
        query.removeObserver(this)

        if (it.isEmpty()) {
            attendance.snackBar?.dismiss()
        } else {
            // This writes into the caller's map and replaces any earlier "JSON" entry. Every other
            // entry is sent unchanged.
            params["JSON"] = attendance.dbViewModel.attendenceToJSON(it, false).toString()
            MyRequestQueue.getInstance(attendance).addToQueue("https://attendance-api.example/api/hcm/update_attendance.php", params) { s ->
                try {
                    // A reply without a "list" array is printed and the snack bar dismissed;
                    // CheckOutSyncCallback never runs.
                    val result = JSONObject(s)
                    attendance.dbViewModel.updateAttendanceSynced(
                        result.getJSONArray("list"),
                        CheckOutSyncCallback(attendance)
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                    attendance.snackBar?.dismiss()
                }
            }
        }
    }
}
