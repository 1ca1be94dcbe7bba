// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// The .../api/defect/*.php scripts: equipment, kitchens and cost bearers of a company, defect
// reports through their life (open -> accepted -> approved/rejected -> completed -> bill
// approval or resubmission -> closed), their images, the amount checks, petty cash, the active
// defect of a user and its live location.
package stub.backend;

import java.util.*;

import static stub.backend.Backend.*;

class Defect {
    static final String[] REPORT = cols("report_id status dr_status sitename state location defect equipment estimated_amount kitchen_number facility_id workreport_acitivity workreport_amount reject_reason approved_reason approved_amount can_edit resubmission resubmission_DT completed_status_DT bill_approval billpay_type open_user_id openedBy open_status_DT approved_user_id approvedBy approved_status_DT completed_user_id completedBy rejected_user_id rejectedBy rejected_status_DT closed_user_id closedBy closed_status_DT");
    static final String[] IMAGE = cols("id type image_path incharge_name incharge_number");

    static void routes() {
        on("defect/get_equipments.php", q -> pick(db().find("equipments", "cname", q.s("cname")), "equipment_id", "equipment"));
        on("defect/get_kitchens.php", q -> pick(db().find("kitchens", "cname", q.s("cname")), "subfacility_id", "subfacility_name"));
        on("defect/get_defect_sub_types.php", q -> pick(db().find("defect_sub_types", "cname", q.s("cname")), "name", "substatus_id"));
        on("defect/defect_add_email.php", q -> {
            Map<String, Object> f = db().one("facilities", "atmid", q.s("facility_id"), "companyname", q.s("cname"));
            Map<String, Object> e = db().one("equipments", "equipment_id", q.s("de"), "cname", q.s("cname"));
            Map<String, Object> k = db().one("kitchens", "subfacility_id", q.s("kitchen"), "cname", q.s("cname"));
            if (f == null || e == null || user(q.s("empemail")) == null) return map("s", 0, "m", "Unknown facility, equipment or user");
            if (!q.has("defect")) return map("s", 0, "m", "Describe the defect");
            String id = String.valueOf(db().nextId());
            Map<String, Object> r = map("@co", q.s("cname"), "report_id", id, "status", "open", "dr_status", "pending", "sitename", f.get("sitename"), "state", f.get("state"),
                    "location", f.get("location"), "defect", q.s("defect"), "equipment", e.get("equipment"), "estimated_amount", q.s("eamount"),
                    "kitchen_number", k == null ? q.s("kitchen") : k.get("subfacility_name"), "facility_id", q.s("facility_id"), "can_edit", "1", "resubmission", "0",
                    "bill_approval", "0", "billpay_type", "payable", "open_user_id", q.s("empemail"), "openedBy", nameOf(q.s("empemail")), "open_status_DT", now());
            for (String c : REPORT) r.putIfAbsent(c, "NA");
            db().insert("defects", r);
            return map("s", 1, "id", id, "m", "Defect reported");
        });
        on("defect/defect_add_image.php", q -> {
            Map<String, Object> r = db().one("defects", "report_id", q.s("id"));
            if (r == null) return map("s", 0, "m", "Report not found");
            long id = db().nextId();
            boolean sign = q.s("type").equals("sign");
            String path = saveB64(q.s("data"), "defects/" + q.s("id") + "_" + q.s("type") + "_" + id + (sign ? ".png" : ".jpg"));
            if (path.isEmpty()) return map("s", 0, "m", "No image received");
            db().insert("defect_images", map("id", String.valueOf(id), "report_id", q.s("id"), "type", q.s("type"), "image_path", path,
                    "incharge_name", sign && q.has("name") ? q.s("name") : "NA", "incharge_number", sign && q.has("number") ? q.s("number") : "NA", "time", now()));
            return map("s", 1, "m", "Image uploaded");
        });
        on("defect/defect_get_images.php", q -> pick(db().find("defect_images", "report_id", q.s("id")), IMAGE));
        on("defect/defect_delete_image.php", q -> {
            Map<String, Object> i = db().one("defect_images", "id", q.s("id"));
            if (i == null) return map("s", 0, "m", "Image not found");
            db().rows("defect_images").remove(i);
            db().deleteFile(str(i.get("image_path")));
            return map("s", 1, "m", "Image deleted");
        });
        // A report by id, or the company's reports of a status, newest first (by the time of that
        // status), within start..end; the _paged script answers 10 a page, the other one all.
        on("defect/get_defect_reports.php defect/get_defect_reports_paged.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            if (q.has("id")) return pick(db().find("defects", "report_id", q.s("id"), "@co", q.s("cname")), REPORT);
            String st = q.s("status");
            for (Map<String, Object> r : sorted(db().find("defects", "@co", q.s("cname"), "status", st), st + "_status_DT", true)) {
                if (within(r.get(st + "_status_DT"), q.s("start"), q.s("end"))) l.add(r);
            }
            return pick(q.tail.endsWith("_paged.php") ? page(l, q.i("page") * 10, 10) : l, REPORT);
        });
        on("defect/defect_accept.php", q -> step(q.s("report_id"), r -> r.putAll(map("dr_status", "accepted", "@acceptedBy", q.s("email"), "@accepted_DT", now())), q, "Defect accepted"));
        on("defect/defect_approve.php", q -> step(q.s("id"), r -> r.putAll(map("status", "approved", "approved_user_id", q.s("email"), "approvedBy", nameOf(q.s("email")),
                "approved_status_DT", now(), "approved_amount", q.has("amount") ? q.s("amount") : r.get("estimated_amount"), "approved_reason", q.has("reason") ? q.s("reason") : "NA")), q, "Defect approved"));
        on("defect/defect_reject.php", q -> step(q.s("id"), r -> r.putAll(map("status", "rejected", "rejected_user_id", q.s("email"), "rejectedBy", nameOf(q.s("email")),
                "rejected_status_DT", now(), "reject_reason", q.has("reason") ? q.s("reason") : "NA")), q, "Defect rejected"));
        on("defect/defect_close.php", q -> step(q.s("id"), r -> r.putAll(map("status", "closed", "closed_user_id", q.s("email"), "closedBy", nameOf(q.s("email")), "closed_status_DT", now())), q, "Defect closed"));
        on("defect/defect_pre_close.php", q -> {
            Map<String, Object> b = db().one("defect_sub_types", "substatus_id", q.s("bearer"));
            if (b == null) return map("s", 0, "m", "Unknown cost bearer");
            return step(q.s("report_id"), r -> r.putAll(map("bill_approval", "1", "@bearer", b.get("name"), "@bill_approved_by", q.s("user_id"), "@bill_approved_DT", now())), q, "Bill approved");
        });
        on("defect/defect_resubmit.php", q -> step(q.s("report_id"), r -> r.putAll(map("resubmission", "1", "resubmission_DT", now(), "@resubmitted_by", q.s("user_id"))), q, "Sent back for resubmission"));
        on("defect/defect_check_amount.php", q -> {
            Map<String, Object> r = db().one("defects", "report_id", q.s("id"));
            if (r == null) return map("s", 0, "m", "Report not found");
            if (!q.s("amount").matches("\\d+(\\.\\d+)?")) return map("s", 0, "m", "Enter a valid amount");
            String ap = str(r.get("approved_amount"));
            if (ap.matches("\\d+(\\.\\d+)?") && dbl(ap) > 0 && dbl(q.s("amount")) > dbl(ap)) return map("s", 0, "m", "Amount is more than the approved amount " + ap);
            return map("s", 1, "m", "Amount accepted");
        });
        on("defect/defect_work_report.php", q -> {
            Map<String, Object> r = db().one("defects", "report_id", q.s("id"));
            if (r == null) return map("s", 0, "m", "Report not found");
            if (!eq(r.get("status"), "approved")) return map("s", 0, "m", "The defect is not approved");
            r.putAll(map("status", "completed", "workreport_acitivity", q.s("activity"), "workreport_amount", q.s("amount"), "completed_user_id", q.s("empemail"),
                    "completedBy", nameOf(q.s("empemail")), "completed_status_DT", now(), "bill_approval", "0", "billpay_type", dbl(q.s("amount")) > 0 ? "payable" : "notpayable"));
            if (dbl(q.s("amount")) > 0)
                db().insert("pettycash", map("email", q.s("empemail"), "cname", q.s("cname"), "ref_num", "NA", "report_id", r.get("report_id"),
                        "transfer_mode", "Work report", "datetime", now(), "type", "debit", "amount", q.s("amount")));
            return map("s", 1, "m", "Work report saved");
        });
        // Completing after a resubmission: the new amount replaces the work report's debit.
        on("defect/defect_complete.php", q -> step(q.s("report_id"), r -> {
            r.putAll(map("workreport_amount", q.has("amount") ? q.s("amount") : r.get("workreport_amount"),
                    "completed_user_id", q.s("user_id"), "completedBy", nameOf(q.s("user_id")), "completed_status_DT", now()));
            db().delete("pettycash", p -> eq(p.get("report_id"), r.get("report_id")) && eq(p.get("type"), "debit"));
            if (dbl(r.get("workreport_amount")) > 0)
                db().insert("pettycash", map("email", q.s("user_id"), "cname", q.s("cname"), "ref_num", "NA", "report_id", r.get("report_id"),
                        "transfer_mode", "Work report", "datetime", now(), "type", "debit", "amount", str(r.get("workreport_amount"))));
        }, q, "Defect completed"));
        on("defect/defect_pettycash_summary.php", q -> {
            double tc = 0, td = 0, dc = 0, dd = 0;
            for (Map<String, Object> p : db().find("pettycash", "email", q.s("email"), "cname", q.s("cname"))) {
                boolean credit = eq(p.get("type"), "credit"), now = day(p.get("datetime")).equals(today());
                double a = dbl(p.get("amount"));
                if (credit) { tc += a; if (now) dc += a; } else { td += a; if (now) dd += a; }
            }
            return List.of(map("total_credit", tc, "total_debit", td, "today_credit", dc, "today_debit", dd));
        });
        on("defect/defect_pettycash.php", q -> pick(sorted(db().find("pettycash", "email", q.s("email"), "cname", q.s("cname")), "datetime", true),
                "ref_num", "report_id", "transfer_mode", "datetime", "type", "amount"));
        on("defect/get_active_defect.php", q -> {
            for (Map<String, Object> r : sorted(db().find("defects", "@acceptedBy", q.s("email")), "@accepted_DT", true)) {
                if (eq(r.get("status"), "completed") || eq(r.get("status"), "closed") || eq(r.get("status"), "rejected")) continue;
                Map<String, Object> f = db().one("facilities", "atmid", r.get("facility_id"));
                if (f == null) continue;
                return map("s", 1, "latitude", str(f.get("latitude")), "longitude", str(f.get("longitude")), "geo_distance", str(f.get("geo_distance")),
                        "atmid", str(f.get("atmid")), "defect_id", str(r.get("report_id")));
            }
            return map("s", 0, "m", "No active defect");
        });
        on("defect/defect_add_live_location.php", q -> {
            if (db().one("defects", "report_id", q.s("report_id")) == null) return map("s", 0, "m", "Report not found");
            db().insert("live_locations", map("report_id", q.s("report_id"), "lat", q.s("lat"), "lon", q.s("lon"), "location", q.s("location"), "battery", q.s("battery"), "time", now()));
            return map("s", 1, "m", "Saved");
        });
    }

    /** Applies one change to a report; {s:1,m} or {s:0,m}. */
    static Map<String, Object> step(String id, java.util.function.Consumer<Map<String, Object>> change, Req q, String msg) {
        Map<String, Object> r = db().one("defects", "report_id", id);
        if (r == null) return map("s", 0, "m", "Report not found");
        change.accept(r);
        if (q.has("lat")) db().insert("live_locations", map("report_id", id, "lat", q.s("lat"), "lon", q.s("lon"), "location", q.s("location"), "battery", q.s("battery"), "time", now()));
        return map("s", 1, "m", msg);
    }
}
