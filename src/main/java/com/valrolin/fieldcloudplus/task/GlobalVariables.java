/*
 * Application object that keeps one project id in memory; the value is lost when the process ends.
 */
package com.valrolin.fieldcloudplus.task;

import androidx.multidex.MultiDexApplication;

public class GlobalVariables extends MultiDexApplication
{
    String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
