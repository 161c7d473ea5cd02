/*
 * Serializable model of one comment that holds the commenter's name, content and time as strings.
 * ClassDynamicData keeps these objects in its replayList.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

public class CommentData extends BaseModel implements Serializable {
    private String name;
    private String replayContent;
    /**
     * Kept as the raw string given to setReplayTime; nothing here parses it.
     */
    private String replayTime;

    public String getName() {
        return this.name;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public String getReplayTime() {
        return replayTime;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public void setReplayTime(String replayTime) {
        this.replayTime = replayTime;
    }

}
