/*
 * Worker that fetches one task's details from the server and writes them into the local Sqlite
 * store. startWork saves the completer and starts a Volley POST carrying the "taskid" from the
 * input data; the future stays pending until a response callback sets it. When the reply has
 * success equal to 1, the tasks, milestone, listtask, project and progresslist arrays are written
 * in that order, the unique work named after the task id is cancelled, and the result is success.
 * A parse or database exception, or a network error, gives retry, and a reply whose success is not
 * 1 ends in success with nothing written.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.content.Context;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * to get online details of a task
 */
public class GetTaskDetails extends ListenableWorker {

    RequestQueue requestQueue;
    JSONObject jsonObject;
    JSONArray jsonArray = new JSONArray();
    private Sqlite sqldatabase;
    WorkManager workmanager;
    String tag;
    /**
     * Kept in a field so the Volley callbacks, which run after startWork returns, can finish the
     * future.
     */
    CallbackToFutureAdapter.Completer<Result> completer;

    public GetTaskDetails(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Override
            public Object attachCompleter(CallbackToFutureAdapter.Completer<Result> completer) {
                GetTaskDetails.this.completer = completer;
                Data data = getInputData();
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                sqldatabase = new Sqlite(getApplicationContext());
                workmanager = WorkManager.getInstance(getApplicationContext());
                // Volley posts its responses to the main thread, and this resolver also runs
                // there, inside getFuture, so tag is assigned on the next line before any response
                // callback can read it.
                getTasksOnline(data.getString("taskid"));
                tag = data.getString("taskid");
                // The returned string is only a label describing the future; it is not the result.
                return "GetTaskDetails";
            }
        });
    }


    private void getTasksOnline(final String taskid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://taskserver.example/App/getSingleTask.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // Each run creates its own queue for this one request, so the queue is
                        // stopped once the reply arrives.
                        requestQueue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "success" key throws JSONException and leads to retry.
                            if (jsonObject.getInt("success") == 1) {
                                // All five arrays are read before any write, so a reply missing
                                // one of them causes a retry without touching the database.
                                JSONArray task = jsonObject.getJSONArray("tasks");
                                JSONArray pjarray = jsonObject.getJSONArray("project");
                                JSONArray mstarray = jsonObject.getJSONArray("milestone");
                                JSONArray lstarray = jsonObject.getJSONArray("listtask");
                                JSONArray prostring = jsonObject.getJSONArray("progresslist");

                                for (int i = 0; i < task.length(); i++) {
                                    JSONObject object = task.getJSONObject(i);
                                    //updating local task
                                    TaskEncap e = new TaskEncap(object);
                                    // Each task object is wrapped in TaskEncap and passed to
                                    // insert_task.
                                    sqldatabase.insert_task(e);

                                }
                                for (int i = 0; i < mstarray.length(); i++) {
                                    JSONObject jsonObject1 = mstarray.getJSONObject(i);

                                    //updating local milestone
                                    sqldatabase.updateMilestoneDatails(jsonObject1);
                                }
                                for (int j = 0; j < lstarray.length(); j++) {
                                    JSONObject jobj = lstarray.getJSONObject(j);

                                    //updating local listtask
                                    sqldatabase.updateListtask(jobj);
                                }
                                for (int k = 0; k < pjarray.length(); k++) {
                                    JSONObject jsonObject1 = pjarray.getJSONObject(k);

                                    //updating local project
                                    sqldatabase.updateProjectDetails(jsonObject1);
                                }
                                for (int l = 0; l < prostring.length(); l++) {
                                    JSONObject jsonObject1 = prostring.getJSONObject(l);

                                    //updating progress
                                    sqldatabase.insertTaskProgress(jsonObject1);
                                }
                                // The unique work is cancelled only after every write has
                                // succeeded.
                                workmanager.cancelUniqueWork(tag);
                            }
                        } catch (Exception e) {
                            // Parse and database errors are printed, and WorkManager runs the work again later.
                            e.printStackTrace();
                            completer.set(Result.retry());
                            return;
                        }
                        completer.set(Result.success());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are logged, and WorkManager runs the work again later.
                        Log.d("Error.Response", error.toString());
                        requestQueue.stop();
                        completer.set(Result.retry());

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The POST body carries only taskid, which Volley form-encodes from this map.
                params.put("taskid", taskid);

                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    @Override
    public void onStopped() {
        // The queue is still null if the work is stopped before the resolver has run.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
