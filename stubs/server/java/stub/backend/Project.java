// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// The .../api/project/*.php scripts: projects, milestones, task lists, tasks and their
// assignments, progress, requests, clients, categories and tags of a company, plus the legacy
// /App task scripts (getSingleTask, start_task, update_taskprogress, insert_progress).
// Deletes are soft (the *_deleted flag becomes "yes"), as the app's own tables expect.
package stub.backend;

import java.util.*;

import static stub.backend.Backend.*;

class Project {
    static final String[] PROJ = cols("projectid projectname description startdate enddate status presponsible pcreatedby createdbytype createdatetime tagid catid client clientcompany updateddatetime p_deleted");
    static final String[] MS = cols("projectid milestoneid description milestonename tag_id startdate enddate mresponsible createdby createdbytype createdatetime updateddatetime m_deleted");
    static final String[] TL = cols("projectid milestoneid tasklistid description tasklistname lresponsible createdby createdbytype createdatetime updateddatetime l_deleted");
    static final String[] TASK = cols("task_id task_name t_description t_project_id t_milestone_id listtask_id t_progress t_start_date t_end_date t_priority t_sequence t_status t_tag t_created_by_mailid t_created_by_type completed_by completed_by_type completed_datetime stalled_by stalled_by_type stalled_datetime stalled_reason t_p_status stoppeddatetime assigneddatetime lastupdatetime underprogressdatetime t_datetime t_deleted");
    static final String[] ASG = cols("assign_id a_task_id employee_id a_status a_datetime a_accepted_reject_datetime ar_latitude ar_longitude underprogress_datetime u_latitude u_longitude stopped_datetime rejected_stopped_reason stopped_longitude stopped_latitude updateddatetime a_deleted");
    static final String[] PRG = cols("task_id progress_by_type progress_by employee_id progress_date progress completed_activities progressImage dateandtime");
    static final String[] CL = cols("cid cname caddress cweb cby cbytype ccreateddatetime rpersonmobile remail rperson cemail cmobile cphone");
    static final String[] CAT = cols("catid catname catdescription catby catbytype catcreateddatetime");
    static final String[] TAG = cols("tagid tagname weightage tabby tagbytype tagcreateddatetime");
    static final String[] REQ = cols("request_id assignId taskId employeeId increasedays reason datetime status response updateddatetime");

