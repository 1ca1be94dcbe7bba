/*
 * Keeps one Volley queue and the screen it reports on. A screen calls getInstance with itself,
 * then addToQueue, and may call showProgressBar and hideProgressBar around the request. Each
 * getInstance call replaces the stored screen, so the progress calls act on whichever screen
 * called getInstance most recently.
 */
package com.valrolin.fieldcloudplus.others.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One Volley queue for the app. Each request is a form POST whose reply text reaches the listener
 * on the main thread; a failure reaches it as the error text, which callers fail to parse as JSON.
 * The context passed to getInstance last is the screen whose progressBar view is shown.
 */
public class MyRequestQueue {
    private static MyRequestQueue mInstance;
    private final RequestQueue requestQueue;
    /**
     * Application context, used only for the connectivity check, so no screen is held through it.
     */
    private Context context;
    /**
     * Held weakly so a closed screen can still be collected; once it is cleared, the progress
     * calls do nothing.
     */
    private WeakReference<Context> screen;

    private MyRequestQueue(Context context) {
        // Built from the application context so the queue does not keep the first calling screen
        // alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            // Created on the first call only; later calls reuse the same queue and just update the
            // two stored contexts.
            mInstance = new MyRequestQueue(context);
        }
        mInstance.context = context.getApplicationContext();
        mInstance.screen = new WeakReference<>(context);
        return mInstance;
    }

    public void addToQueue(String url, final Map<String, String> params, final MyRequestFinishedListener listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.requestResult(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // String.valueOf gives non-null text even for a null error, so the
                        // listener is still called once for a failed request.
                        listener.requestResult(String.valueOf(error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // A 60-second timeout with zero retries, so the POST is sent at most once and a slow
        // server yields a timeout error after 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching is off, so a repeated call with the same URL still reaches the server.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    public boolean isNoNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service or no active network both count as offline; this checks
        // the link state only, not whether the server answers.
        return info == null || !info.isConnected();
    }

    public boolean isNoInternet() {
        // Runs the same check as isNoNetwork.
        return isNoNetwork();
    }

    public void showProgressBar() {
        setProgressVisible(true);
    }

    public void hideProgressBar() {
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        Context screenContext = screen == null ? null : screen.get();
        // Does nothing when the stored screen has been collected or is not an Activity, for
        // example an application context.
        if (!(screenContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) screenContext;
        View progressBar = activity.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (visible) {
            // While the bar is shown, the window takes no touches. hideProgressBar clears the flag
            // only on the screen stored at that moment, so it must run before another screen calls
            // getInstance.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
