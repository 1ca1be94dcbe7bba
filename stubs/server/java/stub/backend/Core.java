// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// Session scripts (api/login, update_logindetails, fieldcloud_forgot, fieldcloud_logout,
// update_firebasetoken), the Retrofit APIs for KYC, notes and expense reports, and the Google
// geocoding URL the app calls, answered by reverse lookup over the stored facilities.
package stub.backend;

import java.util.*;

import static stub.backend.Backend.*;

class Core {
    static final String[] LOGIN = cols("companyname companytype emailid employeename designation group subgroup team empcompanytype profilepic latitude longitude geofencing geo_distance");

    static void routes() {
        on("api/login.php", q -> {
            Map<String, Object> u = user(q.s("email"));
            if (u == null || !q.has("email")) return map("s", 2, "m", "This email address is not registered");
            if (!str(u.get("password")).equals(q.s("pass"))) return map("s", 0, "m", "Incorrect password");
            db().insert("logins", map("emailid", u.get("emailid"), "imei", q.s("imei"), "updated", q.s("updated"), "installed", q.s("installed"),
                    "verision_name", q.s("verision_name"), "verision_code", q.s("verision_code"), "time", now()));
            Map<String, Object> co = db().one("companies", "companyname", u.get("companyname"));
            Map<String, Object> r = pick(u, LOGIN);
            if (co != null) r.put("companytype", co.get("companytype"));
            if (str(r.get("empcompanytype")).isEmpty()) r.put("empcompanytype", "no data available");
            Map<String, Object> out = map("s", 1, "m", "Login successful");
            out.putAll(r);
            return out;
        });
        on("api/update_logindetails.php", q -> {
            Map<String, Object> u = user(q.s("email"));
            if (u == null) return map("s", 0, "m", "Unknown user");
            u.put("lastlogin", q.s("time"));
            u.put("version_name", q.s("version_name"));
            u.put("version_code", q.s("version_code"));
            u.put("updated_on", q.s("updated_on"));
            u.put("installed_on", q.s("installed_on"));
            return map("s", 1, "m", "Updated");
        });
        on("api/fieldcloud_forgot.php", q -> {
            Map<String, Object> u = user(q.s("emailid"));
            if (u == null) return map("s", 0, "m", "This email address is not registered");
            db().insert("mails", map("to", u.get("emailid"), "subject", "Your password", "body", "Your password is " + u.get("password"), "time", now()));
            return map("s", 1, "m", "Password sent");
        });
        on("api/fieldcloud_logout.php", q -> {
            Map<String, Object> u = user(q.s("emailid"));
            if (u == null) return map("s", 0, "m", "Unknown user");
            u.put("lastlogout", now());
            db().delete("fcm_tokens", r -> eq(r.get("emailid"), q.s("emailid")));
            return map("s", 1, "m", "Logged out");
        });
        on("api/update_firebasetoken.php", q -> {
            if (user(q.s("emailid")) == null || !q.has("token")) return map("s", 0, "m", "Unknown user");
            db().delete("fcm_tokens", r -> eq(r.get("emailid"), q.s("emailid")));
            db().insert("fcm_tokens", map("emailid", q.s("emailid"), "token", q.s("token"), "time", now()));
            return map("s", 1, "m", "Token saved");
        });

        // KYC (Retrofit, kyc/api): ids are ints, writes answer a bare true/false
        on("kyc/get_kyc_status.php", q -> map(
                "bank", db().find("kyc_bank", "email", q.s("email"), "cname", q.s("cname")),
                "documents", db().find("kyc_documents", "email", q.s("email"), "cname", q.s("cname"))));
        on("kyc/update_bank_details.php", q -> {
            if (user(q.s("email")) == null || !q.has("number")) return false;
            Map<String, Object> b = q.i("id") > 0 ? db().one("kyc_bank", "id", q.i("id"), "email", q.s("email")) : db().one("kyc_bank", "email", q.s("email"));
            if (b == null && q.i("id") > 0) return false;
            if (b == null) b = db().insert("kyc_bank", map("id", db().nextId(), "email", q.s("email"), "cname", q.s("cname")));
            b.putAll(map("bank_name", q.s("bank"), "branch", q.s("branch"), "ifsc", q.s("ifsc"), "account_number", q.s("number"), "status", "PENDING", "rejected_reason", ""));
            String img = saveB64(q.s("fimage"), "kyc/bank_" + b.get("id") + "_" + db().nextId() + ".jpg");
            if (!img.isEmpty()) b.put("image", img);
            b.putIfAbsent("image", "");
            return true;
        });
        on("kyc/update_document.php", q -> {
            String type = q.s("type").toUpperCase();
            if (user(q.s("email")) == null || !List.of("AADHAR", "LICENSE", "PAN_CARD").contains(type) || !q.has("number")) return false;
            Map<String, Object> d = q.i("id") > 0 ? db().one("kyc_documents", "id", q.i("id"), "email", q.s("email")) : db().one("kyc_documents", "email", q.s("email"), "document_type", type);
            if (d == null && q.i("id") > 0) return false;
            if (d == null) d = db().insert("kyc_documents", map("id", db().nextId(), "email", q.s("email"), "cname", q.s("cname"),
                    "document_type", type, "front_image", "", "back_image", "", "created_datetime", now()));
            d.putAll(map("status", "PENDING", "document_number", q.s("number"), "document_address", q.s("address"), "updated_datetime", now(), "rejected_reason", ""));
            String f = saveB64(q.s("fimage"), "kyc/" + type.toLowerCase() + "_front_" + d.get("id") + "_" + db().nextId() + ".jpg");
            String b = saveB64(q.s("bimage"), "kyc/" + type.toLowerCase() + "_back_" + d.get("id") + "_" + db().nextId() + ".jpg");
            if (!f.isEmpty()) d.put("front_image", f);
            if (!b.isEmpty()) d.put("back_image", b);
            return true;
        });

        // Notes (Retrofit, notes/api): pages of 10, newest first
        on("notes/get_notes.php", q -> page(sorted(db().find("notes", "email", q.s("email"), "cname", q.s("cname")), "updated_on", true), q.i("page") * 10, 10));
        on("notes/add_note.php", q -> {
            if (user(q.s("email")) == null || !q.has("title") && !q.has("notes")) return false;
            db().insert("notes", map("id", db().nextId(), "title", q.s("title"), "notes", q.s("notes"), "created_on", now(), "updated_on", now(), "email", q.s("email"), "cname", q.s("cname")));
            return true;
        });
        on("notes/update_note.php", q -> {
            Map<String, Object> n = db().one("notes", "id", q.i("id"));
            if (n == null) return false;
            n.putAll(map("title", q.s("title"), "notes", q.s("notes"), "updated_on", now()));
            return true;
        });
        on("notes/delete_note.php", q -> db().delete("notes", r -> eq(r.get("id"), q.i("id"))) > 0);

        // Expense reports (Retrofit, expense/api)
        on("expense/get_unsubmitted_reports.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> r : db().find("expense_reports", "email", q.s("mail"), "cname", q.s("cname")))
                if (!eq(r.get("status"), "submitted")) l.add(r);
            return l;
        });
        on("expense/add_report.php", q -> {
            if (user(q.s("mail")) == null || !q.has("title") || q.s("end_date").compareTo(q.s("start_date")) < 0) return false;
            db().insert("expense_reports", map("id", db().nextId(), "title", q.s("title"), "start_date", q.s("start_date"), "end_date", q.s("end_date"),
                    "bussiness_purpose", q.s("bussiness_purpose"), "email", q.s("mail"), "status", q.s("status"), "cname", q.s("cname")));
            return true;
        });

