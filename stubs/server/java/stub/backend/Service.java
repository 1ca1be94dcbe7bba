// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// The .../api/service/*.php scripts: form definitions and inspections (get_form_data,
// add_inspection, get_inspections_check, start_inspection, complete_assign), form answers
// (insert_answers_check, user_insert_answers_check, get_history, get_answers_check), the multipart
// uploads (fileupload, signatureupload), work report history and conveyance expenses.
package stub.backend;

import java.util.*;

import static stub.backend.Backend.*;

class Service {
    /** Key in the get_inspections_check reply -> store table and the columns of the app's local table. */
    static final String[][] TABLES = {
            {"brand", "brand id details"}, {"model", "brand id model product details"}, {"product", "brand id product details"},
            {"serial", "brand id model serialnumber product details"}, {"cat", "category_name id category_description"},
            {"subcat", "sub_category_name id category_name description"}, {"type", "service_type id category sub_category details"},
            {"combs", "ID type typename atmid brand product model serialnumber service_category service_subcategory service_servicetype custonermode u_datetime customername dateandtime deleted"},
            {"ques", "subcategory Id questionnumber typeofquestion category question count optionforanswers correctanswer dateandtime deleted questionmode question_required customertype combinationname update_datetime form_id"},
            {"qcat", "category id details"}, {"qsubcat", "subcategory id category details"},
            {"ff_questions", "id form_id section_id question_id question_order question_image question_requirement question_text answer_type correct_answer delete_status"},
            {"ff_sections", "id form_id section_id section_name section_description delete_status"},
            {"ff_options", "id form_id question_id option_id option_text option_type delete_status"}};
    static final String[] ASSIGN = cols("scheduler_id assignschedule_id customertype customername facilityid combinationtype combinationid eventtype assigndate empemailid status c_datetime u_datetime brandid productid modelid serialid deleted");
    static final String[] FACILITY = cols("Id atmid atmaddress customername atmlandmark atmpincode state country latitude longitude location atmphonenumber managername customermode facilitytype");
    static final String[] RESPONSE = cols("id form_id question_id option_text row_index assignment_id category issue lat lon location preview sync delete_status");

