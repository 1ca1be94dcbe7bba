// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// The .../api/hcm/*.php scripts: attendance upload and month dump, attendance summaries, leaves,
// timesheets (an employee's of the day too), facilities and shifts, location and geofence uploads, payroll and HR record lists,
// travel requests and travel expenses; plus the three legacy /App attendance report scripts.
package stub.backend;

import java.time.LocalDate;
import java.util.*;

import static stub.backend.Backend.*;

class Hcm {
    static final String[] ATT = cols("companyname emailid date checkintime checkouttime status checkinlocation checkoutlocation totaltime facility_id facility_id_out");
    static final String[] LEAVE = cols("companyname employeemailid leavetype leavefrom leaveto leavedays permissiondate permissionfrom permissionto permissioninminutes appliedateandtime reasonforleaveorpermission status acceptedorrejecteddateandtime rejectedreason priority");
    static final String[] TS = cols("companyname employeemailid attendancegroup attendancesubgroup attendenceteam activity latitude longitude timesheetdate starttime endtime dateandtime facility_id location");
    static final String[] FAC = cols("companyname atmid state location atmaddress sitename country latitude longitude geofencing geo_distance");
    static final String[] EMP = cols("emailid employeename mobilenumber designation attendancegroup attendancesubgroup attendanceteam");
    static final String[] PRESENT = cols("emailid checkintime checkouttime checkinlocation checkoutlocation");
    static final String[] LEAVES = cols("employeemailid leavetype leavefrom leaveto permissionfrom permissionto permissioninminutes applyreason status rejectreason");
    static final String[] TR = cols("company tr_id tr_emailid tr_place_to_visit tr_start tr_end tr_duration tr_purpose_visit tr_customer_name tr_billable tr_travel_type tr_status t_datetime updated_datetime createdby createdtype t_deleted");
    static final String[] EXP = cols("tr_id exp_id company exp_from_location exp_to_location exp_amount exp_emailid exp_type img_path exp_datetime exp_created_by exp_created_type exp_deleted");

