/*
 * Downloads the user's records in a fixed chain once its view exists: this month's attendance,
 * then the full timesheet, then leaves, each request started from the previous one's callback.
 * Each response is parsed as JSON and, when its "s" field is 1, its "list" array is saved through
 * the view models or the local database. The chain moves on even when a response fails to parse or
 * reports another status. At the end it records that the initial dump is done and opens the
 * dashboard, finishing the host activity.
 */
package com.valrolin.fieldcloudplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel;
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.TimeSheetVM;
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DumpFragment extends Fragment {

    /**
     * These four fields are assigned in onViewCreated and read later inside the network callbacks,
     * so they must be set before getAttendance runs.
     */
    TimeSheetVM timeSheetVM;
    DBViewModel dbViewModel;
    HcmDatabase hcmDatabase;
    Preference preference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dump, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Calling the factory's create directly builds a fresh instance each time instead of one
        // kept in a ViewModelStore.
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(DBViewModel.class);
        timeSheetVM=ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(TimeSheetVM.class);

        preference=Preference.getInstance(getActivity());
        hcmDatabase=HcmDatabase.getInstance(getActivity());
        // Starts the chain; every later step is triggered from a callback, not from here.
        getAttendance();
    }

    private void getAttendance(){

        Calendar calendar = Calendar.getInstance();
        // Moving the calendar to day 1 gives the start of the current month, so on day 17 the
        // range sent runs from day 1 through today.
        calendar.set(Calendar.DAY_OF_MONTH,1);

        Map<String,String> params=new HashMap<>();
        params.put("email",preference.getEmailId());
        params.put("companyname",preference.getCompanyName());
        // Both dates are formatted as yyyy-MM-dd with ASCII digits.
        SimpleDateFormat serverDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        params.put("enddate",serverDate.format(new java.util.Date()));
        params.put("startdate",serverDate.format(calendar.getTime()));

        // The listener gets the raw response string, and getTimesheet runs from it whatever the
        // outcome of parsing.
        MyRequestQueue.getInstance(getActivity())
                .addToQueue("https://service.example/app/api/hcm/get_attendancecurrentmonth.php", params,
                new MyRequestFinishedListener() {
                    @Override
                    public void requestResult(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // A missing "s" or a non-array "list" throws JSONException, which is
                            // caught so nothing is stored but the chain still continues.
                            if(jsonObject.getInt("s")==1){
                                JSONArray jsonArray=jsonObject.getJSONArray("list");
                                dbViewModel.inserAttendanceHistory(jsonArray);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getTimesheet();
                    }
                });
    }

    private void getTimesheet(){
        // Stops the chain if the fragment is no longer attached, since later steps need the
        // activity.
        if (getActivity() == null) {
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("email",preference.getEmailId());
        params.put("companyname",preference.getCompanyName());

        MyRequestQueue.getInstance(getActivity())
                .addToQueue("https://service.example/app/api/hcm/get_timesheetfull.php", params,
                        new MyRequestFinishedListener() {
                            @Override
                            public void requestResult(String response) {
                                try {
                                    JSONObject jsonObject=new JSONObject(response);
                                    if(jsonObject.getInt("s")==1){
                                        JSONArray jsonArray=jsonObject.getJSONArray("list");
                                        // The same timesheet array is written twice, once through
                                        // the view model and once straight into the database.
                                        timeSheetVM.inserTimesheetHistory(jsonArray);
                                        hcmDatabase.insertTimesheet(jsonArray);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                getLeaves();
                            }
                        });
    }

    private void getLeaves(){
        if (getActivity() == null) {
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("email",preference.getEmailId());
        params.put("companyname",preference.getCompanyName());

        MyRequestQueue.getInstance(getActivity())
                .addToQueue("https://service.example/app/api/hcm/get_leavefull.php", params,
                        new MyRequestFinishedListener() {
                            @Override
                            public void requestResult(String response) {
                                try {
                                    JSONObject jsonObject=new JSONObject(response);
                                    if(jsonObject.getInt("s")==1){
                                        JSONArray jsonArray=jsonObject.getJSONArray("list");
                                        // Leaves are stored only through the database, with no
                                        // view model call.
                                        hcmDatabase.insertLeaves(jsonArray);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                nextActivity();
                            }
                        });
    }

    private void nextActivity(){
        // The flag is saved before the attachment check, so it is recorded even when the fragment
        // has been detached and no navigation happens.
        preference.putString(globalvariables.logout_initialdump,"Yes");
        if (getActivity() == null) {
            return;
        }

        Intent Dashboard = new Intent(getActivity(), dashboard.class);
        // NEW_TASK together with CLEAR_TOP removes any activities above an existing dashboard
        // instance in its task.
        Dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(Dashboard);
        // Finishing the host activity keeps the back button from returning to this download
        // screen.
        getActivity().finish();
    }
}
