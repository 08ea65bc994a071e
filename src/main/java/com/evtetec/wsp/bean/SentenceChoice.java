/*
 * Plain mutable holder with getters and setters; its package-private fields stay null until set.
 */
package com.evtetec.wsp.bean;

public class SentenceChoice {
    String sentences; //问题
    String rch;       //正确答案
    String wch;       //错误答案

    public String getSentences() {
        return sentences;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public String getRch() {
        return rch;
    }

    public void setRch(String rch) {
        this.rch = rch;
    }

    public String getWch() {
        return wch;
    }

    public void setWch(String wch) {
        this.wch = wch;
    }
}
