// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// The legacy /App scripts of the old service module: the get_url.php keyword dispatcher (which
// hands out this server's own /App/<keyword>.php URLs) and its targets (tickets, customers,
// facilities, dynamic questions, help tips, answers), the direct report scripts (ticket, issue,
// check-in, expense, revenue and service-call figures by date, ticket counts by date range, a
// ticket's work report) and WareHouseApp/get_spares.php.
package stub.backend;

import java.util.*;

import static stub.backend.Backend.*;

class Legacy {
    static final Set<String> KEYWORDS = new LinkedHashSet<>(List.of(cols("get_newtickets get_atms get_customers get_facilitycustomers get_customer_combinations "
            + "get_facility_address get_company_address get_dynamicquestions get_productdynamicquestions get_category get_productcategory get_helptip get_tickets "
            + "get_closetickets get_ticketdetails get_closeticketdetails update_acceptticket update_rejectticket insert_answers")));
    static final String[] TICKET = cols("ticketnumber customername questionmode questiontype combinationname combinationtype atmid source priority questionorcallreason ticketstatus assigneddateandtime");
    static final String[] DETAIL = cols("createddateandtime assigneddateandtime ticketnumber source priority customername customertype questiontype atmid category subcategory questionorcallreason latitude longitude location contactperson phonenumber product brand model serialnumber acceptedby rejectedby questionmode combinationname combinationtype");
    static final String[] ISSUE = cols("ticketnumber customername atmid emailid question answer latitude longitude location questionmode questiontype combinationname typename");
    static final String[] DQ = cols("questionnumber category subcategory question typeofquestion count optionforanswers correctanswer dateandtime questionmode customertype combinationname");

