/*
 * Integer ids that choose which fragment ContentActivity hosts.
 */
package com.evtetec.wsp;

public class Constans {
    //fragment布局常量
    public final static int fragment_sentence =1,
            fragment_wordserach = 2,
            fragment_irregularverbs = 3,
            fragment_web = 4;
}