        // Google geocoding (maps/api/geocode/json?latlng=lat,lng): the nearest stored facility
        on("geocode/json", q -> {
            String[] ll = q.s("latlng").split(",");
            double lat = dbl(ll[0]), lon = ll.length > 1 ? dbl(ll[1]) : 0;
            Map<String, Object> best = null;
            double bd = Double.MAX_VALUE;
            for (Map<String, Object> f : db().rows("facilities")) {
                double d = distance(lat, lon, dbl(f.get("latitude")), dbl(f.get("longitude")));
                if (d < bd) { bd = d; best = f; }
            }
            // A request without latlng gets ZERO_RESULTS here, whereas the Google Geocoding API
            // answers a missing latlng with INVALID_REQUEST. No key parameter is read either,
            // while the real service refuses a request that lacks a valid key with REQUEST_DENIED.
            if (best == null || !q.has("latlng")) return map("status", "ZERO_RESULTS", "results", List.of());
            String addr = String.join(", ", str(best.get("atmaddress")), str(best.get("location")), str(best.get("state")), str(best.get("country")));
            // At most one result comes back: the stored facility nearest the point by haversine
            // distance, however far away it lies. The real reverse geocoder commonly returns
            // several address results for the point itself. Each of its results also carries
            // address_components and types, which this stub leaves out. Here place_id holds the
            // facility's atmid rather than a Google place id.
            return map("status", "OK", "results", List.of(map("formatted_address", addr, "place_id", best.get("atmid"),
                    "geometry", map("location", map("lat", dbl(best.get("latitude")), "lng", dbl(best.get("longitude")))))));
        });
    }

    /** Metres between two points (haversine). */
    static double distance(double la1, double lo1, double la2, double lo2) {
        double r = Math.toRadians(la2 - la1), s = Math.toRadians(lo2 - lo1);
        double a = Math.sin(r / 2) * Math.sin(r / 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(s / 2) * Math.sin(s / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
