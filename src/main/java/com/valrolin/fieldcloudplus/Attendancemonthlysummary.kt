/*
 * Shows a month calendar that marks days with attendance records in green and leave days in red,
 * and below it a check-in/check-out card and a leave card for one chosen day. Month dots come from
 * a LiveData query on DBViewModel plus a direct HcmDatabase leave query, and day cards come from a
 * second LiveData query plus a direct leave-detail lookup. onCreate loads the current month and
 * today, a day click reloads only the day cards, and a month scroll reloads the dots and the cards
 * for that month's first day. The shared fields formatter, startdatevalue, enddate, monthData and
 * dayData carry state between these paths, and each path detaches the previous LiveData before
 * observing a new one.
 */
package com.valrolin.fieldcloudplus

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase
import com.valrolin.fieldcloudplus.utils.string
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Screen holding the calendar and the two detail cards; all loading is wired up in onCreate and in
 * the calendar listener it registers.
 */
class Attendancemonthlysummary : AppCompatActivity() {
    internal lateinit var tv_checkintime: TextView
    internal lateinit var tv_checkinfacility: TextView
    internal lateinit var tv_checkoutfacility: TextView
    internal lateinit var tv_checkinlocation: TextView
    internal lateinit var tv_checkouttime: TextView
    internal lateinit var tv_checkoutlocation: TextView
    internal lateinit var tv_selecteddate: TextView
    private lateinit var dbViewModel: DBViewModel
    /**
     * Date strings of the displayed month that have attendance rows; rebuilt from scratch each
     * time the month query emits.
     */
    internal var presentdate = ArrayList<String>()
    /**
     * Epoch-millisecond twin of presentdate, filled with the same values through
     * datetomilliseconds.
     */
    internal var presentdate_long = ArrayList<Long>()
    /**
     * Leave dates of the displayed month as returned by HcmDatabase, each drawn as a red event.
     */
    internal var leavedate = ArrayList<String>()
    /**
     * Midnight of the first day of the displayed month, parsed from startdatestring; stays null if
     * that parse fails.
     */
    private var startdate: Date? = null
    /**
     * Shared yyyy-MM-dd formatter; datetomilliseconds and onMonthScroll reassign it with the same
     * pattern, so every user sees identical parsing.
     */
    internal lateinit var formatter: SimpleDateFormat
    private lateinit var cal: Calendar
    /**
     * Holds the first day of the displayed month while the month range is built, then is
     * overwritten with the day whose cards are shown (today in onCreate, the month's first day
     * after a scroll).
     */
    internal lateinit var startdatevalue: String
    /**
     * Last day of the displayed month in yyyy-MM-dd, the upper bound of both month queries.
     */
    internal lateinit var enddate: String
    private lateinit var Im_right: ImageView
    private lateinit var Im_left: ImageView
    internal var tv_checkedouttext: TextView? = null
    internal var tv_checkedintext: TextView? = null
    internal lateinit var LL_presentlayout: LinearLayout
    private lateinit var LL_leavelayout: LinearLayout
    private lateinit var tv_leave_selecteddate: TextView
    private lateinit var tv_leavefrom: TextView
    private lateinit var tv_leaveto: TextView
    private lateinit var tv_days: TextView
    private lateinit var tv_leavereason: TextView
    private lateinit var tv_leavetype: TextView
    /**
     * Leave record for the shown day, read by position: 0 from, 1 to, 2 day count, 3 reason, 4
     * type.
     */
    private var leavedate_details = ArrayList<String>()
    private lateinit var formatter2: SimpleDateFormat
    private lateinit var formatter3: SimpleDateFormat
    private lateinit var formatter4: SimpleDateFormat


