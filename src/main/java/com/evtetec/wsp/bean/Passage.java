package com.evtetec.wsp.bean;

/**
 * One item of passages.json: a passage before and after it was improved.
 */
public class Passage {
    String before; //优化前
    String after;  //优化后

    public String getBefore() {
        return before;
    }

    public String getAfter() {
        return after;
    }
}
