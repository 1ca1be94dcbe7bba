/*
 * Runs as a WorkManager worker that posts the assignid and datetime from its input data to the
 * request-details URL and saves each returned request through Sqlite. The work stays pending until
 * the network callback resolves the future: with success once every row is saved, or with retry on
 * any exception while parsing or saving.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.TASKURL;
import com.valrolin.fieldcloudplus.task.encap.RequestEncap;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;
import com.google.common.util.concurrent.ListenableFuture;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * to get online details of a request: the request a push named by assignid and datetime is stored
 * in FieldCloudDesk.db3 task_request.
 */
public class GetRequestDetails extends ListenableWorker {

    public GetRequestDetails(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // CallbackToFutureAdapter bridges the callback-based request queue into the future
        // WorkManager waits on; the worker finishes only when completer.set is called.
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Override
            public Object attachCompleter(CallbackToFutureAdapter.Completer<Result> completer) {
                Map<String, String> params = new HashMap<>();
                // Data.getString returns null for a key the caller did not set, and that null goes
                // into the params as is.
                params.put("assignid", getInputData().getString("assignid"));
                params.put("datetime", getInputData().getString("datetime"));
                MyRequestQueue.getInstance(getApplicationContext()).addToQueue(TASKURL.GET_REQUESTS_DETAILS, params, new MyRequestFinishedListener() {
                    @Override
                    public void requestResult(String response) {
                        try {
                            // The response must be an object holding a requests array; an empty
                            // array stores nothing and still ends in success.
                            JSONArray requests = new JSONObject(response).getJSONArray("requests");
                            Sqlite sqlite = new Sqlite(getApplicationContext());
                            for (int i = 0; i < requests.length(); i++) {
                                JSONObject object = requests.getJSONObject(i);
                                RequestEncap encap = new RequestEncap();
                                // getString throws when any of these keys is missing, which lands
                                // in the catch; requests saved before that one stay saved, and the
                                // retry passes them to insertOrUpdateTaskRequest again.
                                encap.setAssignid(object.getString("assignId"));
                                encap.setEmployeeid(object.getString("employeeId"));
                                encap.setStatus(object.getString("status"));
                                encap.setReason(object.getString("reason"));
                                encap.setIncreasedays(object.getString("increasedays"));
                                encap.setRequestdatetime(object.getString("datetime"));
                                encap.setResponse(object.getString("response"));
                                encap.setUpdateddatetime(object.getString("updateddatetime"));
                                sqlite.insertOrUpdateTaskRequest(encap);
                            }
                            completer.set(Result.success());
                        } catch (Exception e) {
                            // not JSON: the request failed, so it is tried again later
                            completer.set(Result.retry());
                        }
                    }
                });
                // The returned string only labels the future for debugging; the result itself
                // comes through completer.
                return "GetRequestDetails";
            }
        });
    }
}
