/*
 * Holds a note's title, description and date-time as plain strings with getters and setters;
 * nothing parses the date-time, so its format is whatever the caller stores.
 */
package com.valrolin.fieldcloudplus.task.encap;

/**
 * A note as stored in task_notes.
 */
public class Notes {
    private String title;
    private String description;
    private String datetime;

    public Notes() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
