/*
 * Central registry of server endpoint addresses for the service screens: each endpoint constant
 * joins the private base host with a script name, while the image base addresses are standalone
 * literals.
 */
package com.valrolin.fieldcloudplus.service.others;

public class SERVICEURL {

    private static final String local_host = "http://10.0.2.2/proxpert/";
    /**
     * Changing this base moves every endpoint built from it at once, but not the image addresses
     * below.
     */
    private static final String host = "http://fieldapp.example/client_app/App_developing/api/service/";
    /**
     * These image bases do not use host, so they must be edited on their own when the server
     * moves.
     */
    public static final String IMAGE = "http://fieldapp.example/client/App/workreportimages/";
    public static final String EXPENSE_IMAGE = "http://fieldapp.example/client/App/expenseimages/";
    public static final String ANSWERIMAGE = "http://fieldapp.example/client/App/fieldcloudimages/";


    /**
     * Endpoints for expenses and work reports; like every constant below, each is host followed by
     * a script name, so renaming a server script means changing only that suffix here.
     */
    public static final String INSERT_EXPENSE = host + "insert_expense.php";
    public static final String INSERT_WORKREPORT = host +"insert_workreport.php";
    public static final String GET_EXPENSELSIT = host + "get_expenselist.php";
    public static final String GET_REPORTHISTORY = host + "get_reporthistory.php";
    public static final String GET_REPORTINFO = host + "get_reportinfo.php";

    /**
     * Inspection, ticket, combination and spare endpoints follow the same host-plus-script
     * pattern.
     */
    public static final String START_INSPECTION = host + "start_inspection.php";
    public static final String ADD_INSPECTION = host + "add_inspection.php";
    public static final String GET_INSPECTIONS = host + "aravind_get_inspections_check.php";
    public static final String GET_FORM_DATA = host + "get_form_data.php";
    public static final String INSERT_ANSWERS = host + "aravind_insert_answers_check.php";
    public static final String GET_ANSWERS = host + "aravind_get_answers_check.php";
    public static final String GET_PRE_QUESTION_DATA = host +"get_pre_question_data.php";
    public static final String GET_CORRECTIVE = host+ "get_corrective.php";
    public static final String GET_TICKETS = host +"get_tickets.php";
    public static final String UPDATE_TICEKT = host+"update_ticket.php";
    public static final String GET_PRODUCT_COMBINATIONS = host + "get_product_combinations.php";
    public static final String GET_SERVICE_COMBINATIONS = host +"get_service_combinations.php";
    public static final String GET_SPARES = host+"get_spares.php";
    public static final String GET_TICKETDETAILS = host + "get_ticketdetails.php";
    public static final String UPDATE_COMPLETED = host +"complete_assign.php";
    public static final String GET_TICKETSFOREXPENSE = host +"get_ticketsforexpense.php";
    public static final String GET_HISTORY=host+"get_history.php";

}
