/*
 * Shows read-only details for one project, taken only from the local database and keyed by the
 * "id" extra. It fills in the name and description, then adds key/value rows for start, end,
 * responsible person, creation time and creator; person ids are turned into employee names through
 * the database.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectInfoActivity extends AppCompatActivity {


    LinearLayout projectDetails;
    TextView projectDescription,projectName;

    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Project Details");

        projectDetails = (LinearLayout)findViewById(R.id.projectDetails);
        projectDescription = (TextView)findViewById(R.id.projectDescription);
        projectName = (TextView)findViewById(R.id.projectName);

         // Used only by getProjectDetais.
         id = getIntent().getStringExtra("id");

        try{

            // If a stored column is missing, getString throws; the exception is logged and no rows
            // after that point are added.
            getProjectDetais();

        }catch (JSONException e){
            e.printStackTrace();
        }

    }


    private void getProjectDetais() throws JSONException{

        Database database = Database.getInstance(this);
        JSONObject jsonObject = database.getProjectDetails(id);

        // Clears earlier rows so that another call does not duplicate them.
        projectDetails.removeAllViews();
        projectName.setText(jsonObject.getString(ProjectTable.PROJECTNAME));
        // An empty description shows the noDescription string resource instead of a blank field.
        if (jsonObject.getString(ProjectTable.DESCRIPTION).isEmpty()){
            projectDescription.setText(R.string.noDescription);
        }else {
            projectDescription.setText(jsonObject.getString(ProjectTable.DESCRIPTION));
        }
        addView("Start",jsonObject.getString(ProjectTable.STARTDATE));
        addView("End",jsonObject.getString(ProjectTable.ENDDATE));
        addView("Responsible",database.getEmployeeName(jsonObject.getString(ProjectTable.RESPONSIBLEPERSON)));
        addView("Created On",jsonObject.getString(ProjectTable.CREATEDDATETIME));
        addView("Created By",database.getEmployeeName(jsonObject.getString(ProjectTable.CREATEDBY)));


    }

    private void addView(String key,String pair){

        // Inflated without a parent, so the row is attached only by addView below; the order of
        // the calls decides the display order.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair,null);
        TextView keyText = (TextView)view.findViewById(R.id.keyText);
        TextView pairText =(TextView)view.findViewById(R.id.pairText);
        keyText.setText(key);
        pairText.setText(pair);
        projectDetails.addView(view);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
