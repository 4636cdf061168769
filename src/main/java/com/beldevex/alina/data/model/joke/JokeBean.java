/*
 * Read-only holder for one joke from the response; with no setters or constructor arguments, its
 * fields are filled only by JSON mapping by field name.
 */
package com.beldevex.alina.data.model.joke;

/**
 * 聚合 笑话: {"content", "hashId", "unixtime", "updatetime"}
 */
public class JokeBean {

    private String content;
    private String hashId;
    private long unixtime;
    private String updatetime;

    public String getContent() {
        return content;
    }

    public String getHashId() {
        return hashId;
    }

    public long getUnixtime() {
        return unixtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
