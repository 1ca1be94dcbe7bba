/*
 * Fills the profile screen once, in onCreate, from a Preference instance. Four text views take
 * stored values as they are, a team line joins three keys named in globalvariables, and the stored
 * "profile" string becomes the picture through Utility.bitmap.
 */
package com.valrolin.fieldcloudplus

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables
import com.valrolin.fieldcloudplus.task.Utility

/**
 * The logged-in user's profile, as login stored it: picture, name, e-mail, company and role.
 */
class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        supportActionBar?.title = "Profile"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val preference = Preference.getInstance(this)
        findViewById<TextView>(R.id.profileName).text = preference.getpersonname()
        findViewById<TextView>(R.id.profileEmail).text = preference.emailId
        findViewById<TextView>(R.id.profileCompany).text = preference.companyName
        findViewById<TextView>(R.id.profileDesignation).text = preference.designation
        // Empty values drop out and the rest keep group, subgroup, team order, so "North", "",
        // "Sales" shows "North / Sales" and three empty values show an empty line.
        findViewById<TextView>(R.id.profileTeam).text = listOf(globalvariables.logout_group, globalvariables.logout_subgroup, globalvariables.logout_team)
            .map { preference.getString(it) }.filter { it.isNotEmpty() }.joinToString(" / ")
        val profile = preference.getString("profile")
        if (profile.isNotEmpty()) {
            // A null bitmap leaves the layout's own image in place.
            Utility.bitmap(profile)?.let { findViewById<ImageView>(R.id.profileImage).setImageBitmap(it) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes this screen and returns to the one beneath it; returning true marks the event
        // as handled.
        finish()
        return true
    }
}
