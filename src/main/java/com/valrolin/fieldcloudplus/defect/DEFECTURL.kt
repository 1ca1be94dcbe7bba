/*
 * Holds the server addresses for defect features as compile-time string constants. Every endpoint
 * except IMAGE is the private base path joined to a script name, so moving the API means editing
 * only that base path.
 */
package com.valrolin.fieldcloudplus.defect

object DEFECTURL {

    /**
     * Being const, this must stay a plain literal so that each concatenation below can also be
     * folded into a constant when compiled.
     */
    private const val host = "https://server.example/original_new_k_Portal/App_developing/api/defect/"

    /**
     * Not built from host, so changing the API base leaves image addresses where they were.
     */
    const val IMAGE = "https://server.example/Portal//"

    const val GET_FACILITIES = host + "get_facilities.php"
    const val GET_KITCHENS = host + "get_kitchens.php"
    const val GET_EQUIPMENTS = host + "get_equipments.php"
    const val GET_DEFECT_SUB_TYPES = host + "get_defect_sub_types.php"
    const val GET_DEFECT_REPORTS_PAGED = host + "get_defect_reports_paged.php"

    const val ADD_DEFECT = host + "defect_add_email.php"

    const val GET_DEFECT_REPORTS = host + "get_defect_reports.php"

    const val ADD_DEFECT_IMAGE = host + "defect_add_image.php"
    const val GET_DEFECT_IMAGES = host + "defect_get_images.php"
    const val DEFECT_IMAGE_DELETE = host + "defect_delete_image.php"

    const val DEFECT_APPROVE = host + "defect_approve.php"
    const val DEFECT_REJECT = host + "defect_reject.php"

    const val DEFECT_PRE_CLOSE = host + "defect_pre_close.php"
    const val DEFECT_CLOSE = host + "defect_close.php"

    const val DEFECT_ACCEPT = host + "defect_accept.php"
    const val DEFECT_COMPLETE = host + "defect_complete.php"

    const val DEFECT_RE_SUBMIT = host + "defect_resubmit.php"

    const val DEFECT_WORK_REPORT = host + "defect_work_report.php"

    const val DEFECT_CHECK_AMOUNT = host + "defect_check_amount.php"

    const val DEFECT_PETTYCASH_LIST = host + "defect_pettycash.php"
    const val DEFECT_PETTYCASH_SUMMARY = host + "defect_pettycash_summary.php"
}
