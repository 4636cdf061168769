/*
 * Read-only holder for one comment of the lists wrapped by HttpWelfareResult, with its picture
 * list and its vote and reply counts kept as strings. Identity rests on the comment ID alone:
 * equals and hashCode both use comment_ID, so two objects for the same comment count as one in
 * hash-based collections.
 */
package com.beldevex.alina.data.model.photo.welfare;

import java.util.List;

/**
 * 煎蛋 comment: {"comment_ID", "comment_author", "comment_date", "text_content", "pics",
 * "vote_positive", "vote_negative", "sub_comment_count"}
 */
public class WelfareBean {

    private String comment_ID;
    private String comment_author;
    private String comment_date;
    private String text_content;
    private List<String> pics;
    private String vote_positive;
    private String vote_negative;
    private String sub_comment_count;

    public String getComment_ID() {
        return comment_ID;
    }

    public String getComment_author() {
        return comment_author;
    }

    public String getComment_date() {
        return comment_date;
    }

    public String getText_content() {
        return text_content;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getVote_positive() {
        return vote_positive;
    }

    public String getVote_negative() {
        return vote_negative;
    }

    public String getSub_comment_count() {
        return sub_comment_count;
    }

    /**
     * One comment, one entry: WelfareListFragment drops repeated comments through a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        // A null ID equals only the same instance, so entries without an ID are never merged with
        // each other even though they share hash 0.
        return this == o || o instanceof WelfareBean && comment_ID != null
                && comment_ID.equals(((WelfareBean) o).comment_ID);
    }

    @Override
    public int hashCode() {
        return comment_ID == null ? 0 : comment_ID.hashCode();
    }
}