    private var startdatestring: String? = null
    /**
     * Current month LiveData, kept so its observers can be removed before a scrolled-to month's
     * query replaces it.
     */
    private var monthData: LiveData<*>? = null
    /**
     * Current day-details LiveData, kept for the same reason so that only the latest chosen day
     * can repaint the attendance card.
     */
    private var dayData: LiveData<*>? = null
    internal lateinit var hcmDatabase: HcmDatabase
    /**
     * Binds every view, then draws the current month's dots, fills the cards for today and
     * installs the day-click and month-scroll listener; the listener reuses the views and fields
     * set up here, so binding must come first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendancemonthlysummary)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_backarrow)
        tv_selecteddate = findViewById(R.id.selecteddate) as TextView
        tv_checkintime = findViewById(R.id.checkintime) as TextView
        tv_checkinfacility = findViewById(R.id.checkinfacility) as TextView
        tv_checkinlocation = findViewById(R.id.checkinlocation) as TextView
        tv_checkouttime = findViewById(R.id.checkouttime) as TextView
        tv_checkoutfacility = findViewById(R.id.checkoutfacility) as TextView
        tv_checkoutlocation = findViewById(R.id.checkoutlocation) as TextView
        LL_presentlayout = findViewById(R.id.presentlayout) as LinearLayout
        LL_leavelayout = findViewById(R.id.leavelayout) as LinearLayout
        tv_checkedouttext = findViewById(R.id.checkedouttext) as TextView
        tv_checkedintext = findViewById(R.id.checkedintext) as TextView
        tv_leave_selecteddate = findViewById(R.id.leave_selecteddate) as TextView
        tv_leavefrom= findViewById(R.id.leavefrom) as TextView
        tv_leaveto = findViewById(R.id.leaveto) as TextView
        tv_days = findViewById(R.id.days) as TextView
        tv_leavereason = findViewById(R.id.leavereason) as TextView
        tv_leavetype = findViewById(R.id.leavetype) as TextView
        Im_right = findViewById(R.id.Im_right) as ImageView
        Im_left = findViewById(R.id.Im_left) as ImageView

        // The ViewModel is built straight from the application factory rather than through a
        // provider tied to this activity, so a fresh instance is created on each onCreate.
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DBViewModel::class.java)

        val title = findViewById(R.id.title) as TextView
        val compactCalendarView = findViewById(R.id.compactcalendar_view) as CompactCalendarView
        // Weeks start on Monday, so the month grid's first column is Monday.
        compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY)
        presentdate = ArrayList<String>()
        presentdate_long = ArrayList()
        leavedate = ArrayList<String>()

        // Moving today's calendar to day 1 gives the first day of the current month; the time of
        // day is dropped when the string is parsed back through formatter.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = Date()
        calendar.set(Calendar.DATE, 1)
        val firstDayOfTheMonth = calendar.time
        startdatestring = firstDayOfTheMonth.string("yyyy-MM-dd")

        // A failed parse is swallowed, leaving startdate null for the month-end calculation below.
        try {
            formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            startdate = formatter.parse(startdatestring)
        } catch (e: Exception) {
        }

        // Setting DAY_OF_MONTH to getActualMaximum gives the real month length, e.g. 30 for a
        // 30-day month and 29 for February in a leap year, so enddate is that last day.
        cal = Calendar.getInstance()
        cal.time = startdate
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
        startdatevalue = formatter.format(startdate) //first date of the currentmonth
        enddate = formatter.format(cal.time) //last date of the currentmonth
        // The month query is bounded by the first and last day strings just computed, so it only
        // returns rows inside the displayed month.
        val data = dbViewModel!!.getcurrentmonthpresent(startdatevalue,enddate)
        monthData = data
        // Each emission clears every event and redraws both green attendance dots and red leave
        // dots, so the calendar always reflects the latest query result in full.
        data.observe(this) { empEntities ->
            compactCalendarView.removeAllEvents()
            try {
                presentdate = ArrayList<String>()
                if (empEntities != null) {
                    for (i in empEntities) {
                        presentdate.add(i.date)
                        // Dates are converted to epoch milliseconds because calendar events are
                        // keyed by a timestamp; an unparseable date becomes 0.
                        presentdate_long.add(datetomilliseconds(i.date))
                        val ev1 = Event(Color.GREEN, datetomilliseconds(i.date), "Some extra data that I want to store.")
                        compactCalendarView.addEvent(ev1)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            //Leaves
            hcmDatabase = HcmDatabase.getInstance(applicationContext)
            // Leave dates are read synchronously inside the observer, so red dots are redrawn
            // together with the green ones after every clear.
            leavedate = hcmDatabase.getLeavesmonthlydates(startdatestring, enddate)
            for (i in leavedate.indices) {
                val ev1 = Event(Color.RED, datetomilliseconds(leavedate.get(i)), "Some extra data that I want to store.")
                compactCalendarView.addEvent(ev1)
            }
        }

        // "MMM yyyy" renders the toolbar title as a short month name and a four-digit year.
        formatter2 = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
        val current_month = Calendar.getInstance().time
        title.text = formatter2.format(current_month).toString()


        //Todays present details
        LL_presentlayout.visibility = View.GONE
        // Both cards start hidden and become visible only when a matching attendance row or leave
        // record is found.
        LL_leavelayout.visibility = View.GONE
       val calendar2 = Calendar.getInstance(Locale.getDefault())
        calendar2.time = Date()
        val  currentdate = calendar2.time
        // From here on startdatevalue names today, not the month start; the day observer below
        // parses it back to fill the date label.
        startdatevalue= currentdate.string("yyyy-MM-dd")

        // Attendance rows for today only; the observer fills the card from them whenever the query
        // emits.
        val todayDetails = dbViewModel!!.getselecteddatedetails_attendance(startdatevalue.toString())
        dayData = todayDetails
        // On a null or empty result the card stays hidden; with several rows, each pass overwrites
        // the same views, so the last row is what remains shown.
        todayDetails.observe(this, androidx.lifecycle.Observer { empEntity ->
            try {
                if (empEntity != null)
                {
                    for (i in empEntity!!) {
                        LL_presentlayout.visibility = View.VISIBLE
                        tv_checkedintext!!.text ="CHECKED IN"
                        try {
                            // formatter5 is a lateinit field and is assigned here before its first
                            // use, turning yyyy-MM-dd into a label such as "05 Mar 2024".
                            formatter5 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                            val date = formatter.parse(startdatevalue)
                            val date1 = formatter5.format(date).toString()
                            tv_selecteddate.text  = date1
                        }
                        catch (e:Exception){

                        }
                        // Check-in time is converted from 24-hour to 12-hour form; a parse failure
                        // throws out of the loop into the outer catch.
                        tv_checkintime.text = changetimeformat(i.checkintime)
                        tv_checkinlocation .text = i.checkinlocation
                        tv_checkinfacility .text = i.facility_id
                        //Check out details
                        if (i.checkouttime!="00:00:00" && i.checkouttime!="")
                        {
                            // Reached only when the checkout time is neither "00:00:00" nor empty;
                            // both of those are treated as not yet checked out.
                            tv_checkouttime.text = changetimeformat(i.checkouttime)
                            tv_checkedouttext!!.text ="CHECKED OUT"
                        }
                        else
                        {
                            // No real checkout, so both the time and the "CHECKED OUT" label
                            // become dashes.
                            tv_checkouttime.text = "-"
                            tv_checkedouttext!!.text ="-"
                        }
                        // An empty checkout location is shown as a dash instead of a blank field.
                        if (i.checkoutlocation=="")
                        {
                            tv_checkoutlocation.text = "-"
                        }
                        else
                        {
                            tv_checkoutlocation.text = i.checkoutlocation
                        }

                        // A checkout facility of "NA" or empty string is displayed as a dash.
                        if (i.facility_id_out=="NA" || i.facility_id_out=="")
                        {
                            tv_checkoutfacility .text = "-"
                        }
                        else
                        {
                            tv_checkoutfacility .text = i.facility_id_out
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        //leave details
        hcmDatabase = HcmDatabase.getInstance(applicationContext)
        // Leave details are fetched once and synchronously, not observed, so later database
        // changes do not refresh this card.
        leavedate_details = hcmDatabase.getLeavedetail_selecteddate(startdatevalue.toString())
        // An empty list means no leave on that day, and the leave card stays hidden.
        if (leavedate_details.size==0)
        {

        }
        else
        {
            LL_leavelayout.visibility = View.VISIBLE
            try {
                formatter5 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                val date = formatter.parse(startdatevalue)
                val date1 = formatter5.format(date).toString()
                tv_leave_selecteddate!!.text  = date1
            }
            catch (e:Exception){

            }
            // Five positions are read, so the code expects the database to return at least five
            // entries whenever the list is non-empty.
            tv_leavefrom!!.text  = leavedate_details.get(0)
            tv_leaveto!!.text  = leavedate_details.get(1)
            // Count "1" produces "1 day" and any other value, such as "3", produces "3 days".
            if (leavedate_details.get(2)=="1")
            {
                tv_days!!.text  = leavedate_details.get(2) +" day"
            }
            else
            {
                tv_days!!.text  = leavedate_details.get(2) +" days"
            }
            tv_leavereason!!.text  = "Reason : " + leavedate_details.get(3)
            tv_leavetype!!.text  = "Leave Type : " + leavedate_details.get(4)

        }


        // Day clicks refresh only the two cards, while month scrolls refresh both the dots and the
        // cards.
        compactCalendarView.setListener(object : CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date) {
                // Resetting the leave list and hiding both cards ensures a day without records
                // shows nothing left over from the previous selection.
                leavedate_details = java.util.ArrayList()
                LL_presentlayout.visibility = View.GONE
                LL_leavelayout.visibility = View.GONE
                // Detaching the earlier day query stops a late emission for a previously chosen
                // day from overwriting the card for the new one.
                dayData?.removeObservers(this@Attendancemonthlysummary)
                // The clicked date is formatted with the shared yyyy-MM-dd formatter to match the
                // keys used by the query.
                val dayDetails = dbViewModel!!.getselecteddatedetails_attendance(formatter.format(dateClicked).toString())
                dayData = dayDetails
                dayDetails.observe(this@Attendancemonthlysummary, androidx.lifecycle.Observer { empEntity ->
                    try {
                        if (empEntity != null)
                        {
                            for (i in empEntity!!) {
                                LL_presentlayout.visibility = View.VISIBLE
                                tv_checkedintext!!.text ="CHECKED IN"
                                try {
                                    formatter5 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                    // The label is formatted straight from the clicked Date, so no
                                    // round trip through startdatevalue is needed here.
                                    val date1 = formatter5.format(dateClicked).toString()
                                    tv_selecteddate.text  = date1
                                }
                                catch (e:Exception){

                                }
                                tv_checkintime.text = changetimeformat(i.checkintime)
                                tv_checkinlocation .text = i.checkinlocation
                                tv_checkinfacility .text = i.facility_id
                                //Check out details
                                if (i.checkouttime!="00:00:00" && i.checkouttime!="")
                                {
                                    tv_checkouttime.text = changetimeformat(i.checkouttime)
                                    tv_checkedouttext!!.text ="CHECKED OUT"
                                }
                                else
                                {
                                    tv_checkouttime.text = "-"
                                    tv_checkedouttext!!.text ="-"
                                }
                                if (i.checkoutlocation=="")
                                {
                                    tv_checkoutlocation.text = "-"
                                }
                                else
                                {
                                    tv_checkoutlocation.text = i.checkoutlocation
                                }

                                if (i.facility_id_out=="NA" || i.facility_id_out=="")
                                {
                                    tv_checkoutfacility .text = "-"
                                }
                                else
                                {
                                    tv_checkoutfacility .text = i.facility_id_out
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })

                //leave details
                hcmDatabase = HcmDatabase.getInstance(applicationContext)
                // Same synchronous leave lookup as in onCreate, keyed by the clicked date's
                // yyyy-MM-dd string.
                leavedate_details = hcmDatabase.getLeavedetail_selecteddate(formatter.format(dateClicked).toString())
                if (leavedate_details.size==0)
                {

                }
                else
                {
                    LL_leavelayout.visibility = View.VISIBLE
                    try {
                        formatter5 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                        val date1 = formatter5.format(dateClicked).toString()
                        tv_leave_selecteddate!!.text  = date1
                    }
                    catch (e:Exception){

                    }
                    // Positions 0 to 4 map to from, to, day count, reason and type, the same
                    // layout used in onCreate.
                    tv_leavefrom!!.text  = leavedate_details.get(0)
                    tv_leaveto!!.text  = leavedate_details.get(1)
                    if (leavedate_details.get(2)=="1")
                    {
                        tv_days!!.text  = leavedate_details.get(2) +" day"
                    }
                    else
                    {
                        tv_days!!.text  = leavedate_details.get(2) +" days"
                    }
                    tv_leavereason!!.text  = "Reason : " + leavedate_details.get(3)
                    tv_leavetype!!.text  = "Leave Type : " + leavedate_details.get(4)

                }


            }

            // Rebuilds the month state for the newly shown month, then shows that month's first
            // day in the cards.
            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                compactCalendarView.removeAllEvents()
                // The title reuses formatter2, so it has the same "MMM yyyy" shape as at startup.
                title.text = formatter2.format(firstDayOfNewMonth)
                // The month and year are formatted separately and joined into a first-day string
                // below.
                formatter3 = SimpleDateFormat("MM", Locale.ENGLISH)
                formatter4 = SimpleDateFormat("YYYY", Locale.ENGLISH)
                val month = formatter3.format(firstDayOfNewMonth)
                val year = formatter4.format(firstDayOfNewMonth)

                // All three lists are replaced so that no dates from the previous month remain.
                presentdate = ArrayList()
                presentdate_long = ArrayList()
                leavedate = ArrayList()
                // For example, month "07" and a year string give "<year>-07-01", the first day of
                // the new month.
                startdatestring = year +"-" + month +"-01"
                try {
                    formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    startdate = formatter.parse(startdatestring)
                }
                catch (e: Exception) {
                }
                // Same month-end calculation as in onCreate, now based on the scrolled-to month.
                cal = Calendar.getInstance()
                cal.setTime(startdate)
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(
                    Calendar.DAY_OF_MONTH))
                startdatevalue = formatter.format(startdate) //first date of the month
                enddate = formatter.format(cal.time) //last date of the month
                // The old month query is detached first, otherwise its emissions would keep
                // clearing the calendar and drawing the previous month's dots.
                monthData?.removeObservers(this@Attendancemonthlysummary)
                val monthlyData = dbViewModel!!.getcurrentmonthpresent(startdatevalue,enddate)
                monthData = monthlyData
               // This observer mirrors the one in onCreate, except that the leave query here sits
               // inside the try block, so a database error is caught and printed.
               monthlyData.observe(this@Attendancemonthlysummary) { empEntities ->
                    compactCalendarView.removeAllEvents()
                    try {
                        presentdate = ArrayList<String>()
                        if (empEntities != null) {
                            for (i in empEntities) {
                                presentdate.add(i.date)
                                presentdate_long.add(datetomilliseconds(i.date))
                                val ev1 = Event(Color.GREEN, datetomilliseconds(i.date), "Some extra data that I want to store.")
                                compactCalendarView.addEvent(ev1)
                            }
                        }

                        //Leaves
                        hcmDatabase = HcmDatabase.getInstance(applicationContext)
                        // The range starts at startdatevalue, which still holds the first day at
                        // this point; it is overwritten only after the observer fires.
                        leavedate = hcmDatabase.getLeavesmonthlydates(startdatevalue, enddate)
                        for (i in leavedate.indices) {
                            val ev1 = Event(Color.RED, datetomilliseconds(leavedate.get(i)), "Some extra data that I want to store.")
                            compactCalendarView.addEvent(ev1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }


                //Present details of the month's first day
                LL_presentlayout.visibility = View.GONE
                // Hiding both cards before loading means a first day without records leaves them
                // hidden.
                LL_leavelayout.visibility = View.GONE
                // The previous day query is detached so that a pending clicked-day result cannot
                // replace the first-day card.
                dayData?.removeObservers(this@Attendancemonthlysummary)
                // After a scroll the cards show the first day of the new month rather than keeping
                // the last clicked day.
                val firstDayDetails = dbViewModel!!.getselecteddatedetails_attendance(startdatevalue.toString())
                dayData = firstDayDetails
                firstDayDetails.observe(this@Attendancemonthlysummary, androidx.lifecycle.Observer { empEntity ->
                    try {

                        if (empEntity != null)
                        {
                            for (i in empEntity!!) {
                                LL_presentlayout.visibility = View.VISIBLE
                                tv_checkedintext!!.text ="CHECKED IN"
                                try {
                                    formatter5 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                    val date = formatter.parse(startdatevalue)
                                    val date1 = formatter5.format(date).toString()
                                    tv_selecteddate.text  = date1
                                }
                                catch (e:Exception){

                                }
                                tv_checkintime.text = changetimeformat(i.checkintime)
                                tv_checkinlocation .text = i.checkinlocation
                                tv_checkinfacility .text = i.facility_id
                                //Check out details
                                if (i.checkouttime!="00:00:00" && i.checkouttime!="")
                                {
                                    tv_checkouttime.text = changetimeformat(i.checkouttime)
                                    tv_checkedouttext!!.text ="CHECKED OUT"
                                }
                                else
                                {
                                    tv_checkouttime.text = "-"
                                    tv_checkedouttext!!.text ="-"
                                }
                                if (i.checkoutlocation=="")
                                {
                                    tv_checkoutlocation.text = "-"
                                }
                                else
                                {
                                    tv_checkoutlocation.text = i.checkoutlocation
                                }

                                if (i.facility_id_out=="NA" || i.facility_id_out=="")
                                {
                                    tv_checkoutfacility .text = "-"
                                }
                                else
                                {
                                    tv_checkoutfacility .text = i.facility_id_out
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                //leave details
                hcmDatabase = HcmDatabase.getInstance(applicationContext)
                // Leave details for the month's first day are loaded synchronously, as in the
                // other two paths.
                leavedate_details = hcmDatabase.getLeavedetail_selecteddate(startdatevalue.toString())
                if (leavedate_details.size==0)
                {

                }
                else
                {
                    LL_leavelayout.visibility = View.VISIBLE
                    try {
                        formatter5 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                        val date = formatter.parse(startdatevalue)
                        val date1 = formatter5.format(date).toString()
                        tv_leave_selecteddate!!.text  = date1
                    }
                    catch (e:Exception){

                    }
                    tv_leavefrom!!.text  = leavedate_details.get(0)
                    tv_leaveto!!.text  = leavedate_details.get(1)
                    if (leavedate_details.get(2)=="1")
                    {
                        tv_days!!.text  = leavedate_details.get(2) +" day"
                    }
                    else
                    {
                        tv_days!!.text  = leavedate_details.get(2) +" days"
                    }
                    tv_leavereason!!.text  = "Reason : " + leavedate_details.get(3)
                    tv_leavetype!!.text  = "Leave Type : " + leavedate_details.get(4)

                }



            }
        })


        // The arrows only page the calendar; all data reloading happens in the listener's
        // onMonthScroll.
        Im_left.setOnClickListener(View.OnClickListener { compactCalendarView.scrollLeft() })
        Im_right.setOnClickListener(View.OnClickListener { compactCalendarView.scrollRight() })


        // The colour is applied to the cell the calendar treats as today.
        compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#24b3a8"))


    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone and returns midnight as epoch
     * milliseconds, or 0 when parsing fails; it also reassigns the shared formatter field.
     */
    internal fun datetomilliseconds(date: String):Long
    {
        var startdate1 = 0L
        try {
            formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val parsed: Date = formatter.parse(date)
            startdate1 = parsed.time
        } catch (e: Exception) {
        }
        return startdate1
    }
    /**
     * Declared lateinit, so each block assigns it just before formatting with it.
     */
    lateinit var formatter5:SimpleDateFormat
    /**
     * Converts a 24-hour "HH:mm:ss" string into a 12-hour "hh:mm aa" string, e.g. "13:05:00"
     * becomes "01:05 PM"; unparseable input throws ParseException to the caller.
     */
    @Throws(ParseException::class)
    internal fun changetimeformat(input:String):String
    {
        var date = ""
        val timezoneID1 = "etc/UTC"
        // Parser and display share one time zone, so the clock value passes through unchanged
        // instead of being shifted by the device zone.
        val tz1 = TimeZone.getTimeZone(timezoneID1)
        val parser24h: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        parser24h.timeZone = tz1
        val displayFormat: DateFormat = SimpleDateFormat("hh:mm aa", Locale.US)
        displayFormat.timeZone = tz1
        // Parsing yields a Date on the epoch day that holds only the time of day, and only that
        // time is formatted back out.
        val parsed: Date = parser24h.parse(input)
        date= displayFormat.format(parsed)
        return date
    }

    /**
     * The toolbar's home arrow acts as back; the super call still runs for every item, including
     * home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    private fun getpresent(getmonth:String,getyear:String)
    {

    }
}
