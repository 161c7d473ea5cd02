/*
 * Serializable model of a community reply with a name and content. CommunityDetailData and
 * CommunityReplyListResult keep these in lists.
 */
package com.example.wisekindergarten.model;

import java.io.Serializable;

public class CommunityCommentData extends BaseModel implements Serializable {

    private String replyName;
    private String replayContent;


    /**
     * Reads replyName, so the name accessors do not match the field's name.
     */
    public String getName() {
        return this.replyName;
    }

    public String getReplayContent() {
        return replayContent;
    }
    public void setName(String replyName) {
        this.replyName = replyName;
    }

    public void setReplayContent(String replyContent) {
        this.replayContent = replyContent;
    }
}