    static void routes() {
        on("hcm/get_attendancecurrentmonth.php", q -> map("s", 1, "list", pick(filter(db().find("attendance", "emailid", q.s("email"), "companyname", q.s("companyname")), "date", q.s("startdate"), q.s("enddate")), ATT)));
        on("hcm/insert_attendance2.php", q -> {
            List<Object> ids = new ArrayList<>();
            for (Object o : q.arr("JSON")) {
                Map<String, Object> a = asMap(o), row = attendance(a);
                if (row == null) row = db().insert("attendance", map());
                copy(a, row, "_id", "checkinimage", "checkinsignature");
                String base = "attendance/" + str(a.get("emailid")).replaceAll("\\W", "_") + "_" + a.get("date") + "_" + str(a.get("checkintime")).replace(":", "");
                String img = saveB64(a.get("checkinimage"), base + ".jpg"), sig = saveB64(a.get("checkinsignature"), base + "_sign.jpg");
                if (!img.isEmpty()) row.put("checkinimagepath", img);
                if (!sig.isEmpty()) row.put("checkinsignaturepath", sig);
                ids.add(a.get("_id"));
            }
            return map("s", 1, "list", ids);
        });
        on("hcm/update_attendance.php", q -> {
            List<Object> ids = new ArrayList<>();
            for (Object o : q.arr("JSON")) {
                Map<String, Object> a = asMap(o), row = attendance(a);
                if (row == null) row = db().insert("attendance", map("facility_id", a.get("facility_id_out")));
                copy(a, row, "_id");
                ids.add(a.get("_id"));
            }
            return map("s", 1, "list", ids);
        });
        on("hcm/get_attendancesummary.php", q -> {
            String co = q.s("companyname");
            List<Map<String, Object>> present = new ArrayList<>();
            LocalDate d = LocalDate.parse(q.s("startdate")), end = LocalDate.parse(q.s("enddate"));
            for (int n = 0; !d.isAfter(end) && n < 400; d = d.plusDays(1), n++) {
                Set<String> who = new HashSet<>();
                for (Map<String, Object> a : db().find("attendance", "companyname", co, "date", d.toString())) who.add(str(a.get("emailid")).toLowerCase());
                present.add(map("date", d.toString(), "present", String.valueOf(who.size())));
            }
            List<Map<String, Object>> leaves = new ArrayList<>();
            for (Map<String, Object> l : db().find("leaves", "companyname", co))
                if (!eq(l.get("status"), "rejected") && !eq(l.get("leavetype"), "Permission") && str(l.get("leavefrom")).compareTo(q.s("enddate")) <= 0 && str(l.get("leaveto")).compareTo(q.s("startdate")) >= 0)
                    leaves.add(pick(l, "leavefrom", "leaveto"));
            return map("emp", employees(co), "present", present, "leaves", leaves);
        });
        on("hcm/get_attendancesummary_date.php", q -> map("emp", employees(q.s("companyname")),
                "present", pick(db().find("attendance", "companyname", q.s("companyname"), "date", q.s("date")), PRESENT),
                "leaves", leavesOn(q.s("companyname"), q.s("date"))));
        on("App/get_allemployee.php", q -> legacy("empdetails", employees(q.s("companyname"))));
        on("App/get_attendanceemployee.php", q -> legacy("empdetails", pick(db().find("attendance", "companyname", q.s("companyname"), "date", q.s("date")), PRESENT)));
        on("App/get_leaveemployee.php", q -> legacy("empdetails", leavesOn(q.s("companyname"), q.s("date"))));
        on("hcm/get_facility_visits.php", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : db().find("facilities", "companyname", q.s("companyname"))) {
                Map<String, Object> r = pick(f, "sitename", "location", "state", "atmid");
                List<Map<String, Object>> att = db().find("attendance", "facility_id", f.get("atmid"), "date", q.s("date"));
                List<Map<String, Object>> ts = db().find("timesheets", "facility_id", f.get("atmid"), "timesheetdate", q.s("date"));
                if (!att.isEmpty()) {
                    Map<String, Object> a = sorted(att, "checkintime", true).get(0);
                    boolean out1 = !str(a.get("checkouttime")).isEmpty() && !eq(a.get("checkouttime"), "00:00:00");
                    r.putAll(map("status", out1 ? "check_out" : "check_in", "emailid", a.get("emailid"), "employeename", nameOf(str(a.get("emailid"))),
                            "status_time", q.s("date") + " " + (out1 ? a.get("checkouttime") : a.get("checkintime")), "starttime", a.get("checkintime"), "endtime", a.get("checkouttime")));
                } else if (!ts.isEmpty()) {
                    Map<String, Object> t = sorted(ts, "starttime", true).get(0);
                    r.putAll(map("status", "timesheet", "emailid", t.get("employeemailid"), "employeename", nameOf(str(t.get("employeemailid"))),
                            "status_time", q.s("date") + " " + t.get("starttime"), "starttime", t.get("starttime"), "endtime", t.get("endtime")));
                } else r.putAll(map("status", "Abscent", "emailid", "", "employeename", "", "status_time", "", "starttime", "", "endtime", ""));
                out.add(r);
            }
            return out;
        });
        on("hcm/get_facility_vist_details.php", q -> {
            List<Map<String, Object>> att = sorted(db().find("attendance", "facility_id", q.s("atm"), "date", q.s("date")), "checkintime", false);
            Map<String, Object> a = map("checkinperson", "null", "checkin_id", "null", "checkintime", "null", "checkoutperson", "null", "checkout_id", "null", "checkouttime", "null");
            if (!att.isEmpty()) a.putAll(map("checkinperson", nameOf(str(att.get(0).get("emailid"))), "checkin_id", att.get(0).get("emailid"), "checkintime", att.get(0).get("checkintime")));
            for (Map<String, Object> r : att)
                if (!str(r.get("checkouttime")).isEmpty() && !eq(r.get("checkouttime"), "00:00:00"))
                    a.putAll(map("checkoutperson", nameOf(str(r.get("emailid"))), "checkout_id", r.get("emailid"), "checkouttime", r.get("checkouttime")));
            List<Map<String, Object>> t = new ArrayList<>();
            for (Map<String, Object> r : sorted(db().find("timesheets", "facility_id", q.s("atm"), "timesheetdate", q.s("date")), "starttime", false))
                t.add(map("employeename", nameOf(str(r.get("employeemailid"))), "employeemailid", r.get("employeemailid"), "starttime", r.get("starttime"), "endtime", r.get("endtime"), "activity", r.get("activity")));
            return map("a", List.of(a), "t", t);
        });

        on("hcm/get_leavefull.php", q -> map("s", 1, "list", pick(db().find("leaves", "employeemailid", q.s("email"), "companyname", q.s("companyname")), LEAVE)));
        on("hcm/insert_leaves.php", q -> {
            List<Object> ids = new ArrayList<>();
            for (Object o : q.arr("JSON")) {
                Map<String, Object> l = asMap(o);
                Map<String, Object> row = db().one("leaves", "employeemailid", l.get("employeemailid"), "leavetype", l.get("leavetype"), "appliedateandtime", l.get("appliedateandtime"));
                if (row == null) row = db().insert("leaves", map());
                copy(l, row, "_id", "SYNC", "syncwithserver");
                ids.add(l.get("_id"));
            }
            return map("s", 1, "list", ids);
        });
        // A leave never synced is not on the server: deleting it there removes nothing and succeeds.
        on("hcm/delete_leave.php", q -> user(q.s("employeemailid")) == null ? map("s", 0, "m", "Unknown employee") : map("s", 1, "m", db().delete("leaves", r -> Store.matches(r,
                "companyname", q.s("companyname"), "employeemailid", q.s("employeemailid"), "leavetype", q.s("leavetype"), "appliedateandtime", q.s("appliedateandtime"))) + " deleted"));

        on("hcm/get_timesheetfull.php", q -> map("s", 1, "list", pick(db().find("timesheets", "employeemailid", q.s("email"), "companyname", q.s("companyname")), TS)));
        on("hcm/insert_timesheet.php", q -> {
            List<Object> ids = new ArrayList<>();
            for (Object o : q.arr("JSON")) {
                Map<String, Object> t = asMap(o);
                Map<String, Object> row = db().one("timesheets", "employeemailid", t.get("employeemailid"), "dateandtime", t.get("dateandtime"));
                if (row == null) row = db().insert("timesheets", map());
                copy(t, row, "_id");
                Map<String, Object> u = user(str(t.get("employeemailid"))), f = db().one("facilities", "atmid", t.get("facility_id"));
                row.putIfAbsent("attendancesubgroup", u == null ? "" : u.get("subgroup"));
                row.putIfAbsent("location", f == null ? "" : f.get("sitename") + ", " + f.get("location"));
                ids.add(t.get("_id"));
            }
            return map("s", 1, "list", ids);
        });
        on("hcm/get_report_timesheet.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : sorted(db().find("timesheets", "companyname", q.s("companyname"), "timesheetdate", q.s("date")), "starttime", false)) {
                Map<String, Object> r = pick(t, "starttime", "endtime", "activity", "timesheetdate");
                r.put("employeename", nameOf(str(t.get("employeemailid"))));
                l.add(r);
            }
            return map("s", 1, "list", l);
        });
        on("hcm/get_employee_timesheet.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : sorted(db().find("timesheets", "companyname", q.s("companyname"), "employeemailid", q.s("email"), "timesheetdate", q.s("date")), "starttime", false)) {
                Map<String, Object> r = pick(t, "starttime", "endtime", "activity", "timesheetdate");
                r.put("employeename", nameOf(str(t.get("employeemailid"))));
                l.add(r);
            }
            return map("s", 1, "list", l);
        });
        on("hcm/get_facilities.php", q -> pick(db().find("facilities", "companyname", q.has("email") ? companyOf(q.s("email")) : q.s(q.has("cname") ? "cname" : "companyname")), FAC));
        on("hcm/get_shifts.php", q -> pick(db().find("shifts", "companyname", q.has("email") ? companyOf(q.s("email")) : q.s(q.has("cname") ? "cname" : "companyname")), "shift_id", "companyname", "timefrom", "timeto"));
        on("hcm/insert_location.php", q -> {
            List<Object> ids = new ArrayList<>();
            for (Object o : q.arr("JSON")) {
                Map<String, Object> l = asMap(o), row = map();
                copy(l, row, "_id", "SYNC");
                db().insert("locations", row);
                ids.add(l.get("_id"));
            }
            return map("s", 1, "list", ids);
        });
        on("hcm/insert_geo_fence.php", q -> {
            db().insert("geofence_events", map("emailid", q.s("emailId"), "companyname", q.s("companyname"), "type", q.s("type"), "lat", q.s("lat"), "lon", q.s("lon"),
                    "facility_id", q.s("facility_id"), "reportId", q.s("reportId"), "time", now()));
            return map("s", 1, "m", "Saved");
        });

        // payroll and HR records: {list:[...]}, the user's own rows (all of the company for an admin)
        for (String t : cols("advances loans salaries resignations terminations trainings warnings transfers"))
            on("hcm/get_" + t + ".php", q -> map("list", mine(t, "email", "cname", q)));
        // travels of one status: the ones the app lacks or holds with another update time ("list" of {id, dt}), and
        // the ones it holds under this status that have moved to another (so that they are replaced there)
        on("hcm/get_travels.php", q -> {
            Map<String, String> held = new HashMap<>();
            for (Object o : q.arr("list")) held.put(str(asMap(o).get("id")), str(asMap(o).get("dt")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : mine("travels", "tr_emailid", "company", q)) {
                String id = str(t.get("tr_id"));
                if (eq(t.get("tr_status"), q.s("status")) ? !str(t.get("updated_datetime")).equals(held.get(id)) : held.containsKey(id)) out.add(t);
            }
            return map("list", pick(out, TR));
        });
        on("hcm/get_expenses.php", q -> map("list", pick(mine("travel_expenses", "exp_emailid", "company", q), EXP)));
        on("hcm/add_travel.php", q -> {
            Map<String, Object> d = q.obj("data");
            String start = str(d.get("start")), end = str(d.get("end"));
            if (user(str(d.get("mail"))) == null || str(d.get("place")).isEmpty() || start.isEmpty() || end.compareTo(start) < 0)
                return map("s", false, "m", "Please give the place and valid dates");
            long id = db().nextId();
            db().insert("travels", map("company", d.get("cname"), "tr_id", String.valueOf(id), "tr_emailid", d.get("mail"), "tr_place_to_visit", d.get("place"),
                    "tr_start", start, "tr_end", end, "tr_duration", d.get("duration"), "tr_purpose_visit", d.get("purpose"), "tr_customer_name", d.get("customer"),
                    "tr_billable", d.get("billable"), "tr_travel_type", d.get("travel_type"), "tr_status", "request", "t_datetime", now(), "updated_datetime", now(),
                    "createdby", d.get("mail"), "createdtype", d.get("role"), "t_deleted", "no"));
            return map("s", true, "id", String.valueOf(id));
        });
        on("hcm/add_expense.php", q -> {
            Map<String, Object> d = q.obj("data");
            if (db().one("travels", "tr_id", d.get("id")) == null) return map("s", false, "m", "Travel not found");
            if (dbl(d.get("amount")) <= 0) return map("s", false, "m", "Enter a valid amount");
            long id = db().nextId();
            db().insert("travel_expenses", map("tr_id", str(d.get("id")), "exp_id", String.valueOf(id), "company", d.get("cname"), "exp_from_location", d.get("from"),
                    "exp_to_location", d.get("to"), "exp_amount", str(d.get("amount")), "exp_emailid", d.get("mail"), "exp_type", d.get("expense_type"),
                    "img_path", saveB64(d.get("image"), "expenses/travel_" + id + ".jpg"), "exp_datetime", now(), "exp_created_by", d.get("mail"),
                    "exp_created_type", d.get("role"), "exp_deleted", "no"));
            return map("s", true, "id", String.valueOf(id));
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** Copies the fields of a sent row into a stored one, all but the named (client-only) ones. */
    static void copy(Map<String, Object> from, Map<String, Object> to, String... skip) {
        Set<String> s = Set.of(skip);
        from.forEach((k, v) -> { if (!s.contains(k)) to.put(k, v instanceof String ? v : str(v)); });
    }

    static Map<String, Object> attendance(Map<String, Object> a) {
        return db().one("attendance", "emailid", a.get("emailid"), "date", a.get("date"), "checkintime", a.get("checkintime"));
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String key, String from, String to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) if (within(r.get(key), from, to)) out.add(r);
        return out;
    }

    static List<Map<String, Object>> employees(String company) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : db().find("users", "companyname", company)) {
            Map<String, Object> e = pick(u, EMP);
            e.putAll(map("attendancegroup", u.get("group"), "attendancesubgroup", u.get("subgroup"), "attendanceteam", u.get("team")));
            out.add(e);
        }
        return out;
    }

    /** Leaves and permissions of the company that cover the date, in the report's key names. */
    static List<Map<String, Object>> leavesOn(String company, String date) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : db().find("leaves", "companyname", company)) {
            boolean perm = eq(l.get("leavetype"), "Permission");
            if (perm ? !eq(l.get("permissiondate"), date) : !within(date, str(l.get("leavefrom")), str(l.get("leaveto")))) continue;
            Map<String, Object> r = pick(l, LEAVES);
            r.put("applyreason", l.get("reasonforleaveorpermission"));
            r.put("rejectreason", l.get("rejectedreason"));
            out.add(r);
        }
        return out;
    }

    /** Rows of a table for mail+cname (role admin: the whole company). */
    static List<Map<String, Object>> mine(String table, String mailKey, String coKey, Req q) {
        return eq(q.s("role"), "admin") ? db().find(table, coKey, q.s("cname")) : db().find(table, coKey, q.s("cname"), mailKey, q.s("mail"));
    }
}
