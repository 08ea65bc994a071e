package com.evtetec.wsp.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One sentence of the sentence-making game, imported from sentence1.json. ens holds the English
 * words separated by single spaces; the sentences of one level have consecutive ids.
 */
public class SentenceMaking extends LitePalSupport {
    int id;
    String ens;   //英文句子
    String cns;   //中文提示
    String level; //难度等级

    public int getId() {
        return id;
    }

    public String getEns() {
        return ens;
    }

    public String getCns() {
        return cns;
    }
}