    static void routes() {
        on("App/get_url.php App/get_url_volley.php", q -> KEYWORDS.contains(q.s("keyword"))
                ? map("success", 1, "message", "url found", "url", List.of(map("url", (q.https ? "https://" : "http://") + q.host + "/App/" + q.s("keyword") + ".php")))
                : map("success", 0, "message", "Unknown keyword " + q.s("keyword"), "url", List.of()));
        on("App/get_newtickets.php", q -> {
            String since = q.s("assigneddateandtime");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : tickets(q))
                if ((eq(t.get("ticketstatus"), "new") || eq(t.get("ticketstatus"), "assigned")) && str(t.get("assigneddateandtime")).compareTo(since) > 0) l.add(t);
            return legacy("tickets", pick(l, TICKET));
        });
        on("App/get_tickets.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : tickets(q)) if (!closed(t)) l.add(t);
            return legacy("tickets", pick(l, TICKET));
        });
        on("App/get_closetickets.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : db().find("tickets", "companyname", q.s("companyname"), "assignedto", q.s("Assignedto"))) if (closed(t)) l.add(t);
            return legacy("tickets", pick(l, TICKET));
        });
        on("App/get_ticketdetails.php App/get_closeticketdetails.php", q -> legacy("tickets", pick(db().find("tickets", "companyname", q.s("companyname"), "ticketnumber", q.s("ticketnumber")), DETAIL)));
        on("App/update_acceptticket.php", q -> ticket(q, t -> t.putAll(map("ticketstatus", "underprogress", "acceptedby", q.s("acceptedby"), "accepteddateandtime", q.s("accepteddateandtime")))));
        on("App/update_rejectticket.php", q -> ticket(q, t -> t.putAll(map("ticketstatus", "rejected", "rejectedby", q.s("rejectedby"), "rejecteddateandtime", q.s("rejecteddateandtime"),
                "reasonforrejection", q.s("reasonforrejection")))));
        on("App/get_atms.php", q -> legacy("atmdetails", pick(db().find("facilities", "companyname", q.s("companyname"), "customername", q.s("customername")),
                "atmid", "atmphonenumber", "atmaddress", "atmpincode", "qrcode", "latitude", "longitude")));
        on("App/get_customers.php App/get_facilitycustomers.php", q -> legacy("clientcustomer", pick(db().find("customers", "companyname", q.s("companyname")),
                "customername", "customertype", "clientimage", "clientaddress", "pincode")));
        on("App/get_customer_combinations.php", q -> {
            Map<String, Map<String, Object>> combos = new LinkedHashMap<>();
            for (Map<String, Object> d : db().find("dynamicquestions", "companyname", q.s("companyname"), "questionmode", q.s("questionmode")))
                if (!q.has("customertype") || eq(d.get("customertype"), q.s("customertype")))
                    combos.putIfAbsent(str(d.get("combinationname")), pick(d, "combinationname", "combinationtype"));
            return legacy("dynamicquestions", new ArrayList<>(combos.values()));
        });
        on("App/get_facility_address.php", q -> legacy("atmdetails", pick(db().find("facilities", "companyname", q.s("companyname"), "atmid", q.s("facility")),
                "atmphonenumber", "atmaddress", "atmpincode")));
        on("App/get_company_address.php", q -> legacy("atmdetails", pick(db().find("customers", "companyname", q.s("companyname"), "customername", q.s("customername")),
                "phonenumber", "clientaddress", "pincode")));
        on("App/get_dynamicquestions.php", q -> legacy("dynamicquestions", pick(db().find("dynamicquestions", "companyname", q.s("companyname"), "combinationname", q.s("combinationname"),
                "customertype", q.s("customertype"), "questionmode", q.s("questionmode")), DQ)));
        on("App/get_productdynamicquestions.php", q -> legacy("dynamicquestions", pick(db().find("dynamicquestions", "companyname", q.s("companyname"),
                "combinationname", q.s("combinationname"), "questionmode", q.s("questionmode")), DQ)));
        on("App/get_category.php App/get_productcategory.php", q -> {
            Set<String> cats = new LinkedHashSet<>();
            for (Map<String, Object> a : db().find("legacy_answers", "companyname", q.s("companyname"), "customername", q.s("customername"), "questionmode", q.s("questionmode"),
                    "combinationname", q.s("combinationname"), "emailid", q.s("emailid")))
                if (day(a.get("dateandtime")).equals(q.s("date")) && (!q.has("facility") || eq(a.get("atmid"), q.s("facility")))) cats.add(str(a.get("category")));
            List<Map<String, Object>> l = new ArrayList<>();
            for (String c : cats) l.add(map("category", c));
            return legacy("answerstable", l);
        });
        on("App/get_helptip.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> h : db().rows("helptips"))
                if (eq(h.get("companytype"), "all") || q.s("companytype").toLowerCase().contains(str(h.get("companytype")).toLowerCase())) l.add(h);
            return legacy("helptip", pick(l, "heading", "explanation", "picturetitle", "picture"));
        });
        on("App/insert_answers.php", q -> {
            List<Object> rows = q.arr("JSON");
            if (rows.isEmpty()) return map("success", 0, "message", "No answers");
            for (Object o : rows) {
                Map<String, Object> a = Hcm.asMap(o), r = map();
                Hcm.copy(a, r, "image");
                String img = saveB64(a.get("image"), "legacy/" + str(a.get("uniqueid")).replaceAll("[^\\w-]", "_") + "_" + a.get("questionnumber") + "_" + db().nextId() + ".jpg");
                if (!img.isEmpty()) r.put("imagepath", img);
                db().delete("legacy_answers", x -> eq(x.get("uniqueid"), a.get("uniqueid")) && eq(x.get("questionnumber"), a.get("questionnumber")) && eq(x.get("category"), a.get("category")));
                db().insert("legacy_answers", r);
            }
            return map("success", 1, "message", "Submitted");
        });

        // direct report scripts: {success, message, tickets:[...]} for a company and date
        on("App/get_ticketsdetails.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : onDate("tickets", "createddateandtime", q)) if (!q.has("ticketstatus") || bucket(t.get("ticketstatus")).equals(bucket(q.s("ticketstatus")))) l.add(issue(t));
            return legacy("tickets", l);
        });
        on("App/get_serviceticketsdetails.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : onDate("tickets", "createddateandtime", q))
                if (eq(t.get("source"), q.s("sorce"))) { Map<String, Object> r = issue(t); r.put("contactpersonmailid", t.get("contactpersonmailid")); l.add(r); }
            return legacy("tickets", l);
        });
        on("App/get_ticketscount.php", q -> map("success", 1, "message", "counts", "tickets", List.of(counts(q.s("companyname"), q.s("date")))));
        // the range twin of get_ticketscount and get_issuescount: one row of counts per date
        on("App/get_ticketreportdaily.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            if (!q.s("startdate").matches("\\d{4}-\\d{2}-\\d{2}") || !q.s("enddate").matches("\\d{4}-\\d{2}-\\d{2}")) return legacy("tickets", l);
            for (java.time.LocalDate d = java.time.LocalDate.parse(q.s("startdate")); !d.isAfter(java.time.LocalDate.parse(q.s("enddate"))) && l.size() < 400; d = d.plusDays(1)) {
                Map<String, Object> c = counts(q.s("companyname"), d.toString());
                c.put("issuecount", str(issues(q.s("companyname"), d.toString()).size()));
                c.put("date", d.toString());
                l.add(c);
            }
            return legacy("tickets", l);
        });
        // the work report of a ticket (by whom it was done, when sent)
        on("App/get_ticketworkreport.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> w : db().find("workreports", "cname", q.s("companyname"), "ticketnumber", q.s("ticketnumber")))
                if (!q.has("emailid") || eq(w.get("email"), q.s("emailid"))) {
                    Map<String, Object> f = db().one("facilities", "atmid", w.get("atmid"));
                    l.add(map("ticketnumber", w.get("ticketnumber"), "dateandtime", w.get("dateandtime"), "description", w.get("description"), "workstatus", w.get("status"),
                            "location", f == null ? str(w.get("customername")) : w.get("customername") + ", " + f.get("sitename"), "amount", str(w.get("amount")),
                            "customersignaturename", str(w.get("signaturename"))));
                }
            return legacy("tickets", l);
        });
        on("App/get_issuescount.php", q -> legacy("tickets", issues(q.s("companyname"), q.s("date"))));
        on("App/get_allcheckintime.php", q -> legacy("tickets", pick(db().find("attendance", "companyname", q.s("companyname"), "date", q.s("date")), "emailid", "checkintime")));
        on("App/get_servicecallcount.php", q -> {
            long n = onDate("tickets", "createddateandtime", q).stream().filter(t -> eq(t.get("source"), "Service")).count();
            return map("success", 1, "message", "count", "tickets", List.of(map("servicecount", String.valueOf(n))));
        });
        on("App/get_expenseamount.php", q -> map("success", 1, "message", "amount", "tickets", List.of(map("expenseamount", sum(onDate("conveyance", "dateandtime", q), "claimamount")))));
        on("App/get_revenueamount.php", q -> map("success", 1, "message", "amount", "tickets", List.of(map("revenueamount", sum(onDate("revenues", "date", q), "amountreceived")))));
        on("App/get_expensedetails.php", q -> legacy("tickets", pick(onDate("conveyance", "dateandtime", q), "ticketnumber", "submittedby", "expensetype", "description", "claimamount")));
        on("App/get_revenuedetails.php", q -> legacy("tickets", pick(onDate("revenues", "date", q), "ticketnumber", "workdoneby", "workdonelocation", "workstatus", "servicecharge", "sparesamount", "amountreceived")));
        on("App/get_preventivedetails.php", q -> {
            Map<String, Map<String, Object>> seen = new LinkedHashMap<>();
            for (Map<String, Object> a : onDate("legacy_answers", "dateandtime", q)) {
                Map<String, Object> r = map("customername", a.get("customername"), "atmid", a.get("atmid"), "emailid", a.get("emailid"), "category", a.get("category"),
                        "location", a.get("location"), "questionmode", a.get("questionmode"), "combinationname", a.get("combinationname"), "typename", a.get("combinationtype"));
                seen.putIfAbsent(r.toString(), pick(r, r.keySet().toArray(new String[0])));
            }
            return legacy("tickets", new ArrayList<>(seen.values()));
        });
        on("App/get_preventivedetailsanswer.php", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : onDate("legacy_answers", "dateandtime", q))
                if (Store.matches(a, "emailid", q.s("emailid"), "customername", q.s("customername"), "atmid", q.s("facility"), "category", q.s("category"), "combinationname", q.s("combinationname"), "combinationtype", q.s("typename"))) {
                    byte[] img = str(a.get("imagepath")).isEmpty() ? null : db().file(str(a.get("imagepath")));
                    Map<String, Object> r = pick(a, "subcategory", "questionnumber", "question", "answer", "typeofquestion");
                    r.put("image", img == null ? "" : Base64.getEncoder().encodeToString(img));
                    l.add(r);
                }
            return legacy("tickets", l);
        });
        on("WareHouseApp/get_spares.php", q -> legacy("product", pick(db().find("spares", "company", q.s("company")), "item_name", "sku", "stock", "sellprice")));
    }

    /** The report's five ticket groups; a ticket's status falls in one of them. */
    static String bucket(Object status) {
        String st = str(status).toLowerCase();
        return st.equals("new") ? "new" : st.equals("underprogress") ? "underprogress" : st.startsWith("complete") || st.equals("closed") ? "complete" : st.equals("incomplete") ? "incomplete" : "assigned";
    }

    /** Counts of the company's tickets created on the date, by group. */
    static Map<String, Object> counts(String company, String date) {
        Map<String, Object> c = map("newcount", 0, "assigncount", 0, "underprogresscount", 0, "completecount", 0, "incompletecount", 0);
        for (Map<String, Object> t : db().find("tickets", "companyname", company))
            if (day(t.get("createddateandtime")).equals(date)) c.merge(bucket(t.get("ticketstatus")).replace("assigned", "assign") + "count", 1, (x, y) -> (Integer) x + 1);
        c.replaceAll((k, v) -> str(v));
        return c;
    }

    /** Answers of the date that were marked as issues, as ticket-like rows. */
    static List<Map<String, Object>> issues(String company, String date) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : db().find("legacy_answers", "companyname", company))
            if (day(a.get("dateandtime")).equals(date) && eq(a.get("issue"), "yes")) l.add(pick(map("ticketnumber", a.get("uniqueid"), "customername", a.get("customername"), "atmid", a.get("atmid"), "emailid", a.get("emailid"),
                        "question", a.get("question"), "answer", a.get("answer"), "latitude", a.get("latitude"), "longitude", a.get("longitude"), "location", a.get("location"),
                        "questionmode", a.get("questionmode"), "questiontype", a.get("typeofquestion"), "combinationname", combination(a).get("combinationname"), "typename", "cf"), ISSUE));
        return l;
    }

    static List<Map<String, Object>> tickets(Req q) {
        List<Map<String, Object>> l = db().find("tickets", "companyname", q.s("companyname"), "assignedto", q.s("Assignedto"));
        l.removeIf(t -> q.has("rejectedby") && eq(t.get("rejectedby"), q.s("rejectedby")));
        return l;
    }

    static boolean closed(Map<String, Object> t) {
        return eq(t.get("ticketstatus"), "closed") || eq(t.get("ticketstatus"), "completed");
    }

    static Map<String, Object> ticket(Req q, java.util.function.Consumer<Map<String, Object>> change) {
        Map<String, Object> t = db().one("tickets", "companyname", q.s("companyname"), "ticketnumber", q.s("ticketnumber"));
        if (t == null) return map("success", 0, "message", "Ticket not found");
        change.accept(t);
        return map("success", 1, "message", "Ticket updated");
    }

    static List<Map<String, Object>> onDate(String table, String key, Req q) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : db().find(table, "companyname", q.s("companyname"))) if (day(r.get(key)).equals(q.s("date"))) l.add(r);
        return l;
    }

    static Map<String, Object> issue(Map<String, Object> t) {
        Map<String, Object> r = pick(t, ISSUE);
        r.putAll(map("emailid", t.get("assignedto"), "question", t.get("questionorcallreason"), "answer", str(t.get("ticketstatus"))));
        r.putAll(combination(t));
        return r;
    }

    /** The old app's combination text, name#@customer#@facility, with the letters of the parts after the name (c, f). */
    static Map<String, Object> combination(Map<String, Object> row) {
        Map<String, Object> f = db().one("facilities", "atmid", row.get("atmid"));
        return map("combinationname", row.get("combinationname") + "#@" + row.get("customername") + "#@" + (f == null ? str(row.get("atmid")) : f.get("sitename")), "typename", "cf");
    }

    static String sum(List<Map<String, Object>> rows, String key) {
        double s = 0;
        for (Map<String, Object> r : rows) s += dbl(r.get(key));
        return s == Math.rint(s) ? String.valueOf((long) s) : String.valueOf(s);
    }
}
