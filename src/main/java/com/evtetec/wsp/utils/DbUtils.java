/*
 * Fills the database from two bundled JSON assets and derives one progress row per level. initFile
 * imports the words, then the sentences, then builds the levels. The levels must come last because
 * their totals and starting ids are read from the SentenceMaking rows just saved. Each import
 * first deletes its table's rows, so running it again replaces the data rather than duplicating
 * it.
 */
package com.evtetec.wsp.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtetec.wsp.bean.DicData;
import com.evtetec.wsp.bean.LevelData;
import com.evtetec.wsp.bean.SentenceMaking;

import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

/**
 * Imports the bundled data into the database on first launch.
 */
public class DbUtils {

    /**
     * Imports the words, then the sentences, then creates the ten levels from the sentences.
     */
    public static void initFile(Context context) {
        importEnglishWords(context);
        importSentence(context);
        initLevel();
    }

    private static boolean importEnglishWords(Context context){
        try {
            //删除现有单词表
            LitePal.deleteAll("DicData", "1=1");
            String data = Utils.conventStreamToString(context.getAssets().open("EnglishWords.json"));
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds DicData objects rather than
            // generic maps; each unsaved row then gets inserted and given a new id.
            List<DicData> gsonList = gson.fromJson(data, new TypeToken<List<DicData>>() {}.getType());
            for (int i = 0; i < gsonList.size(); i++) {
                gsonList.get(i).save();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean importSentence(Context context){
        try {
            //删除现有句子表
            LitePal.deleteAll("SentenceMaking", "1=1");
            String data = Utils.conventStreamToString(context.getAssets().open("sentence1.json"));
            Gson gson = new Gson();
            List<SentenceMaking> gsonList = gson.fromJson(data, new TypeToken<List<SentenceMaking>>() {}.getType());
            for (int i = 0; i < gsonList.size(); i++) {
                gsonList.get(i).save();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean initLevel(){
        // Levels are numbered 1 to 10 and stored as text, which matches the quoted level='n'
        // filter used to count and locate their sentences.
        for (int j = 1; j <=10; j++) {
            LevelData levelData=new LevelData();
            levelData.setLevel(""+j);
            levelData.setTotal(getLevelCount(j));
            levelData.setNowprogress(0);
            // Every level needs at least one sentence, because getLevelFirst calls getId on the
            // first match and that match is null for an empty level.
            levelData.setSid(getLevelFirst(j));
            levelData.save();
        }
        return true;
    }
    private static int getLevelCount(int n){
        return LitePal.where("level='"+n+"'").count(SentenceMaking.class);
    }
    private static int getLevelFirst(int n){
        return LitePal.where("level='"+n+"'").findFirst(SentenceMaking.class).getId();
    }
}
