package com.evtetec.wsp.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One row of the word list imported from EnglishWords.json. Grade "sl" marks a sixth-grade word.
 */
public class DicData extends LitePalSupport {
    String word;  //单词
    String cn;    //中文释义
    String grade; //年级

    public String getWord() {
        return word;
    }

    public String getCn() {
        return cn;
    }

    public String getGrade() {
        return grade;
    }
}
