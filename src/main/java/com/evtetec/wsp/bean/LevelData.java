package com.evtetec.wsp.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Progress of one level: how many of its total sentences are done, and the id of the sentence
 * that is shown next.
 */
public class LevelData extends LitePalSupport {
    int id;
    String level;    //难度等级
    int total;       //句子总数
    int nowprogress; //已完成数
    int sid;         //当前句子id

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNowprogress() {
        return nowprogress;
    }

    public void setNowprogress(int nowprogress) {
        this.nowprogress = nowprogress;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
