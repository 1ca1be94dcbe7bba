/*
 * Pushes local task progress to a server as a WorkManager job. doWork creates the Volley queue and
 * the Sqlite helper, which getNonSyncedTasks needs, so they must exist before it runs.
 * getNonSyncedTasks copies each progress cursor row into a JSON object and passes the array to
 * syncProgress, which posts it as the form field "json". When the reply has success 1, each id in
 * its "ineserted" array is passed to updateProgressCompleted. The queue is stopped on the
 * empty-cursor path or inside either Volley callback.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;
import com.valrolin.fieldcloudplus.task.sql.tables.ProgressTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TaskTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTaskService extends Worker {
    private Sqlite sqldatabase;
    RequestQueue requestQueue;
    /**
     * Batch buffer; getNonSyncedTasks replaces it with a fresh array before filling it.
     */
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObject;

    public UpdateTaskService(@NonNull Context appContext, WorkerParameters params) {
        super(appContext, params);

    }

    @Override
    public ListenableWorker.Result doWork() {
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        sqldatabase = new Sqlite(getApplicationContext());
        getNonSyncedTasks();
        // Returned as soon as the request is queued, without waiting for the reply, so a failed
        // upload still reports success to WorkManager.
        return Result.success();
    }

    /**
     * Does nothing when WorkManager stops the job, so a request already queued is not cancelled
     * here.
     */
    @Override
    public void onStopped() {

    }

    private void getNonSyncedTasks() {


        Cursor item = sqldatabase.getTaskProgress();

        // A null or empty cursor means nothing is posted and the queue is stopped at once.
        if (item != null && item.moveToFirst()) {
            jsonArray = new JSONArray();
            do {
                jsonObject = new JSONObject();

                try {
                    jsonObject.put("local_id", item.getString(item.getColumnIndexOrThrow(ProgressTable._ID)));
                    jsonObject.put("task_id", item.getString(item.getColumnIndexOrThrow(ProgressTable.TASKID)));
                    jsonObject.put("employee_id", item.getString(item.getColumnIndexOrThrow(ProgressTable.EMPLOYEE)));
                    jsonObject.put("progress_date", item.getString(item.getColumnIndexOrThrow(ProgressTable.DATE)));
                    jsonObject.put("progress", item.getString(item.getColumnIndexOrThrow(ProgressTable.PROGRESS)));
                    jsonObject.put("completed_datetime", item.getString(item.getColumnIndexOrThrow(TaskTable.COMPLETEDDATETIME)));
                    jsonObject.put("completed_activities", item.getString(item.getColumnIndexOrThrow(ProgressTable.ACTIVITIES)));
                    // Column names are read exactly as the query returns them.
                    // getColumnIndexOrThrow throws IllegalArgumentException if one is absent, and
                    // the JSONException handler does not catch that.
                    jsonObject.put("latitude", item.getString(item.getColumnIndexOrThrow("latitue")));
                    jsonObject.put("longitude", item.getString(item.getColumnIndexOrThrow("longitude")));
                    jsonObject.put("camera", item.getString(item.getColumnIndexOrThrow("image")));


                } catch (JSONException e) {
                    // A failed put leaves the object with only the fields set before it, and that
                    // object is still added to the batch.
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);


            } while ((item.moveToNext()));
            // Sent once, after the loop, as a single batch: three cursor rows give one POST
            // carrying a three-element array.
            syncProgress(jsonArray);
        } else {
            requestQueue.stop();
        }
        // Closing here is fine because every value was copied into the JSON before syncProgress
        // queued the request.
        if (item != null) {
            item.close();
        }

    }


    private void syncProgress(final JSONArray jsonArray) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://fieldcloud.example/App/insert_progress.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if "success" is missing, which lands in the catch
                            // below. Any other value leaves the rows unmarked, and the queue is
                            // still stopped after the try.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("ineserted");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    sqldatabase.updateProgressCompleted(jsonArray.getString(i));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        requestQueue.stop();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        requestQueue.stop();
                    }

                }


        ) {
            // Volley form-encodes this map as the POST body, so the server gets the whole batch in
            // one field.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("json", jsonArray.toString());
                return params;
            }
        };
        // Each attempt waits up to 120000 ms, which is two minutes, before timing out. The retry
        // count and backoff use Volley's default constants.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                120000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }
}
