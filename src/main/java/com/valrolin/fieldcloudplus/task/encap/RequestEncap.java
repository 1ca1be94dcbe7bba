/*
 * Holds twelve request fields as strings with getters and setters and no parsing, so dates, day
 * counts and status keep whatever format the server or store used. GetRequestDetails fills eight
 * of them from the response keys assignId, employeeId, status, reason, increasedays, datetime,
 * response and updateddatetime. taskName, taskId, requestfor and projectId stay null on that path.
 */
package com.valrolin.fieldcloudplus.task.encap;

/**
 * A request on a task assignment (an extension, a rejection), as stored in task_request.
 */
public class RequestEncap {
    private String taskName;
    private String taskId;
    private String assignid;
    private String employeeid;
    private String status;
    private String reason;
    private String requestfor;
    /**
     * Set from the response key "datetime"; GetRequestDetails is started with an assignid and
     * datetime pair that names the request.
     */
    private String requestdatetime;
    private String response;
    private String projectId;
    /**
     * A day count kept as text; nothing here converts or checks it, so any arithmetic on it needs
     * a parse first.
     */
    private String increasedays;
    /**
     * Separate from requestdatetime: GetRequestDetails fills it from the response key
     * updateddatetime.
     */
    private String updateddatetime;

    public RequestEncap() {
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAssignid() {
        return assignid;
    }

    public void setAssignid(String assignid) {
        this.assignid = assignid;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRequestfor() {
        return requestfor;
    }

    public void setRequestfor(String requestfor) {
        this.requestfor = requestfor;
    }

    public String getRequestdatetime() {
        return requestdatetime;
    }

    public void setRequestdatetime(String requestdatetime) {
        this.requestdatetime = requestdatetime;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getIncreasedays() {
        return increasedays;
    }

    public void setIncreasedays(String increasedays) {
        this.increasedays = increasedays;
    }

    public String getUpdateddatetime() {
        return updateddatetime;
    }

    public void setUpdateddatetime(String updateddatetime) {
        this.updateddatetime = updateddatetime;
    }
}
