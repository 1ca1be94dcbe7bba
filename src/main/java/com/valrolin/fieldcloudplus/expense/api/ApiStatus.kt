package com.valrolin.fieldcloudplus.expense.api

/**
 * HTTP failures that BaseActivity.apiLaunch names to the user; CONNECT_ERROR stands for a refused
 * connection, which has no HTTP code.
 */
enum class ApiStatus(val code: Int, val message: String) {
    UNAUTHORIZED_ACCESS(401, "Unauthorized access"),
    SERVER_NOT_FOUND(404, "Server not found"),
    TIMEOUT_ERROR(408, "Request timed out"),
    INTERNAL_SERVER_ERROR(500, "Internal server error"),
    SERVICE_UNAVAILABLE(503, "Service unavailable"),
    CONNECT_ERROR(-1, "Unable to connect to the server")
}
