/*
 * Holds one irregular verb as plain fields: base form, past tense, past participle, meaning and a
 * type string such as ABC. The fields are read through getters and have no setters.
 */
package com.evtetec.wsp.bean;

/**
 * One row of irreverbs.json.
 */
public class IrregularVerbs {
    String verb;    //原形
    String pastt;   //过去式
    String pastp;   //过去分词
    String meaning; //词义
    String type;    //类型

    public String getVerb() {
        return verb;
    }

    public String getPastt() {
        return pastt;
    }

    public String getPastp() {
        return pastp;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getType() {
        return type;
    }
}
