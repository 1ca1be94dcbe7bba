/*
 * Keeps a local database of facilities, shifts and attendance in step with JSON from the server,
 * and turns stored attendance back into JSON for upload. Incoming arrays are parsed into entities
 * on the caller's thread, and the database writes are queued on one shared single-thread executor,
 * so writes run one at a time in the order they were submitted. Reads return LiveData straight
 * from the DOAs. Callbacks run on the executor thread after their writes finish, not on the main
 * thread.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.viewModel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrolin.fieldcloudplus.hcm.new_sql.LocalDatabase
import com.valrolin.fieldcloudplus.hcm.new_sql.doa.FacilityDOA
import com.valrolin.fieldcloudplus.hcm.new_sql.doa.ShiftDOA
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.ShiftEntity
import com.melrorio.alfarz.sql.doa.AttendanceDOA
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DBViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var facilityDOA: FacilityDOA
    private lateinit var attendanceDOA: AttendanceDOA
    private lateinit var shiftDOA: ShiftDOA
    /**
     * Every write in this class goes through this one thread. A delete queued before a save
     * therefore always finishes before that save starts.
     */
    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()
    val shifts = MutableLiveData<List<ShiftEntity>>()
    /**
     * If the database is null, the three DOA fields stay unassigned. Any method that then touches
     * them throws UninitializedPropertyAccessException.
     */
    init {
        val db = LocalDatabase.getAppDataBase(application)
        if (db != null) {
            facilityDOA = db.facilityDOA();
            attendanceDOA = db.attendenceDOA();
            shiftDOA = db.shiftDOA();
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Tasks already queued still run after shutdown, but any execute call after this point is
        // rejected.
        executorService.shutdown()
    }

    /**
     * Replaces the stored attendance history. The deleteAll task is queued first, and each save is
     * queued afterwards on the same thread, so the saves run after the table is cleared.
     */
    fun inserAttendanceHistory(jsonArray: JSONArray) {
        executorService.execute{
            attendanceDOA.deleteAll()

        }
        for (i in 0 until jsonArray.length()){
            // A JSONException from a malformed or incomplete object is only printed, so that one
            // record is skipped and the rest are still saved.
            try {
                val `object` = jsonArray.getJSONObject(i)
                val companyName = `object`.getString("companyname")
                val emailID = `object`.getString("emailid")
                val date = `object`.getString("date")
                val checkInTime = `object`.getString("checkintime")
                val checkoutTime = `object`.getString("checkouttime")
                val status = `object`.getString("status")
                val checkInLocation = `object`.getString("checkinlocation")
                val checkOutLocation = `object`.getString("checkoutlocation")
                val totalTime = `object`.getString("totaltime")
                val isCheckOut = !`object`.getString("checkouttime").equals("00:00:00", ignoreCase = true)
                val facilityId = `object`.getString("facility_id")
                val facilityIdOut = `object`.getString("facility_id_out")
                // The id is passed as 0, and the two "Yes" values fill the positional arguments
                // between totaltime and the named facility fields.
                val attendenceEntity = AttendenceEntity(0,companyName,emailID,date,checkInTime,
                    checkoutTime,status,checkInLocation,checkOutLocation,totalTime,"Yes","Yes",
                    facility_id = facilityId,facility_id_out = facilityIdOut)
                executorService.execute{
                    attendanceDOA.save(attendenceEntity)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    interface CompletedCallBack{
        fun onTaskCompleted()
    }

    /**
     * Every object is parsed before anything is queued. Here JSONException is not caught, so one
     * bad object aborts the whole call and leaves the stored facilities untouched.
     */
    fun addAllFacilities(jsonArray: JSONArray,callBack: CompletedCallBack?=null){
        val facilities = ArrayList<FacilityEntity>()
        for (i in 0 until jsonArray.length()) {
            val `object` = jsonArray.getJSONObject(i)

            val companyName  = `object`.getString("companyname")
            val atmID  = `object`.getString("atmid")
            val state = `object`.getString("state")
            val location = `object`.getString("location")
            val atmAddress = `object`.getString("atmaddress")
            val siteName = `object`.getString("sitename")
            val country = `object`.getString("country")
            val latitude  = `object`.getString("latitude")
            val longitude = `object`.getString("longitude")
            val geofencing = `object`.getString("geofencing")
            val geoDistance = `object`.getString("geo_distance")

            val facilityEntity = FacilityEntity(atmID,companyName,state,country,location,atmAddress,siteName,latitude,longitude,geofencing,geoDistance)
            facilities.add(facilityEntity)
        }
        // The delete and the bulk save run in the same task, so the table is fully replaced before
        // the callback fires.
        executorService.execute {
            facilityDOA.deleteAll()
            facilityDOA.saveAll(facilities)
            callBack?.onTaskCompleted()
            getAllFacilities()
        }
    }

    /**
     * The lazily created LiveData is cached on first access. The JvmName is needed because the
     * default getter would be getAllFacilities(), which clashes with the function below on the
     * JVM.
     */
    @get:JvmName("allFacilities") val allFacilities by lazy { facilityDOA.fetchAll() }

    fun getAllFacilities(): LiveData<List<FacilityEntity>> {
        return facilityDOA.fetchAll();
    }

    fun getSifts() : LiveData<List<ShiftEntity>>
    {
        return shiftDOA.fetchAll();
    }
    /**
     * Works like addAllFacilities: parse everything first, then clear the shift table and save the
     * parsed list in one executor task.
     */
    fun addAllShits(jsonArray: JSONArray) {
        val shifts = ArrayList<ShiftEntity>()
        for (i in 0 until jsonArray.length()) {
            val `object` = jsonArray.getJSONObject(i)

            val shiftId  = `object`.getString("shift_id")
            val companyName = `object`.getString("companyname")
            val timeFrom  = `object`.getString("timefrom")
            val timeTo  = `object`. getString("timeto")


            val shiftEntity = ShiftEntity(shiftId,companyName,timeFrom,timeTo)
            shifts.add(shiftEntity)
        }
        executorService.execute {
            shiftDOA.deleteAll()
            shiftDOA.saveAll(shifts)
        }
    }

    /**
     * An empty date, the default, returns every record. Any other value is passed to the
     * single-argument getAttendance.
     */
    fun getAllAttendance(date: String=""): LiveData<List<AttendenceEntity>> {
        if (date.length==0){

            return attendanceDOA.fetchAll()
        }else
            return getAttendance(date)
    }

    fun deleteAttendanceHistory(date: String){
        executorService.execute{
            attendanceDOA.deleteHistory(date)
        }
    }

    /**
     * onCompleted is called on the executor thread once the save returns.
     */
    fun saveAttendance(attendenceEntity: AttendenceEntity,onCompleted: () -> Unit) {
        executorService.execute {
            attendanceDOA.save(attendenceEntity); onCompleted()
        }
    }

    fun getAttendance(date: String,sfhitId: String): LiveData<List<AttendenceEntity>> {
        return attendanceDOA.getAttendance(date, sfhitId);
    }

    fun getAttendance( date: String): LiveData<List<AttendenceEntity>>
    {
        return attendanceDOA.getAttendance(date)
    }
    fun getCheckInNotSynced(): LiveData<List<AttendenceEntity>>{
        return attendanceDOA.getCheckInNotSynced()
    }
    fun getCheckOutNotSynced(): LiveData<List<AttendenceEntity>>{
        return attendanceDOA.getCheckOutNotSynced()
    }

    /**
     * Builds one JSON object per entity. Check-out payloads (isCheckIn false) carry only the
     * shared fields and facility_id_out. Check-in payloads also carry the image paths, the encoded
     * images, facility_id and shift_id.
     */
    fun attendenceToJSON(list: List<AttendenceEntity>,isCheckIn: Boolean=true): JSONArray {

        val array: JSONArray = JSONArray()
        for (attendanceEntity in list) {

            val cm = JSONObject()
            cm.put("companyname", attendanceEntity.companyname)
            cm.put("emailid", attendanceEntity.emailid)
            cm.put("date", attendanceEntity.date)
            cm.put("checkintime", attendanceEntity.checkintime)
            cm.put("checkouttime", attendanceEntity.checkouttime)
            cm.put("checkinlocation", attendanceEntity.checkinlocation)
            cm.put("checkoutlocation", attendanceEntity.checkoutlocation)
            cm.put("status", attendanceEntity.status)
            cm.put("totaltime", attendanceEntity.totaltime)
            cm.put("_id", attendanceEntity.id)
            cm.put("facility_id_out", attendanceEntity.facility_id_out)
            if (isCheckIn){
                cm.put("checkinimagepath", attendanceEntity.imagepath)
                cm.put("checkinsignaturepath", attendanceEntity.signaturepath)
                val imagePath = fileToImage(attendanceEntity.attendanceimage)
                // The image and signature keys are added only when the file exists, is non-empty
                // and decodes. Otherwise the key is left out rather than set to null.
                if (imagePath!=null) cm.put("checkinimage", imagePath)
                val signPath = fileToImage(attendanceEntity.signature)
                if (signPath!=null)  cm.put("checkinsignature", signPath)
                cm.put("facility_id", attendanceEntity.facility_id)
                cm.put("shift_id", attendanceEntity.shift_id)
            }

            array.put(cm)
        }
        return array
    }
    /**
     * Decodes the file and re-compresses it as JPEG at quality 100, so the Base64 text is always
     * JPEG bytes whatever format the file was stored in. Returns null for a missing file, an empty
     * file or one BitmapFactory cannot decode.
     */
    fun fileToImage(path: String): String?{
        val imgFile  = File(path)
        if(imgFile.exists() && imgFile.length()>0){
            val myBitmap = BitmapFactory.decodeFile(path) ?: return null
            val byteStream = ByteArrayOutputStream()
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
            val byteArray = byteStream.toByteArray()
            // Base64.DEFAULT wraps the output with line breaks.
            return  Base64.encodeToString(byteArray, Base64.DEFAULT)
         }else{
            return null
        }
    }
    /**
     * The array must hold integer ids, since getInt throws before anything is queued. The same ids
     * are marked synced for both check-in and check-out in one task, and then the callback runs.
     */
    fun updateAttendanceSynced(jsonArray: JSONArray,completedCallBack: CompletedCallBack?=null) {
        val attendances=ArrayList<Int>()
        for (i in 0 until jsonArray.length()) {
            attendances.add(jsonArray.getInt(i))
        }
        executorService.execute {
            attendanceDOA.updateCheckInSynced(attendances)
            attendanceDOA.updateCheckOutSynced(attendances)
            completedCallBack?.onTaskCompleted()
            getAllAttendance()
        }

    }
    fun updateCheckout(checkouttime: String,currentLocation: String,workType: String,totalhrs: String,id: Int, clientLocation: String,callBack: CompletedCallBack?=null){
        executorService.execute {
            // The arguments are passed by position, so their order here must match the DOA's
            // updateCheckOut signature.
            attendanceDOA.updateCheckOut(checkouttime,currentLocation,workType,totalhrs,id,
                clientLocation)
            callBack?.onTaskCompleted()
        }
    }
    fun getcurrentmonthpresent(startdate: String,enddate: String): LiveData<List<AttendenceEntity>>{
        return attendanceDOA.getcurrentmonthpresent(startdate, enddate);
    }
    /**
     * Returns the list directly rather than through LiveData, so the caller waits for the query
     * result on its own thread.
     */
    fun getcurrentmonth_present(startdate: String,enddate: String): List<AttendenceEntity>{
        return attendanceDOA.getcurrentmonth_present(startdate, enddate);
    }

    fun getselecteddatedetails_attendance(selecteddate:String): LiveData<List<AttendenceEntity>>{
        return attendanceDOA.getselecteddatedetails_attendance(selecteddate);
    }


}
