/*
 * Holds the server endpoint addresses used by the HCM screens as string constants, each built by
 * appending a script file name to one shared base path. Because the base and every name are
 * literals, each field is a compile-time constant, so callers get the value copied in when they
 * are compiled and must be rebuilt after a change here. The only field not built from that base is
 * the file root used for images.
 */
package com.valrolin.fieldcloudplus.hcm;

public class HCMURL {

    /**
     * The base ends in a slash, so each script name is appended directly with no separator.
     */
    private static final String host = "https://portal.example/client_a/App_developing/api/hcm/";
    /**
     * Image files come from a different path than the API scripts, so this root is written out in
     * full rather than derived from host; the field name is referenced as spelled.
     */
    public static final String IAMGE_ROOT = "https://portal.example/client_a_files/";
    public static final String GET_PROFILE = host + "get_profile.php";
    public static final String GET_TERMINATIONS = host + "get_terminations.php";
    public static final String GET_ATTENDANCE_SUMMARY = host + "get_attendancesummary.php";
    public static final String GET_ATTENDANCE_SUMMARY_DATE = host + "get_attendancesummary_date.php";
    public static final String GET_SHIFTS = host + "get_shifts.php";
    public static final String GET_SALARIES = host + "get_salaries.php";
    public static final String DELETE_LEAVES = host + "delete_leave.php";
    public static final String GET_ADVANCES = host + "get_advances.php";
    public static final String GET_LOANS = host + "get_loans.php";
    public static final String GET_WARNINGS = host + "get_warnings.php";
    public static final String GET_TRANSFERS = host + "get_transfers.php";
    public static final String GET_TRAVELS = host + "get_travels.php";
    public static final String GET_CONTRACTS = host + "get_contracts.php";
    public static final String GET_TRAININGS = host + "get_trainings.php";
    public static final String GET_EXPENSES = host + "get_expenses.php";
    public static final String GET_RESIGNATIONS = host + "get_resignations.php";
    public static final String ADD_EXPENSE = host + "add_expense.php";
    public static final String REQUEST_TRAVEL = host + "add_travel.php";
    public static final String GET_TIMESHEET = host + "get_timesheetfull.php";
    public static final String INSERT_TIMESHEET = host + "insert_timesheet.php";
    public static final String GET_REPORT_TIMESHEET = host + "get_report_timesheet.php";
    public static final String GET_FACILITIES = host + "get_facilities.php";
    public static final String GET_FACILITY_VISITS = host + "get_facility_visits.php";
    public static final String GET_ATTENDENCE_MONTH = host + "get_attendancecurrentmonth.php";
    public static final String GET_EMPLOYEE_TIMESHEET = host + "get_employee_timesheet.php";
    public static final String GET_LEAVESFULL = host + "get_leavefull.php";
    public static final String GET_FACILITY_VISIT_DETAILS = host + "get_facility_vist_details.php";
    /**
     * Attendance insertion goes to a script with its own numbered name, while updates use the
     * plain update_attendance script below.
     */
    public static final String INSERT_ATTENDANCE = host + "insert_attendance2.php";
    public static final String UPDATE_ATTENDANCE = host + "update_attendance.php";
    public static final String INSERT_LOCATION = host + "insert_location.php";
    public static final String INSERT_GEO_FENCE = host + "insert_geo_fence.php";
    public static final String INSERT_LEAVES = host + "insert_leaves.php";
    public static final String CHECK_GEOFENCE = host + "check_geofence.php";
}
