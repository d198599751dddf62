/*
 * Holds one task: id, name, content text, a time string and an int status code, with plain getters
 * and setters and Java serialization support.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Task. st: 0 not started, 1 running, 2 finished.
 */
public class TaskEntity implements Serializable {
    private String id;
    private String taskName;
    private String taskContent;
    private String taskTime;
    /**
     * Defaults to 0 on a new instance, which is the not-started code, so a task whose status was
     * never set reads as not started.
     */
    private int st;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }
}