    static void routes() {
        tickets();
        on("service/get_form_data.php", q -> map("cat", pick(co("cat", q), cols(TABLES[4][1])), "combs", pick(co("combs", q), cols(TABLES[7][1]))));
        on("service/add_inspection.php", q -> {
            Map<String, Object> f = db().one("facilities", "atmid", q.s("facility_id"), "companyname", q.s("cname"));
            Map<String, Object> c = db().one("combs", "ID", q.s("cid"), "@co", q.s("cname"));
            if (f == null || c == null || user(q.s("empemail")) == null) return map("s", 0, "m", "Unknown facility, form or user");
            String sid = String.valueOf(db().nextId());
            db().insert("assign", map("@co", q.s("cname"), "@kitchen", q.s("kitchen"), "scheduler_id", sid, "assignschedule_id", sid, "customertype", c.get("custonermode"),
                    "customername", f.get("customername"), "facilityid", str(f.get("id")), "combinationtype", q.s("ctype"), "combinationid", q.s("cid"), "eventtype", "inspection",
                    "assigndate", today(), "empemailid", q.s("empemail"), "status", "assigned", "c_datetime", now(), "u_datetime", now(), "brandid", c.get("brand"),
                    "productid", c.get("product"), "modelid", c.get("model"), "serialid", c.get("serialnumber"), "deleted", "0"));
            return map("s", 1, "sid", sid, "date", today(), "fid", str(f.get("id")));
        });
        on("service/get_inspections_check.php", q -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String[] t : TABLES) out.put(t[0], pick(co(t[0], q), cols(t[1])));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : db().find("assign", "empemailid", q.s("mail"), "@co", q.s("cname"))) if (!eq(a.get("status"), "completed")) mine.add(a);
            out.put("assign", pick(mine, ASSIGN));
            List<Map<String, Object>> fac = new ArrayList<>(), resp = new ArrayList<>(), data = new ArrayList<>();
            for (Map<String, Object> f : db().find("facilities", "companyname", q.s("cname"))) {
                Map<String, Object> r = pick(f, FACILITY);
                r.put("Id", str(f.get("id")));
                fac.add(r);
            }
            out.put("facility", fac);
            for (Map<String, Object> a : mine) {
                Set<String> answered = new HashSet<>();
                for (Map<String, Object> an : db().find("answers", "assignment_id", a.get("assignschedule_id"))) {
                    answered.add(str(an.get("question_id")));
                    Map<String, Object> r = map("id", str(an.get("id")), "form_id", an.get("form_id"), "question_id", an.get("question_id"), "option_text", an.get("answer"),
                            "row_index", an.get("row_index"), "assignment_id", an.get("assignment_id"), "category", an.get("cat"), "issue", an.get("issue"), "lat", an.get("lat"),
                            "lon", an.get("lon"), "location", an.get("location"), "preview", "0", "sync", "1", "delete_status", an.get("delete_status"));
                    resp.add(pick(r, RESPONSE));
                }
                // The form of each category of the assignment, one blank answer per question still
                // unanswered (preview "1": the app's form screen shows and edits these slots; its own
                // answers are stored with preview "0"). A ranking starts in the order of its options.
                for (Map<String, Object> qu : db().find("ques", "combinationname", a.get("combinationid"), "@co", a.get("@co")))
                    for (Map<String, Object> fq : db().find("ff_questions", "form_id", qu.get("form_id"))) {
                        if (answered.contains(str(fq.get("question_id"))) || str(fq.get("answer_type")).startsWith("division")) continue;
                        List<Map<String, Object>> opts = eq(fq.get("answer_type"), "ranking") ? db().find("ff_options", "form_id", fq.get("form_id"), "question_id", fq.get("question_id")) : List.of(map("option_id", ""));
                        for (int i = 0; i < opts.size(); i++)
                            resp.add(map("id", "s" + a.get("assignschedule_id") + "_" + fq.get("question_id") + "_" + i, "form_id", fq.get("form_id"), "question_id", fq.get("question_id"),
                                    "option_text", opts.get(i).get("option_id"), "row_index", String.valueOf(opts.size() > 1 ? i + 1 : 0), "assignment_id", a.get("assignschedule_id"),
                                    "category", qu.get("category"), "issue", "no", "lat", "", "lon", "", "location", "", "preview", "1", "sync", "1", "delete_status", "0"));
                    }
            }
            for (Map<String, Object> an : db().find("answers", "@co", q.s("cname"))) {
                Map<String, Object> fq = question(an);
                if (fq != null && (eq(fq.get("answer_type"), "unique") || eq(fq.get("answer_type"), "random")))
                    data.add(map("id", str(an.get("id")), "form_id", an.get("form_id"), "question_id", an.get("question_id"), "option_text", an.get("answer"),
                            "row_index", an.get("row_index"), "assignment_id", an.get("assignment_id"), "issue", an.get("issue"), "delete_status", an.get("delete_status")));
            }
            out.put("ff_response", resp);
            out.put("ff_dataresponse", data);
            return out;
        });
        on("service/start_inspection.php", q -> status(q.s("id"), "underprogress", "Inspection started"));
        on("service/complete_assign.php", q -> status(q.s("id"), "completed", "Inspection completed"));
        on("service/insert_answers_check.php service/user_insert_answers_check.php", q -> {
            Map<String, Object> j = q.obj("JSON"), a = db().one("assign", "assignschedule_id", j.get("assign"));
            if (a == null) return map("s", 0, "m", "Inspection not found");
            List<Object> list = j.get("list") instanceof List ? (List<Object>) j.get("list") : List.of();
            Set<String> qids = new HashSet<>();
            for (Object o : list) qids.add(str(Hcm.asMap(o).get("question_id")));
            db().delete("answers", r -> eq(r.get("assignment_id"), j.get("assign")) && qids.contains(str(r.get("question_id"))));
            for (Object o : list) {
                Map<String, Object> x = Hcm.asMap(o), fq = question(x);
                long id = db().nextId();
                String answer = str(x.get("answer")), img = "";
                if (fq != null && eq(fq.get("answer_type"), "image")) answer = img = saveB64(answer, "answers/" + j.get("assign") + "_" + x.get("question_id") + "_" + id + ".jpg");
                db().insert("answers", map("@co", a.get("@co"), "id", id, "assignment_id", str(j.get("assign")), "form_id", str(x.get("form_id")), "question_id", str(x.get("question_id")),
                        "answer", answer, "issue", str(x.get("issue")), "row_index", str(x.getOrDefault("row_index", "0")), "delete_status", str(x.get("delete_status")),
                        "remarks", str(x.get("remarks")), "imagepath", img, "email", str(j.get("email")), "facility", str(j.get("facility")), "cat", str(j.get("cat")),
                        "lat", str(j.get("lat")), "lon", str(j.get("lon")), "location", str(j.get("location")), "datetime", now()));
            }
            if (eq(a.get("status"), "assigned")) a.putAll(map("status", "underprogress", "u_datetime", now()));
            return map("s", 1, "m", "Answers saved");
        });
        on("service/fileupload.php", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Req.Part p : q.files(null)) {
                String name = Optional.ofNullable(p.filename).orElse("file").replaceAll("[^\\w.-]", "_");
                String path = "uploads/" + q.s("assignid") + "_" + q.s("questionid") + "_0_" + name;
                db().putFile(path, p.data);
                db().insert("uploads", map("assignid", q.s("assignid"), "questionid", q.s("questionid"), "file", path, "size", (long) p.data.length, "time", now()));
                out.add(map("status", "success", "file", path, "message", "Uploaded " + name));
            }
            if (out.isEmpty()) out.add(map("status", "error", "file", null, "message", "No file received"));
            return out;
        });
        on("service/signatureupload.php", q -> {
            List<Req.Part> parts = q.files("signature");
            if (parts.isEmpty()) return List.of(map("status", "error", "file", null, "message", "No signature received"));
            Req.Part p = parts.get(0);
            String path = "signatures/" + Optional.ofNullable(p.filename).orElse("signature_" + q.s("questionid") + "_" + q.s("assignid") + ".png").replaceAll("[^\\w.-]", "_");
            db().putFile(path, p.data);
            db().insert("uploads", map("assignid", q.s("assignid"), "questionid", q.s("questionid"), "file", path, "size", (long) p.data.length, "time", now()));
            return List.of(map("status", "success", "file", path, "message", "Signature uploaded"));
        });
        on("service/get_history.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : sorted(db().find("assign", "empemailid", q.s("mail"), "@co", q.s("cname")), "c_datetime", true)) {
                if (db().find("answers", "assignment_id", a.get("assignschedule_id")).isEmpty()) continue;
                Map<String, Object> f = db().one("facilities", "id", a.get("facilityid")), c = db().one("combs", "ID", a.get("combinationid"));
                Map<String, Object> cat = c == null ? null : db().one("cat", "id", c.get("service_category"));
                l.add(map("assignschedule_id", a.get("assignschedule_id"), "sitename", f == null ? "" : f.get("sitename"),
                        "category_name", cat == null ? "" : cat.get("category_name"), "assigndate", a.get("assigndate")));
            }
            return map("list", l);
        });
        on("service/get_answers_check.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> an : db().find("answers", "assignment_id", q.s("id"))) {
                Map<String, Object> fq = question(an), qc = db().one("qcat", "id", an.get("cat"));
                Map<String, Object> sec = fq == null ? null : db().one("ff_sections", "form_id", fq.get("form_id"), "section_id", fq.get("section_id"));
                l.add(map("category_name", qc == null ? "General" : qc.get("category"), "section_name", sec == null ? "" : sec.get("section_name"),
                        "question_id", an.get("question_id"), "answer", chosen(an), "question_order", fq == null ? "" : fq.get("question_order"),
                        "question_text", fq == null ? "" : fq.get("question_text"), "answer_type", fq == null ? "" : fq.get("answer_type"),
                        "remarks", an.get("remarks"), "imagepath", an.get("imagepath"), "row_index", an.get("row_index")));
            }
            l.sort(Comparator.comparingDouble(r -> dbl(r.get("question_order"))));
            return map("list", l);
        });
        on("service/get_reporthistory.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> r : sorted(db().find("workreports", "email", q.s("mail"), "cname", q.s("cname")), "dateandtime", true))
                if (!q.has("date") || eq(day(r.get("dateandtime")), q.s("date"))) l.add(r);
            return map("s", 1, "count", (long) l.size(), "tickets", page(l, q.i("start"), 10));
        });
        on("service/get_expenselist.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String d = q.s("dateandtime");
            for (Map<String, Object> r : sorted(db().find("conveyance", "companyname", q.s("companyname"), "submittedby", q.s("submittedby")), "dateandtime", true))
                if (d.isEmpty() || d.equals("0000-00-00") || eq(day(r.get("dateandtime")), d)) l.add(r);
            return l.isEmpty() ? map("s", 0, "m", "No list found", "expense", l) : map("s", 1, "expense", l);
        });
    }

    static void tickets() {
        on("service/get_tickets.php", q -> {
            boolean closed = eq(q.s("status"), "closed");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : sorted(db().find("tickets", "companyname", q.s("cname"), "assignedto", q.s("mail")), "assigneddateandtime", true))
                if (Legacy.closed(t) == closed && !eq(t.get("rejectedby"), q.s("mail"))) l.add(t);
            return map("s", 1, "tickets", pick(l, Legacy.TICKET));
        });
        on("service/get_ticketsforexpense.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : db().find("tickets", "companyname", q.s("companyname"), "assignedto", q.s("submittedby")))
                if (!eq(t.get("rejectedby"), q.s("submittedby"))) l.add(pick(t, "ticketnumber", "customername"));
            return map("s", 1, "tickets", l);
        });
        on("service/insert_expense.php", q -> {
            String who = q.s("submittedby"), type = q.s("expensetype");
            if (!eq(companyOf(who), q.s("companyname")) || companyOf(who).isEmpty()) return map("s", 0, "m", "Unknown user");
            if (!type.equals("Travel") && !type.equals("Daily")) return map("s", 0, "m", "Unknown expense type");
            if (dbl(q.s("claimamount")) <= 0) return map("s", 0, "m", "Enter the amount");
            if (type.equals("Travel") && db().one("tickets", "companyname", q.s("companyname"), "ticketnumber", q.s("ticketnumber"), "assignedto", who) == null)
                return map("s", 0, "m", "Unknown ticket");
            long id = db().nextId();
            String img = saveB64(q.s("image"), "expenseimages/exp_" + id + ".jpg");
            Map<String, Object> r = map("id", id, "companyname", q.s("companyname"), "submittedby", who, "dateandtime", q.has("dateandtime") ? q.s("dateandtime") : now(),
                    "description", q.s("description"), "expensetype", type, "claimamount", q.s("claimamount"), "ticketnumber", q.s("ticketnumber"),
                    "distanceinkms", q.s("distanceinkms"), "fromlocation", q.s("fromlocation"), "tolocation", q.s("tolocation"), "location", q.s("location"),
                    "imagefilepath", img.isEmpty() ? "" : img.substring("expenseimages/".length()));
            db().insert("conveyance", r);
            return map("s", 1, "m", "Expense added");
        });
        on("service/insert_workreport.php", q -> {
            Map<String, Object> t = db().one("tickets", "companyname", q.s("cname"), "ticketnumber", q.s("ticketnumber"), "assignedto", q.s("email"));
            if (t == null) return map("s", 0, "m", "Unknown ticket");
            if (!q.has("description") || !q.has("status")) return map("s", 0, "m", "Status and description required");
            db().insert("workreports", map("ticketnumber", t.get("ticketnumber"), "cname", q.s("cname"), "email", q.s("email"), "dateandtime", q.has("dateandtime") ? q.s("dateandtime") : now(),
                    "customername", t.get("customername"), "atmid", t.get("atmid"), "status", q.s("status"), "description", q.s("description"), "servicecharge", q.s("servicecharge"),
                    "sparesamount", q.s("sparesamount"), "amount", q.s("amountreceived"), "signaturename", q.s("signaturename"), "signature", q.s("signature"), "spares", q.arr("spares")));
            t.put("ticketstatus", q.s("status"));
            return map("s", 1, "m", "Work report submitted");
        });
        on("service/get_corrective.php", q -> map("s", 1, "reports", pick(sorted(db().find("workreports", "email", q.s("mail"), "cname", q.s("cname")), "dateandtime", true),
                "ticketnumber", "status", "dateandtime", "description")));
        on("service/get_reportinfo.php", q -> {
            for (Map<String, Object> r : sorted(db().find("workreports", "ticketnumber", q.s("ticket"), "cname", q.s("company")), "dateandtime", true))
                if (!q.has("date") || eq(r.get("dateandtime"), q.s("date"))) return map("s", 1, "report", r);
            return map("s", 0, "m", "No report found");
        });
    }

    static List<Map<String, Object>> co(String table, Req q) {
        return db().find(table, "@co", q.s("cname"));
    }

    static Map<String, Object> question(Map<String, Object> answer) {
        return db().one("ff_questions", "form_id", answer.get("form_id"), "question_id", answer.get("question_id"));
    }

    /** The app posts a chosen option by its id; the answer reads as the option's text (an image option's path). */
    static Object chosen(Map<String, Object> answer) {
        Map<String, Object> o = db().one("ff_options", "form_id", answer.get("form_id"), "question_id", answer.get("question_id"), "option_id", answer.get("answer"));
        return o == null ? answer.get("answer") : o.get("option_text");
    }

    static Map<String, Object> status(String id, String status, String msg) {
        Map<String, Object> a = db().one("assign", "assignschedule_id", id);
        if (a == null) return map("s", 0, "m", "Inspection not found");
        a.putAll(map("status", status, "u_datetime", now()));
        return map("s", 1, "m", msg);
    }
}
