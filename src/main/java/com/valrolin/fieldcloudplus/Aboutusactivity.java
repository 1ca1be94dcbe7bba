/*
 * Shows a full-screen about screen: it sets up the toolbar with a custom back arrow, draws the app
 * title with its plus sign in a second color through HTML markup, and fills the version line from
 * the build configuration, so with VERSION_NAME "25" the text reads "Version 25".
 */
package com.valrolin.fieldcloudplus;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Aboutusactivity extends AppCompatActivity {

    private Context mycontext;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aboutusactivity);

        // usual toolbar stuff...
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Customizing the Toolbar BackButton
        if (getSupportActionBar() != null){
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_backarrow);
        }
        mycontext=this;
        TextView App = findViewById(R.id.App);
        // Html.fromHtml turns the two font tags into styled spans, giving the name and the plus
        // sign their own colors in one TextView.
        App.setText(Html.fromHtml("<font color=#000000>FieldCloud</font><font color=#24b3a8>+</font>"));
        TextView txt_version = findViewById(R.id.version);
        String versionname = BuildConfig.VERSION_NAME;
        txt_version.setText(String.format("Version %s", versionname));

    }
}
