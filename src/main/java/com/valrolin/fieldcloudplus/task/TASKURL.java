/*
 * Holds the server endpoint addresses as string constants, each built by appending a script name
 * to one shared base path, so callers pass a named constant instead of a literal. Because host and
 * every suffix are literals, each constant is a compile-time constant that Java copies into the
 * classes that use it. Changing the base path therefore means rebuilding those classes too. IMAGE
 * is the one address not built from host.
 */
package com.valrolin.fieldcloudplus.task;

public class TASKURL {


    /**
     * Ends with a slash so each script name can be appended directly; it is private, so other
     * classes reach the server only through the public constants.
     */
    private static final String host = "https://tasks.example/app/api/project/";
    /**
     * Creation endpoints for milestones, projects, tasks, tags and task lists; categories and
     * clients follow further down.
     */
    public static final String ADD_MILESTONE = host + "add_milestone.php";
    public static final String ADD_PROJECT = host + "add_project.php";
    public static final String ADD_TASK = host + "add_task.php";
    public static final String ADD_TAG = host + "add_tag.php";
    public static final String ADD_TASKLIST = host + "add_tasklist.php";
    /**
     * Progress is changed through two separate scripts, one to insert progress and one to reduce
     * it.
     */
    public static final String INSERT_PROGRESS = host + "insert_progress.php";
    public static final String TASK_REDUCEPROGRESS = host + "task_reduceprogress.php";
    public static final String FETCH_ALL = host + "fetch_all.php";
    /**
     * Update endpoints mirror the add group above one for one.
     */
    public static final String UPDATE_MILESTONE = host + "update_milestone.php";
    public static final String UPDATE_PROJECT = host + "update_project.php";
    public static final String UPDATE_TASK = host + "update_task.php";
    public static final String UPDATE_TAG = host + "update_tag.php";
    public static final String UPDATE_TASKLIST = host + "update_tasklist.php";
    /**
     * Read endpoints, ranging from plain lists to single-item details and per-project task counts.
     */
    public static final String GET_MILESTONES = host + "get_milestones.php";
    public static final String GET_PROJECTS = host + "get_projects.php";
    public static final String GET_TASKS = host + "get_tasks.php";
    public static final String GET_TAGS = host + "get_tags.php";
    public static final String GET_TASKLISTS = host + "get_tasklists.php";
    public static final String GET_PEOPLES = host + "get_peoples.php";
    public static final String GET_PROJECTDETAILS = host + "get_projectdetails.php";
    public static final String GET_MILESTONEDETAILS = host + "get_milestonedetails.php";
    public static final String GET_TASKCOUNTSBYPROJECT = host + "get_taskcountsbyproject.php";
    /**
     * Deletion endpoints for projects, milestones, tasks and task lists; requests have their own
     * DELETE_REQUEST at the end.
     */
    public static final String DELETE_PROJECT = host + "delete_project.php";
    public static final String DELETE_MILESTONE = host + "delete_milestone.php";
    public static final String DELETE_TASK = host + "delete_task.php";
    public static final String DELETE_TASKLIST = host + "delete_tasklist.php";
    public static final String GET_TASKBYSTATUS = host + "get_taskbystatus.php";
    public static final String GET_TASK_DETAILS = host + "get_task_details.php";
    public static final String GET_ACTIVITIES = host + "get_activities.php";
    /**
     * Name-check endpoints, one per kind of named item, continuing below with tags, categories and
     * clients.
     */
    public static final String CHECK_TASKNAME = host + "check_taskname.php";
    public static final String CHECK_MILESTONENAME = host + "check_milestonename.php";
    public static final String CHECK_PROJECTNAME = host + "check_projectname.php";
    public static final String CHECK_TASKLISTNAME = host + "check_tasklistname.php";
    public static final String CHECK_TAGNAME=host+"check_tagname.php";
    public static final String ADD_CATEGORY=host+"add_category.php";
    public static final String UPDATE_CATEGORY=host+"update_category.php";
    public static final String GET_CATEGORIES=host+"get_categories.php";
    public static final String CHECK_CATEGORYNAME=host+"check_categoryname.php";
    /**
     * The CLINET spelling is part of the constant names, so callers must use it as written, while
     * the script name is add_client.php.
     */
    public static final String ADD_CLINET=host+"add_client.php";
    public static final String UPDATE_CLINET=host+"update_client.php";
    public static final String GET_CLIENTS=host+"get_clients.php";
    public static final String CHECK_CLIENTNAME=host+"check_clientname.php";
    /**
     * Points at the Progressimages folder beside the api path rather than under host, so changing
     * host does not move it.
     */
    public static final String IMAGE="https://tasks.example/app/Progressimages/";
    /**
     * Request and task-workflow endpoints: requesting, accepting, rejecting, starting, stopping,
     * assigning, unassigning and completing tasks, plus request history and deletion.
     */
    public static final String GET_REQUESTS=host+"get_requests.php";
    public static final String GET_REQUESTS_DETAILS=host+"get_requestdetails.php";
    public static final String REQUEST_TASK=host+"task_request.php";
    public static final String REQUEST_UPDATE=host+"request_update.php";
    public static final String ACCEPT_TASK=host+"task_accept.php";
    public static final String REJECT_TASK=host+"task_reject.php";
    public static final String START_TASK=host+"task_start.php";
    public static final String STOP_TASK=host+"task_stop.php";
    public static final String ASSIGN_TASK=host+"task_assign.php";
    public static final String UNASSIGN_TASK=host+"task_unassign.php";
    public static final String COMPLETE_TASK=host+"task_complete.php";
    public static final String GET_REQUEST_HISTORY=host+"get_requesthistory.php";
    public static final String GET_EMPLOYEES=host+"get_employees.php";
    public static final String DELETE_REQUEST=host+"delete_request.php";
}
