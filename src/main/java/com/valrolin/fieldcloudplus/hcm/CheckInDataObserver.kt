/*
 * Uploads the rows from a single delivery of a LiveData query as check-in data and then marks them
 * synced locally. With an empty list it dismisses the snackbar and, if the flag is set, starts the
 * check-out sync. Otherwise it serializes the rows with attendenceToJSON(..., true) and posts them
 * as the "JSON" field through MyRequestQueue. The reply's "list" array goes to
 * updateAttendanceSynced with a CheckInSyncCallback carrying the same flag, and that callback
 * calls syncCheckInData again.
 */
package com.valrolin.fieldcloudplus.hcm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class CheckInDataObserver(private val query: LiveData<List<AttendenceEntity>>,
                          private val attendance: Attendance,
                          private val syncCheckoutData: Boolean) : Observer<List<AttendenceEntity>> {
    override fun onChanged(it: List<AttendenceEntity>) {

        query.removeObserver(this)

        // An empty result ends the check-in rounds, and only here is check-out sync started.
        if (it.isEmpty()) {
            Log.d("CheckIn", "Check In Data Empty")
            attendance.snackBar?.dismiss()
            if (syncCheckoutData) {
                attendance.syncCheckOutData()
            }
        } else {
            val params: MutableMap<String, String> = HashMap()

            // The logged string and the sent string come from two separate serialization calls.
            Log.d("json", attendance.dbViewModel.attendenceToJSON(it, true).toString())
            params["JSON"] = attendance.dbViewModel.attendenceToJSON(it, true).toString()
            MyRequestQueue.getInstance(attendance).addToQueue("https://attendance-api.example/api/hcm/insert_attendance2.php", params) { s ->
                try {
                    // The reply must hold a "list" array. Otherwise no callback runs and the
                    // snackbar is dismissed.
                    val result = JSONObject(s)
                    attendance.dbViewModel.updateAttendanceSynced(
                        result.getJSONArray("list"),
                        CheckInSyncCallback(attendance, syncCheckoutData)
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                    attendance.snackBar?.dismiss()
                }
            }
        }
    }
}
