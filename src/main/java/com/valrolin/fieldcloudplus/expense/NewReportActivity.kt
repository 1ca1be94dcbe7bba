/*
 * Form for creating an expense report. Two chained date pickers fill startDate and endDate, and
 * the add button checks the text fields before sending the report through apiLaunch. The Calendar
 * fields, not the edit texts, supply the dates that are sent. The edit texts only show dd-MM-yyyy
 * and prove that the user actually picked each date. Picking a start date clears the end field and
 * opens the end picker at once, so an end date chosen for an earlier start never survives.
 */
package com.valrolin.fieldcloudplus.expense

import android.app.DatePickerDialog
import android.os.Bundle
import com.valrolin.fieldcloudplus.databinding.ActivityNewReportBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class NewReportActivity : BaseActivity("New Report") {
    private lateinit var binding:ActivityNewReportBinding

    /**
     * Both fields start as the moment the activity is created. The pickers change only year, month
     * and day, so each value keeps that time of day, and the end picker's minDate keeps it too.
     */
    private var startDate=Calendar.getInstance()
    private var endDate=Calendar.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityNewReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.editStartDate.setOnClickListener {
            openStartDatePicker()
        }

        binding.editEndDate.setOnClickListener {
            openEndDatePicker()
        }

        binding.btnAddReport.setOnClickListener {
            addReport()
        }
    }

    private fun addReport(){
        val title=binding.editReportTitle.text.toString()
        val purpose=binding.editPurpose.text.toString()

        if(title.isEmpty()){
            error("Enter Valid Title")
            return
        }
        if(purpose.isEmpty()){
            error("Enter Valid Bussiness Purpose")
            return
        }
        // This checks the shown text and not the Calendars, because both Calendars already hold
        // today before any pick. An end field cleared by a new start date also fails here until
        // the end picker is completed.
        if(binding.editStartDate.text.toString().isEmpty()||binding.editEndDate.text.toString().isEmpty()){
            error("Enter Valid Dates")
            return
        }

        // The sent format differs from the one shown: a pick of day 5 in month index 2 shows as
        // 05-03-yyyy but is sent as yyyy-03-05.
        val format=SimpleDateFormat("yyyy-MM-dd")
        apiLaunch(request = {
            showLoading()
            addReport(
                companyName,
                email,
                title,
                format.format(Date(startDate.timeInMillis)),
                format.format(Date(endDate.timeInMillis)),
                "drfat",
                purpose)
        },doOnSuccess = {
            if(it==true){
                // Reached only when the result equals true. A false or null result takes the else
                // branch, and the form stays open.
                error("Added Successfully")
                finish()
            }else{
                error("Something Went wrong")
            }
        });
    }

    private fun openStartDatePicker(){
        val year=startDate.get(Calendar.YEAR)
        val month=startDate.get(Calendar.MONTH)
        val day=startDate.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog=DatePickerDialog(
            this,
            { _, selectedYear, selectedMonth, selectedDay ->
                startDate.set(Calendar.YEAR,selectedYear)
                // DatePicker months are zero-based like Calendar.MONTH, so selectedMonth is stored
                // without adjustment.
                startDate.set(Calendar.MONTH,selectedMonth)
                startDate.set(Calendar.DAY_OF_MONTH,selectedDay)
                val date=Date(startDate.timeInMillis)
                binding.editStartDate.setText(SimpleDateFormat("dd-MM-yyyy").format(date))

                // A new start date invalidates the end date, so ask for it again
                binding.editEndDate.setText("")
                openEndDatePicker()
            },
            year,
            month,
            day
        )
        // The start date cannot be later than the moment the dialog opens.
        datePickerDialog.datePicker.maxDate=Calendar.getInstance().timeInMillis
        datePickerDialog.setTitle("From Date")
        datePickerDialog.show()
    }


    private fun openEndDatePicker(){
        val year=endDate.get(Calendar.YEAR)
        val month=endDate.get(Calendar.MONTH)
        val day=endDate.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog=DatePickerDialog(
            this,
            { _, selectedYear, selectedMonth, selectedDay ->
                endDate.set(Calendar.YEAR,selectedYear)
                endDate.set(Calendar.MONTH,selectedMonth)
                endDate.set(Calendar.DAY_OF_MONTH,selectedDay)
                val date=Date(endDate.timeInMillis)
                binding.editEndDate.setText(SimpleDateFormat("dd-MM-yyyy").format(date))
            },
            year,
            month,
            day
        )

        datePickerDialog.datePicker.maxDate=Calendar.getInstance().timeInMillis
        // The end date cannot come before the chosen start, and the line above already stops it
        // from going past now.
        datePickerDialog.datePicker.minDate=startDate.timeInMillis
        datePickerDialog.setTitle("To Date")
        datePickerDialog.show()
    }
}
