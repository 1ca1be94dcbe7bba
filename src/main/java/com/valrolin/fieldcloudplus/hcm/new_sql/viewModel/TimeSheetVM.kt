/*
 * Holds the app's facility and timesheet data for the screens, and reads and writes it through two
 * DAOs obtained from the local database. Database reads return LiveData straight from the DAOs.
 * Every write is queued on one single-thread executor, so writes run one at a time in the order
 * they were submitted. Server JSON is parsed into entities on the caller's thread, and the parsed
 * rows then replace the stored table in a queued task. Timesheets can also be turned back into
 * JSON, marked as synced by id, and images can be encoded as Base64 JPEG.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.viewModel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.valrolin.fieldcloudplus.hcm.new_sql.LocalDatabase
import com.valrolin.fieldcloudplus.hcm.new_sql.doa.FacilityDOA
import com.valrolin.fieldcloudplus.hcm.new_sql.doa.TimeSheetDOA
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.TimesheetEntity

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TimeSheetVM(application: Application) : AndroidViewModel(application) {

    interface CompletedCallBack {
        fun onTaskCompleted()
    }


    /**
     * These stay uninitialized if getAppDataBase returns null, and any later DAO call then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeSheetDOA: TimeSheetDOA
    private lateinit var facilityDOA: FacilityDOA

    /**
     * A single thread is what keeps a queued deleteAll ahead of the saves queued after it. After
     * onCleared shuts it down, tasks already queued still run, but a new execute call throws
     * RejectedExecutionException.
     */
    private val executorService = Executors.newSingleThreadExecutor()

    override fun onCleared() {
        super.onCleared()
        executorService.shutdown()
    }

    init {
        val localDatabase = LocalDatabase.getAppDataBase(application)
        localDatabase?.let {
            facilityDOA = it.facilityDOA()
            timeSheetDOA = it.timeSheetDOA()
        }
    }


    @Throws(JSONException::class)
    fun addAllFacilities(jsonArray: JSONArray) {

        val localList = mutableListOf<FacilityEntity>()
        // Any missing key makes getString throw here, before anything is queued, so the stored
        // facilities stay unchanged. An empty array gives an empty list, which clears the table
        // below.
        for (i in 0..jsonArray.length() - 1) {
            val jsonObj = jsonArray.getJSONObject(i)
            val company_name = jsonObj.getString("companyname")
            val atm_id = jsonObj.getString("atmid")
            val state = jsonObj.getString("state")
            val city = jsonObj.getString("location")
            val atm_address = jsonObj.getString("atmaddress")
            val site_name = jsonObj.getString("sitename")
            val country = jsonObj.getString("country")
            val latitude = jsonObj.getString("latitude")
            val longitude = jsonObj.getString("longitude")
            val geofencing = jsonObj.getString("geofencing")
            val geo_distance = jsonObj.getString("geo_distance")

            // The arguments are passed in a different order from the reads above: atm_id comes
            // first, and city (read from "location") goes fifth.
            val entity = FacilityEntity(
                atm_id,
                company_name,
                state,
                country,
                city,
                atm_address,
                site_name,
                latitude,
                longitude,
                geofencing,
                geo_distance
            )
            localList.add(entity)
        }

        executorService.execute {
            // Delete and save run inside one queued task, so no other queued write can run between
            // them.
            facilityDOA.deleteAll()
            facilityDOA.saveAll(localList)
            getAllFacilities()
        }

    }

    /**
     * allFacilities fetches once and keeps reusing that LiveData. notSynced asks the DAO again on
     * every access. The JvmName renames keep these getters from clashing on the JVM with the
     * getAllFacilities and getNotSynced functions.
     */
    @get:JvmName("allFacilities") val allFacilities by lazy { facilityDOA.fetchAll() }
    @get:JvmName("notSynced") val notSynced get() = getNotSynced()

    fun getAllFacilities():LiveData<List<FacilityEntity>>{
        return facilityDOA.fetchAll()
    }

    fun getNotSynced():LiveData<List<TimesheetEntity>>{
        return timeSheetDOA.fetchNotSynced()
    }

    /**
     * An empty startDate picks the unfiltered query and ignores endDate. Otherwise both strings
     * are passed to the DAO. Pages hold 500 rows.
     */
    fun getAllTS(startDate:String = "",endDate:String = ""):LiveData<PagedList<TimesheetEntity>>{
        if (startDate.isEmpty()){
            val dataFactory = timeSheetDOA.fetchAll()
            return LivePagedListBuilder(dataFactory, 500).build()
        }else{
            val dataFactory = timeSheetDOA.fetchAll(startDate,endDate)
            return LivePagedListBuilder(dataFactory, 500).build()
        }

    }

    /**
     * The callback runs on the executor thread, not the main thread.
     */
    fun saveTimesheet(timesheetEntity: TimesheetEntity,completedCallBack: CompletedCallBack?=null){
        executorService.execute {
            timeSheetDOA.save(timesheetEntity)
            completedCallBack?.onTaskCompleted()
        }
    }

    fun validateTimesheet(startTime:String,endTime:String,date:String):LiveData<List<TimesheetEntity>>{
        return timeSheetDOA.validateTimesheet(startTime,endTime,date)
    }

    /**
     * Writes the local id under "_id". attendancesubgroup is not exported, although
     * inserTimesheetHistory reads it.
     */
    fun toJSON(list: List<TimesheetEntity>, isCheckIn:Boolean=true):JSONArray{
        val jsonArray = JSONArray()
        list.forEach {
            val jsonobj = JSONObject()
            jsonobj.put("companyname",it.companyname)
            jsonobj.put("activity",it.activity)
            jsonobj.put("attendancegroup",it.attendancegroup)
            jsonobj.put("attendenceteam",it.attendenceteam)
            jsonobj.put("dateandtime",it.dateandtime)
            jsonobj.put("employeemailid",it.employeemailid)
            jsonobj.put("endtime",it.endtime)
            jsonobj.put("facility_id",it.facility_id)
            jsonobj.put("latitude",it.latitude)
            jsonobj.put("_id",it.id)
            jsonobj.put("longitude",it.longitude)
            jsonobj.put("starttime",it.starttime)
            jsonobj.put("timesheetdate",it.timesheetdate)
            jsonArray.put(jsonobj)
        }
        return jsonArray
    }


    /**
     * The delete is queued first, and each save is queued after it, so the single thread clears
     * the table before any row is inserted.
     */
    fun inserTimesheetHistory(jsonArray: JSONArray){

        executorService.execute {
            timeSheetDOA.deleteAll()
        }

        for(i in 0 until jsonArray.length()){
            try {
                val timesheetObj = jsonArray.getJSONObject(i)
                val companyName = timesheetObj.getString("companyname")
                val emailID = timesheetObj.getString("employeemailid")
                val group = timesheetObj.getString("attendancegroup")
                val subGroup = timesheetObj.getString("attendancesubgroup")
                val team = timesheetObj.getString("attendenceteam")
                val activity = timesheetObj.getString("activity")
                val latitude = timesheetObj.getString("latitude")
                val longitude = timesheetObj.getString("longitude")
                val date = timesheetObj.getString("timesheetdate")
                val stTime = timesheetObj.getString("starttime")
                val endTime = timesheetObj.getString("endtime")
                val dateNTime = timesheetObj.getString("dateandtime")
                val facilityID = timesheetObj.getString("facility_id")

                // Each row gets id 0, an empty string in the tenth position and a fixed "Yes"
                // before facilityID.
                val tsEntity = TimesheetEntity(0,companyName,emailID,group,subGroup,team,activity,latitude,longitude,"",date,stTime,endTime,
                    dateNTime,"Yes",facilityID)

                executorService.execute {
                    timeSheetDOA.save(tsEntity)
                }


            }catch (ex:JSONException){
                // A malformed item is skipped after its trace is printed, and the loop carries on,
                // so the table can end up holding only part of the array.
                ex.printStackTrace()

            }
        }
    }

    /**
     * getInt throws on a non-numeric element before anything is queued, so no row is updated. The
     * callback type comes from DBViewModel, not from this class's interface.
     */
    @Throws(JSONException::class)
    fun updateTimesheetSynced(jsonArray: JSONArray,completedCallBack: DBViewModel.CompletedCallBack?=null){
        val timesheetIds = mutableListOf<Int>()
        for(i in 0 until jsonArray.length()){
            timesheetIds.add(jsonArray.getInt(i))
        }

        executorService.execute {
            timeSheetDOA.updateSynced(timesheetIds)
            completedCallBack?.onTaskCompleted()
        }

    }
    /**
     * Returns null when the file is missing, empty or cannot be decoded. Otherwise it re-encodes
     * the image as JPEG at quality 100. Base64.DEFAULT wraps the output with line breaks.
     */
    fun fileToImage(path: String): String? {
        val imgFile = File(path)
        var encodedImage: String? = null
        if (imgFile.exists() && imgFile.length() > 0) {
            val bp = BitmapFactory.decodeFile(path) ?: return null
            val baos = ByteArrayOutputStream()
            bp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        }
        return encodedImage
    }
}
