/*
 * Task status constants; status() returns each one's lowercase text, such as "late" for LATE.
 */
package com.valrolin.fieldcloudplus.task.enums;

public enum TaskEnum {
    ACTIVE("active"),
    LATE("late"),
    NEW("new"),
    COMPLETED("completed"),
    UPCOMING("upcoming");

    private String status;

    TaskEnum(String status)
    {
        this.status=status;
    }

    public String status()
    {
        return this.status;
    }
}