    static void routes() {
        on("project/fetch_all.php", q -> {
            List<Map<String, Object>> p = visible(q), t = tasksOf(p);
            return map("projects", pick(p, PROJ), "milestones", pick(under("milestones", p), MS), "tasklists", pick(under("tasklists", p), TL),
                    "clients", pick(co("clients", q), CL), "categories", pick(co("categories", q), CAT), "tags", pick(co("tags", q), TAG),
                    "employees", employees(q.s("cname")), "tasks", pick(t, TASK), "assigns", pick(assignsOf(t), ASG));
        });
        on("project/get_projects.php", q -> {
            List<Map<String, Object>> p = visible(q);
            if (q.has("id")) p.removeIf(r -> !eq(r.get("projectid"), q.s("id")));
            return map("projects", pick(p, PROJ));
        });
        on("project/get_milestones.php", q -> {
            List<Map<String, Object>> l = db().find("milestones", "projectid", q.s("id"));
            if (q.has("mid")) l.removeIf(r -> !eq(r.get("milestoneid"), q.s("mid")));
            return map("list", pick(l, MS));
        });
        on("project/get_tasklists.php", q -> map("list", pick(db().find("tasklists", "projectid", q.s("id")), TL)));
        on("project/get_tasks.php", q -> {
            List<Map<String, Object>> t = db().find("tasks", "listtask_id", q.s("id"));
            if (!eq(q.s("role"), "admin") && eq(q.s("responsible"), "no")) t.removeIf(r -> !assignedTo(r, q.s("mail")));
            return map("employees", employees(q.s("cname")), "tasks", pick(t, TASK), "assigns", pick(assignsOf(t), ASG));
        });
        on("project/get_taskbystatus.php", q -> {
            List<Map<String, Object>> t = db().find("tasks", "t_project_id", q.s("id"), "t_status", q.s("status"));
            if (q.has("employee")) t.removeIf(r -> !assignedTo(r, q.s("employee")));
            return map("employees", employees(q.s("cname")), "tasks", pick(t, TASK), "assigns", pick(assignsOf(t), ASG));
        });
        on("project/get_task_details.php", q -> {
            Map<String, Object> t = db().one("tasks", "task_id", q.s("taskid"));
            List<Map<String, Object>> ts = t == null ? List.of() : List.of(t);
            String company = t == null ? "" : str(t.get("@co"));
            return map("employees", employees(company), "tasks", pick(ts, TASK), "assigns", pick(assignsOf(ts), ASG),
                    "progress", pick(db().find("progress", "task_id", q.s("taskid")), PRG),
                    "milestones", pick(t == null ? List.of() : db().find("milestones", "milestoneid", t.get("t_milestone_id")), MS),
                    "tasklists", pick(t == null ? List.of() : db().find("tasklists", "tasklistid", t.get("listtask_id")), TL),
                    "projects", pick(t == null ? List.of() : db().find("projects", "projectid", t.get("t_project_id")), PROJ),
                    "requested", !db().find("requests", "taskId", q.s("taskid"), "status", "pending").isEmpty());
        });
        on("project/get_peoples.php", q -> {
            Map<String, Map<String, Object>> people = new LinkedHashMap<>();
            for (Map<String, Object> t : db().find("tasks", "t_project_id", q.s("id"), "t_deleted", "no"))
                for (Map<String, Object> a : db().find("assigns", "a_task_id", t.get("task_id"), "a_deleted", "no")) {
                    String e = str(a.get("employee_id")).toLowerCase();
                    Map<String, Object> p = people.computeIfAbsent(e, k -> map("employee", k, "employeename", nameOf(k), "emailid", k, "total", 0L, "completed", 0L, "underprogress", 0L));
                    p.merge("total", 1L, (x, y) -> (Long) x + 1);
                    if (eq(t.get("t_status"), "completed") || eq(t.get("t_status"), "underprogress")) p.merge(str(t.get("t_status")), 1L, (x, y) -> (Long) x + 1);
                }
            List<Map<String, Object>> emp = new ArrayList<>();
            for (Map<String, Object> p : people.values()) emp.add(pick(p, "employeename", "emailid"));
            return map("employees", emp, "peoples", new ArrayList<>(people.values()));
        });
        on("project/get_employees.php", q -> map("employees", employees(q.s("cname"))));
        on("project/get_clients.php", q -> map("clients", pick(byId(co("clients", q), "cid", q.s("id")), CL)));
        on("project/get_tags.php", q -> map("tags", pick(byId(co("tags", q), "tagid", q.s("tagid")), TAG)));
        on("project/get_categories.php", q -> map("categories", pick(byId(co("categories", q), "catid", q.s("tagid")), CAT)));

        on("project/check_projectname.php", q -> map("exists", taken("projects", "projectname", q.s("pname"), "projectid", q.s("id"), co("projects", q))));
        on("project/add_project.php", q -> {
            Map<String, Object> f = fields(q);
            String err = projectError(f, q, null);
            if (err != null) return map("s", 0, "m", err);
            long id = db().nextId();
            Map<String, Object> p = db().insert("projects", map("@co", f.get("cname"), "projectid", String.valueOf(id), "status", "active", "pcreatedby", f.get("mail"),
                    "createdbytype", f.get("role"), "createdatetime", now(), "p_deleted", "no"));
            projectFields(p, f);
            return map("s", 1, "m", "Project added", "id", String.valueOf(id));
        });
        on("project/update_project.php", q -> {
            Map<String, Object> f = fields(q), p = db().one("projects", "projectid", f.get("id"));
            String err = p == null ? "Project not found" : projectError(f, q, str(f.get("id")));
            if (err != null) return map("s", false, "m", err);
            projectFields(p, f);
            return map("s", true, "m", "Project updated");
        });
        on("project/delete_project.php", q -> {
            Map<String, Object> p = db().one("projects", "projectid", fields(q).get("id"));
            if (p == null) return map("s", false, "m", "Project not found");
            drop(p, "p_deleted");
            for (Map<String, Object> m : db().find("milestones", "projectid", p.get("projectid"))) drop(m, "m_deleted");
            for (Map<String, Object> l : db().find("tasklists", "projectid", p.get("projectid"))) drop(l, "l_deleted");
            for (Map<String, Object> t : db().find("tasks", "t_project_id", p.get("projectid"))) dropTask(t);
            return map("s", true, "m", "Project deleted");
        });

        on("project/check_milestonename.php", q -> map("exists", taken("milestones", "milestonename", q.s("name"), "milestoneid", q.s("milestone"), db().find("milestones", "projectid", q.s("id")))));
        on("project/add_milestone.php", q -> {
            Map<String, Object> f = fields(q), p = db().one("projects", "projectid", f.get("id"));
            if (p == null) return map("s", 0, "m", "Project not found");
            if (str(f.get("name")).isEmpty() || str(f.get("end")).compareTo(str(f.get("start"))) < 0) return map("s", 0, "m", "Give a name and valid dates");
            if (taken("milestones", "milestonename", str(f.get("name")), "", "", db().find("milestones", "projectid", f.get("id")))) return map("s", 0, "m", "Milestone name already exists");
            long id = db().nextId();
            Map<String, Object> m = db().insert("milestones", map("@co", p.get("@co"), "projectid", p.get("projectid"), "milestoneid", String.valueOf(id), "createdby", f.get("mail"),
                    "createdbytype", f.get("role"), "createdatetime", now(), "m_deleted", "no"));
            milestoneFields(m, f, p);
            return map("s", 1, "m", "Milestone added", "id", String.valueOf(id));
        });
        on("project/update_milestone.php", q -> {
            Map<String, Object> f = fields(q), m = db().one("milestones", "milestoneid", f.get("milestoneid"));
            if (m == null) return map("s", false, "m", "Milestone not found");
            if (str(f.get("end")).compareTo(str(f.get("start"))) < 0) return map("s", false, "m", "End date is before the start date");
            milestoneFields(m, f, db().one("projects", "projectid", m.get("projectid")));
            return map("s", true, "m", "Milestone updated");
        });
        on("project/delete_milestone.php", q -> {
            Map<String, Object> m = db().one("milestones", "milestoneid", fields(q).get("milestoneid"));
            if (m == null) return map("s", false, "m", "Milestone not found");
            drop(m, "m_deleted");
            for (Map<String, Object> l : db().find("tasklists", "milestoneid", m.get("milestoneid"))) drop(l, "l_deleted");
            for (Map<String, Object> t : db().find("tasks", "t_milestone_id", m.get("milestoneid"))) dropTask(t);
            return map("s", true, "m", "Milestone deleted");
        });
        on("project/delete_tasklist.php", q -> {
            Map<String, Object> l = db().one("tasklists", "tasklistid", fields(q).get("tasklist"));
            if (l == null) return map("s", false, "m", "Task list not found");
            drop(l, "l_deleted");
            for (Map<String, Object> t : db().find("tasks", "listtask_id", l.get("tasklistid"))) dropTask(t);
            return map("s", true, "m", "Task list deleted");
        });
        on("project/delete_task.php", q -> {
            Map<String, Object> t = db().one("tasks", "task_id", fields(q).get("taskId"));
            if (t == null) return map("s", 0, "m", "Task not found");
            dropTask(t);
            return map("s", 1, "m", "Task deleted");
        });

        on("project/check_categoryname.php", q -> map("exists", taken("categories", "catname", q.s("name"), "catid", q.s("id"), co("categories", q))));
        on("project/check_clientname.php", q -> map("exists", taken("clients", "cname", q.s("name"), "cid", q.s("id"), co("clients", q))));
        on("project/check_tagname.php", q -> map("exists", taken("tags", "tagname", q.s("name"), "tagid", q.s("id"), co("tags", q))));
        on("project/add_category.php project/update_category.php", q -> save(q, "categories", "catid", "catname", "cat", f -> map("catname", f.get("name"), "catdescription", f.get("des"))));
        on("project/add_client.php project/update_client.php", q -> save(q, "clients", "cid", "cname", "c", f -> map("cname", f.get("name"), "caddress", f.get("address"),
                "cweb", f.get("web"), "rpersonmobile", f.get("rmobile"), "remail", f.get("rmail"), "rperson", f.get("rnmae"), "cemail", f.get("email"), "cmobile", f.get("mobile"), "cphone", f.get("phone"))));
        on("project/add_tag.php project/update_tag.php", q -> save(q, "tags", "tagid", "tagname", "tag", f -> map("tagname", f.get("name"), "weightage", str(f.get("wieghtage")))));

        on("project/task_accept.php", q -> assign(q, "accepted", a -> a.putAll(map("a_accepted_reject_datetime", q.s("datetime"), "ar_latitude", q.s("latitude"), "ar_longitude", q.s("longtitude"))), null, "Task accepted"));
        on("project/task_start.php", q -> assign(q, "underprogress", a -> a.putAll(map("underprogress_datetime", q.s("datetime"), "u_latitude", q.s("latitude"), "u_longitude", q.s("longtitude"))),
                t -> t.putAll(map("t_status", "underprogress", "underprogressdatetime", q.s("datetime"))), "Task started"));
        on("project/task_reject.php", q -> assign(q, "rejected", a -> a.putAll(map("a_accepted_reject_datetime", q.s("datetime"), "rejected_stopped_reason", q.s("reason"),
                "ar_latitude", q.s("latitude"), "ar_longitude", q.s("longtitude"))), t -> t.put("t_status", "unassigned"), "Task rejected"));
        on("project/task_stop.php", q -> assign(q, "stopped", a -> a.putAll(map("stopped_datetime", q.s("datetime"), "rejected_stopped_reason", q.s("reason"),
                "stopped_latitude", q.s("latitude"), "stopped_longitude", q.s("longtitude"))), t -> t.putAll(map("t_status", "stopped", "stoppeddatetime", q.s("datetime"))), "Task stopped"));
        on("project/task_request.php", q -> {
            if (db().one("assigns", "assign_id", q.s("assignId")) == null) return map("s", 0, "m", "Assignment not found");
            if (q.i("increasedays") <= 0) return map("s", 0, "m", "Give the days to extend");
            db().insert("requests", map("request_id", String.valueOf(db().nextId()), "assignId", q.s("assignId"), "taskId", q.s("taskId"), "employeeId", q.s("employeeId").toLowerCase(),
                    "increasedays", q.s("increasedays"), "latitude", q.s("latitude"), "longitude", q.s("longitude"), "reason", q.s("reason"), "datetime", q.s("datetime"), "status", "pending",
                    "response", "", "updateddatetime", now()));
            return map("s", 1, "m", "Request placed");
        });
        on("project/task_assign.php", q -> {
            Map<String, Object> f = fields(q), t = db().one("tasks", "task_id", f.get("taskId"));
            if (t == null || user(str(f.get("assignedTo"))) == null) return map("s", false, "m", "Task or employee not found");
            assignTo(t, str(f.get("assignedTo")));
            return map("s", true, "m", "Task assigned");
        });
        on("project/task_unassign.php", q -> {
            Map<String, Object> f = fields(q), a = db().one("assigns", "assign_id", f.get("assignId")), t = db().one("tasks", "task_id", f.get("taskId"));
            if (a == null || t == null) return map("s", false, "m", "Assignment not found");
            drop(a, "a_deleted");
            t.putAll(map("t_status", "unassigned", "lastupdatetime", now()));
            return map("s", true, "m", "Task unassigned");
        });
        on("project/task_complete.php", q -> {
            Map<String, Object> f = fields(q), a = db().one("assigns", "assign_id", f.get("assignId")), t = db().one("tasks", "task_id", f.get("taskId"));
            if (a == null || t == null) return map("s", false, "m", "Assignment not found");
            a.putAll(map("a_status", "completed", "updateddatetime", now()));
            t.putAll(map("t_status", "completed", "t_progress", "100", "completed_by", f.get("mail"), "completed_by_type", f.get("role"), "completed_datetime", now(), "lastupdatetime", now()));
            return map("s", true, "m", "Task completed");
        });
        on("project/task_reduceprogress.php", q -> {
            Map<String, Object> f = fields(q), t = db().one("tasks", "task_id", f.get("id"));
            long pr = (long) dbl(f.get("progress"));
            if (t == null || pr < 0 || pr > 100) return map("s", false, "m", "Task not found or progress out of range");
            t.putAll(map("t_progress", String.valueOf(pr), "lastupdatetime", now()));
            if (pr < 100 && eq(t.get("t_status"), "completed")) t.put("t_status", "underprogress");
            progress(t, f.get("mail"), f.get("role"), f.get("employee"), String.valueOf(pr), "Progress reduced: " + str(f.get("reason")), "");
            return map("s", true, "m", "Progress updated");
        });

        on("project/check_tasklistname.php", q -> map("exists", taken("tasklists", "tasklistname", q.s("name"), "tasklistid", q.s("tasklist"), db().find("tasklists", "projectid", q.s("id")))));
        on("project/add_tasklist.php project/update_tasklist.php", q -> {
            Map<String, Object> f = fields(q), p = db().one("projects", "projectid", f.get("id")), m = db().one("milestones", "milestoneid", f.get("milestone"), "projectid", f.get("id"));
            boolean update = q.tail.contains("update_");
            Map<String, Object> l = update ? db().one("tasklists", "tasklistid", f.get("tasklist")) : null;
            if (p == null || m == null || update && l == null) return map("s", false, "m", "Project, milestone or task list not found");
            if (str(f.get("name")).trim().isEmpty() || user(str(f.get("responsible"))) == null) return map("s", false, "m", "Give a name and a responsible person");
            if (taken("tasklists", "tasklistname", str(f.get("name")), "tasklistid", update ? str(f.get("tasklist")) : "", db().find("tasklists", "projectid", p.get("projectid"))))
                return map("s", false, "m", "Task list name already exists");
            if (l == null) l = db().insert("tasklists", map("@co", p.get("@co"), "projectid", p.get("projectid"), "tasklistid", String.valueOf(db().nextId()), "createdby", f.get("mail"),
                    "createdbytype", f.get("role"), "createdatetime", now(), "l_deleted", "no"));
            l.putAll(map("milestoneid", m.get("milestoneid"), "tasklistname", str(f.get("name")).trim(), "description", str(f.get("des")), "lresponsible", str(f.get("responsible")).toLowerCase(), "updateddatetime", now()));
            for (Map<String, Object> t : db().find("tasks", "listtask_id", l.get("tasklistid"))) t.putAll(map("t_milestone_id", m.get("milestoneid"), "lastupdatetime", now()));
            return map("s", true, "m", update ? "Task list updated" : "Task list added", "id", l.get("tasklistid"));
        });
        on("project/check_taskname.php", q -> map("exists", taken("tasks", "task_name", q.s("name"), "task_id", q.s("task"), db().find("tasks", "listtask_id", q.s("list")))));
        on("project/add_task.php project/update_task.php", q -> {
            Map<String, Object> f = fields(q), l = db().one("tasklists", "tasklistid", f.get("tasklist"));
            boolean update = q.tail.contains("update_");
            Map<String, Object> t = update ? db().one("tasks", "task_id", f.get("taskId")) : null;
            String name = str(f.get("name")).trim(), to = str(f.get("assignedTo"));
            if (l == null || update && t == null) return map("s", false, "m", "Task list or task not found");
            if (name.isEmpty() || str(f.get("end")).compareTo(str(f.get("start"))) < 0) return map("s", false, "m", "Give a name and valid dates");
            if (!to.isEmpty() && user(to) == null) return map("s", false, "m", "Employee not found");
            if (taken("tasks", "task_name", name, "task_id", update ? str(f.get("taskId")) : "", db().find("tasks", "listtask_id", l.get("tasklistid"))))
                return map("s", false, "m", "Task name already exists");
            if (t == null) {
                Map<String, Object> n = map("@co", l.get("@co"), "task_id", String.valueOf(db().nextId()), "t_progress", "0", "t_status", "unassigned", "t_created_by_mailid", f.get("mail"),
                        "t_created_by_type", f.get("role"), "t_datetime", now(), "t_deleted", "no", "t_sequence", String.valueOf(db().find("tasks", "listtask_id", l.get("tasklistid")).size() + 1));
                for (String k : TASK) n.putIfAbsent(k, "");
                t = db().insert("tasks", n);
            }
            t.putAll(map("task_name", name, "t_description", str(f.get("des")), "t_project_id", l.get("projectid"), "t_milestone_id", l.get("milestoneid"), "listtask_id", l.get("tasklistid"),
                    "t_priority", str(f.get("priority")), "t_start_date", f.get("start"), "t_end_date", f.get("end"), "lastupdatetime", now()));
            if (!update && !to.isEmpty()) assignTo(t, to);
            return map("s", true, "m", update ? "Task updated" : "Task added", "id", t.get("task_id"));
        });
        on("project/get_taskcountsbyproject.php", q -> {
            Map<String, Object> c = map("unassigned", 0L, "assigned", 0L, "underprogress", 0L, "late", 0L, "completed", 0L, "stalled", 0L, "stopped", 0L);
            for (Map<String, Object> t : db().find("tasks", "t_project_id", q.s("id"), "t_deleted", "no")) {
                if (q.has("employee") && !assignedTo(t, q.s("employee"))) continue;
                String st = str(t.get("t_status")).toLowerCase();
                if (eq(st, "underprogress")) {
                    c.merge(str(t.get("t_end_date")).compareTo(today()) < 0 ? "late" : "underprogress", 1L, (x, y) -> (Long) x + 1);
                    if (dbl(t.get("t_progress")) > 89) c.merge("completed", 1L, (x, y) -> (Long) x + 1);
                } else if (c.containsKey(st)) c.merge(st, 1L, (x, y) -> (Long) x + 1);
            }
            return c;
        });
        on("project/get_requests.php", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : db().find("tasks", "t_project_id", q.s("id"), "t_deleted", "no"))
                for (Map<String, Object> r : db().find("requests", "taskId", t.get("task_id")))
                    if (eq(q.s("responsible"), "yes") || eq(r.get("employeeId"), q.s("mail"))) out.add(request(r, t));
            return map("requests", sorted(out, "request_id", true));
        });
        on("project/get_requestdetails.php", q -> {
            List<Map<String, Object>> l = q.has("id") ? db().find("requests", "taskId", q.s("id")) : db().find("requests", "assignId", q.s("assignid"));
            if (q.has("datetime")) l.removeIf(r -> !eq(r.get("datetime"), q.s("datetime")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : l) out.add(request(r, db().one("tasks", "task_id", r.get("taskId"))));
            return map("requests", sorted(out, "request_id", true));
        });
        on("project/request_update.php", q -> {
            Map<String, Object> f = fields(q), r = db().one("requests", "request_id", f.get("requestId"));
            String st = str(f.get("status")).toLowerCase();
            if (r == null || !eq(r.get("status"), "pending")) return map("s", false, "m", "Request not found or already answered");
            if (!st.equals("accepted") && !st.equals("rejected")) return map("s", false, "m", "Accept or reject the request");
            r.putAll(map("status", st, "response", str(f.get("response")), "respondedby", f.get("mail"), "updateddatetime", now()));
            Map<String, Object> t = db().one("tasks", "task_id", r.get("taskId"));
            if (t != null && st.equals("accepted"))
                t.putAll(map("t_end_date", java.time.LocalDate.parse(day(t.get("t_end_date"))).plusDays((long) dbl(r.get("increasedays"))).toString(), "lastupdatetime", now()));
            return map("s", true, "m", "Request " + st);
        });
        on("project/get_activities.php", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : db().find("tasks", "t_project_id", q.s("id"))) {
                activity(out, t, "created", t.get("t_created_by_mailid"), t.get("t_datetime"));
                for (Map<String, Object> a : db().find("assigns", "a_task_id", t.get("task_id"))) {
                    Object e = a.get("employee_id");
                    activity(out, t, "assigned", e, a.get("a_datetime"));
                    activity(out, t, eq(a.get("a_status"), "rejected") ? "rejected: " + str(a.get("rejected_stopped_reason")) : "accepted", e, a.get("a_accepted_reject_datetime"));
                    activity(out, t, "started", e, a.get("underprogress_datetime"));
                    activity(out, t, "stopped: " + str(a.get("rejected_stopped_reason")), e, a.get("stopped_datetime"));
                }
                for (Map<String, Object> p : db().find("progress", "task_id", t.get("task_id")))
                    activity(out, t, "progress " + str(p.get("progress")) + "%: " + str(p.get("completed_activities")), p.get("progress_by"), p.get("dateandtime"));
                for (Map<String, Object> r : db().find("requests", "taskId", t.get("task_id")))
                    activity(out, t, "asked for " + str(r.get("increasedays")) + " more days", r.get("employeeId"), r.get("datetime"));
                activity(out, t, "completed", t.get("completed_by"), t.get("completed_datetime"));
            }
            return map("activities", sorted(out, "datetime", true));
        });

        // legacy task scripts under /App
        on("App/getSingleTask.php", q -> {
            Map<String, Object> t = db().one("tasks", "task_id", q.s("taskid"));
            if (t == null) return map("success", 0, "message", "Task not found");
            List<Map<String, Object>> as = assignsOf(List.of(t));
            Map<String, Object> a = as.isEmpty() ? map() : as.get(as.size() - 1);
            Map<String, Object> p = db().one("projects", "projectid", t.get("t_project_id")), m = db().one("milestones", "milestoneid", t.get("t_milestone_id")), l = db().one("tasklists", "tasklistid", t.get("listtask_id"));
            // one assignment of the task, keyed as the app's task_task rows
            Map<String, Object> task = map("projectid", t.get("t_project_id"), "taskid", t.get("task_id"), "taskname", t.get("task_name"), "assignid", str(a.get("assign_id")),
                    "emailid", str(a.get("employee_id")), "projectname", p == null ? "" : p.get("projectname"), "milestoneid", t.get("t_milestone_id"),
                    "milestonename", m == null ? "" : m.get("milestonename"), "listtaskid", t.get("listtask_id"), "listtaskname", l == null ? "" : l.get("tasklistname"),
                    "assigneddatetime", str(a.get("a_datetime")), "description", t.get("t_description"), "t_status", t.get("t_status"), "a_status", str(a.get("a_status")),
                    "priority", t.get("t_priority"), "startdate", t.get("t_start_date"), "enddate", t.get("t_end_date"), "updatedatetime", t.get("lastupdatetime"),
                    "sequence", t.get("t_sequence"), "onlinesync", "yes", "progress", t.get("t_progress"), "underprogressdatetime", str(t.get("underprogressdatetime")));
            List<Map<String, Object>> prog = new ArrayList<>();
            for (Map<String, Object> r : db().find("progress", "task_id", t.get("task_id")))
                prog.add(map("task_id", r.get("task_id"), "employee_id", r.get("employee_id"), "progress_date", r.get("progress_date"), "progress", r.get("progress"),
                        "completed_activities", r.get("completed_activities"), "completed_datetime", r.get("dateandtime"), "progress_by", r.get("progress_by"), "progress_by_type", r.get("progress_by_type")));
            return map("success", 1, "message", "Task found", "tasks", List.of(task),
                    "project", p == null ? List.of() : List.of(map("project_id", p.get("projectid"), "p_description", p.get("description"), "p_start_date", p.get("startdate"), "p_end_date", p.get("enddate"), "project_name", p.get("projectname"))),
                    "milestone", m == null ? List.of() : List.of(map("milestone_id", m.get("milestoneid"), "milestone_name", m.get("milestonename"), "m_description", m.get("description"), "m_end_date", m.get("enddate"))),
                    "listtask", l == null ? List.of() : List.of(map("listtask_id", l.get("tasklistid"), "listtask_name", l.get("tasklistname"))),
                    "progresslist", prog);
        });
        on("App/start_task.php", q -> {
            Map<String, Object> r = assign(q, "underprogress", a -> a.putAll(map("underprogress_datetime", q.s("datetime"), "u_latitude", q.s("latitude"), "u_longitude", q.s("longtitude"))),
                    t -> t.putAll(map("t_status", "underprogress", "underprogressdatetime", q.s("datetime"))), "Task started");
            return map("success", r.get("s"), "message", r.get("m"));
        });
        on("App/update_taskprogress.php", q -> {
            Map<String, Object> t = db().one("tasks", "task_id", q.s("task_id"));
            if (t == null) return map("success", 0, "message", "Task not found");
            t.putAll(map("t_progress", q.s("progress"), "lastupdatetime", now()));
            progress(t, "", "employee", "", q.s("progress"), "", "");
            return map("success", 1, "message", "Progress updated");
        });
        on("App/insert_progress.php", q -> {
            List<Object> done = new ArrayList<>();
            for (Object o : q.arr("json")) {
                Map<String, Object> r = Hcm.asMap(o), t = db().one("tasks", "task_id", r.get("task_id"));
                if (t == null) continue;
                if (db().one("progress", "task_id", r.get("task_id"), "dateandtime", r.get("completed_datetime"), "employee_id", r.get("employee_id")) == null) {
                    String img = saveB64(r.get("camera"), "progress/" + r.get("task_id") + "_" + db().nextId() + ".jpg");
                    Map<String, Object> p = progress(t, r.get("employee_id"), "employee", r.get("employee_id"), str(r.get("progress")), str(r.get("completed_activities")), img);
                    p.putAll(map("progress_date", r.get("progress_date"), "dateandtime", r.get("completed_datetime"), "latitude", r.get("latitude"), "longitude", r.get("longitude")));
                    t.putAll(map("t_progress", str(r.get("progress")), "lastupdatetime", now()));
                }
                done.add(r.get("local_id"));
            }
            return map("success", 1, "message", "Inserted", "ineserted", done);
        });
    }

    static Map<String, Object> fields(Req q) {
        Map<String, Object> f = new LinkedHashMap<>(q.p);
        f.putAll(q.obj("data"));
        return f;
    }

    static List<Map<String, Object>> co(String table, Req q) {
        return db().find(table, "@co", q.has("cname") ? q.s("cname") : companyOf(q.s("mail")));
    }

    static List<Map<String, Object>> byId(List<Map<String, Object>> l, String key, String id) {
        if (!id.isEmpty()) l.removeIf(r -> !eq(r.get(key), id));
        return l;
    }

    static List<Map<String, Object>> employees(String company) {
        return pick(db().find("users", "companyname", company), "employeename", "emailid");
    }

    /** Projects of the company the user may see: all for an admin, else those they run or work in. */
    static List<Map<String, Object>> visible(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        String mail = q.s("mail");
        for (Map<String, Object> p : co("projects", q)) {
            boolean mine = eq(q.s("role"), "admin") || eq(p.get("presponsible"), mail) || eq(p.get("pcreatedby"), mail)
                    || !db().find("milestones", "projectid", p.get("projectid"), "mresponsible", mail).isEmpty()
                    || !db().find("tasklists", "projectid", p.get("projectid"), "lresponsible", mail).isEmpty();
            for (Map<String, Object> t : db().find("tasks", "t_project_id", p.get("projectid"))) mine |= assignedTo(t, mail);
            if (mine) out.add(p);
        }
        return out;
    }

    static List<Map<String, Object>> under(String table, List<Map<String, Object>> projects) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : projects) out.addAll(db().find(table, "projectid", p.get("projectid")));
        return out;
    }

    static List<Map<String, Object>> tasksOf(List<Map<String, Object>> projects) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : projects) out.addAll(db().find("tasks", "t_project_id", p.get("projectid")));
        return out;
    }

    static List<Map<String, Object>> assignsOf(List<Map<String, Object>> tasks) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : tasks) out.addAll(db().find("assigns", "a_task_id", t.get("task_id")));
        return out;
    }

    static boolean assignedTo(Map<String, Object> task, String mail) {
        return !db().find("assigns", "a_task_id", task.get("task_id"), "employee_id", mail, "a_deleted", "no").isEmpty();
    }

    /** True when another live row in the list already has this name. */
    static boolean taken(String table, String nameKey, String name, String idKey, String id, List<Map<String, Object>> rows) {
        for (Map<String, Object> r : rows)
            if (eq(r.get(nameKey), name.trim()) && (id.isEmpty() || !eq(r.get(idKey), id)) && !r.entrySet().stream().anyMatch(e -> e.getKey().endsWith("_deleted") && eq(e.getValue(), "yes")))
                return true;
        return false;
    }

    static String projectError(Map<String, Object> f, Req q, String id) {
        if (str(f.get("name")).trim().isEmpty()) return "Give the project a name";
        if (str(f.get("end")).compareTo(str(f.get("start"))) < 0) return "End date is before the start date";
        if (taken("projects", "projectname", str(f.get("name")), "projectid", id == null ? "" : id, co("projects", q))) return "Project name already exists";
        return null;
    }

    static void projectFields(Map<String, Object> p, Map<String, Object> f) {
        p.putAll(map("projectname", str(f.get("name")).trim(), "description", f.get("des"), "startdate", f.get("start"), "enddate", f.get("end"),
                "presponsible", str(f.get("responsible")).toLowerCase(), "tagid", str(f.get("tag")), "catid", str(f.get("cat")), "client", str(f.get("client")),
                "clientcompany", str(f.get("companyid")), "updateddatetime", now()));
    }

    static void milestoneFields(Map<String, Object> m, Map<String, Object> f, Map<String, Object> p) {
        m.putAll(map("milestonename", str(f.get("name")).trim(), "description", f.get("des"), "tag_id", str(f.get("tag")), "startdate", f.get("start"), "enddate", f.get("end"),
                "mresponsible", str(f.get("responsible")).toLowerCase(), "updateddatetime", now()));
        if (p != null && str(f.get("end")).compareTo(str(p.get("enddate"))) > 0) p.putAll(map("enddate", f.get("end"), "updateddatetime", now()));
    }

    static void drop(Map<String, Object> row, String flag) {
        row.put(flag, "yes");
        row.put(row.containsKey("lastupdatetime") ? "lastupdatetime" : "updateddatetime", now());
    }

    static void dropTask(Map<String, Object> t) {
        drop(t, "t_deleted");
        for (Map<String, Object> a : db().find("assigns", "a_task_id", t.get("task_id"))) drop(a, "a_deleted");
    }

    /** add_* / update_* of clients, categories and tags: {s:true} or {s:false, m}. */
    static Object save(Req q, String table, String idKey, String nameKey, String prefix, java.util.function.Function<Map<String, Object>, Map<String, Object>> values) {
        Map<String, Object> f = fields(q);
        String id = str(f.get("id")), co = str(f.get("cname"));
        boolean update = q.tail.contains("update_");
        if (str(f.get("name")).trim().isEmpty()) return map("s", false, "m", "Give a name");
        if (taken(table, nameKey, str(f.get("name")), idKey, update ? id : "", db().find(table, "@co", co))) return map("s", false, "m", "Name already exists");
        Map<String, Object> r = update ? db().one(table, idKey, id, "@co", co) : null;
        if (update && r == null) return map("s", false, "m", "Not found");
        if (r == null) {
            String by = prefix.equals("c") ? "cby" : prefix.equals("tag") ? "tabby" : "catby";
            r = db().insert(table, map("@co", co, idKey, String.valueOf(db().nextId()), by, f.get("mail"), prefix + "bytype", f.get("role"), prefix + "createddatetime", now()));
        }
        r.putAll(values.apply(f));
        return map("s", true, "m", update ? "Updated" : "Added", "id", r.get(idKey));
    }

    /** Moves an assignment (and its task) to a new state; {s:1,m} or {s:0,m}. */
    static Map<String, Object> assign(Req q, String status, java.util.function.Consumer<Map<String, Object>> onAssign, java.util.function.Consumer<Map<String, Object>> onTask, String msg) {
        Map<String, Object> a = db().one("assigns", "assign_id", q.s("assign_id"), "a_deleted", "no");
        if (a == null) return map("s", 0, "m", "Assignment not found");
        a.put("a_status", status);
        a.put("updateddatetime", now());
        onAssign.accept(a);
        Map<String, Object> t = db().one("tasks", "task_id", a.get("a_task_id"));
        if (t != null) {
            t.put("lastupdatetime", now());
            if (onTask != null) onTask.accept(t);
        }
        return map("s", 1, "m", msg);
    }

    /** A new assignment of the task to the employee, ending its live ones; the task becomes assigned. */
    static void assignTo(Map<String, Object> t, String employee) {
        for (Map<String, Object> a : db().find("assigns", "a_task_id", t.get("task_id"), "a_deleted", "no")) drop(a, "a_deleted");
        Map<String, Object> a = map("assign_id", String.valueOf(db().nextId()), "a_task_id", t.get("task_id"), "employee_id", employee.toLowerCase(), "a_status", "YetToAccept", "a_datetime", now());
        for (String k : ASG) a.putIfAbsent(k, "");
        a.putAll(map("updateddatetime", now(), "a_deleted", "no"));
        db().insert("assigns", a);
        t.putAll(map("t_status", "assigned", "assigneddatetime", now(), "lastupdatetime", now()));
    }

    /** A request row with its task's name, project and end date and the requester's name. */
    static Map<String, Object> request(Map<String, Object> r, Map<String, Object> t) {
        Map<String, Object> m = pick(r, REQ);
        m.putAll(map("task_name", t == null ? "" : t.get("task_name"), "t_project_id", t == null ? "" : t.get("t_project_id"), "t_end_date", t == null ? "" : t.get("t_end_date"),
                "employeename", nameOf(str(r.get("employeeId")))));
        return m;
    }

    static void activity(List<Map<String, Object>> out, Map<String, Object> t, String what, Object by, Object when) {
        if (!str(when).isEmpty())
            out.add(map("task_name", t.get("task_name"), "activity", what, "employee_id", str(by), "employeename", nameOf(str(by)), "datetime", when));
    }

    static Map<String, Object> progress(Map<String, Object> t, Object by, Object byType, Object employee, String progress, String activities, String image) {
        return db().insert("progress", map("task_id", t.get("task_id"), "progress_by_type", byType, "progress_by", by, "employee_id", employee, "progress_date", today(),
                "progress", progress, "completed_activities", activities, "progressImage", image, "dateandtime", now()));
    }
}
