package com.evtetec.wsp.bean;

import java.util.List;

/**
 * The iciba dictionary API's JSON answer, as DicSearchActivity reads it. An empty word_name means
 * the word was not found.
 */
public class KingEnDicRequest {
    String word_name;
    List<Symbols> symbols;
    Exchange exchange;

    public String getWord_name() {
        return word_name;
    }

    public List<Symbols> getSymbols() {
        return symbols;
    }

    public Exchange getExchange() {
        return exchange;
    }

    /**
     * Phonetics, their mp3 addresses and the meanings by part of speech.
     */
    public static class Symbols {
        String ph_en;
        String ph_am;
        String ph_en_mp3;
        String ph_am_mp3;
        List<Parts> parts;

        public String getPh_en() {
            return ph_en;
        }

        public String getPh_am() {
            return ph_am;
        }

        public String getPh_en_mp3() {
            return ph_en_mp3;
        }

        public String getPh_am_mp3() {
            return ph_am_mp3;
        }

        public List<Parts> getParts() {
            return parts;
        }
    }

    public static class Parts {
        String part;
        List<String> means;

        public String getPart() {
            return part;
        }

        public List<String> getMeans() {
            return means;
        }
    }

    /**
     * Word forms; a list is empty where the form does not apply.
     */
    public static class Exchange {
        List<String> word_pl;
        List<String> word_past;
        List<String> word_done;
        List<String> word_ing;
        List<String> word_third;
        List<String> word_er;
        List<String> word_est;

        public List<String> getWord_pl() {
            return word_pl;
        }

        public List<String> getWord_past() {
            return word_past;
        }

        public List<String> getWord_done() {
            return word_done;
        }

        public List<String> getWord_ing() {
            return word_ing;
        }

        public List<String> getWord_third() {
            return word_third;
        }

        public List<String> getWord_er() {
            return word_er;
        }

        public List<String> getWord_est() {
            return word_est;
        }
    }
}
