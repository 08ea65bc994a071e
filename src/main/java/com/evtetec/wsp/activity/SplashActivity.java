package com.evtetec.wsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtetec.wsp.MainActivity;
import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.DicData;
import com.evtetec.wsp.bean.LevelData;
import com.evtetec.wsp.bean.SentenceMaking;
import com.evtetec.wsp.dialog.YSDialog;
import com.evtetec.wsp.utils.DbUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import jonathanfinerty.once.Once;

import org.litepal.LitePal;

/**
 * Splash screen shown for at least 3 seconds. On first launch the privacy dialog must be accepted
 * before any data is loaded.
 */
public class SplashActivity extends AppCompatActivity {

    private boolean isCommplete=false;
    private boolean canStart=false;
    /**
     * Opens MainActivity on the second message, and only once data is ready. One message comes
     * from the 3s timer and one from initData. Either can arrive first; the first one only sets
     * canStart.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isCommplete){
                if (canStart)
                    startActivity();
                else
                    canStart=true;
            }else {
                canStart=true;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Cancelling the dialog finishes without loading. The 3s timer still fires but only sets
        // canStart.
        if(!Once.beenDone("ys")) {
            //第一次启动
            YSDialog ysDialog=new YSDialog(this);
            ysDialog.setOnDialogClickListener(new YSDialog.OnDialogClickListener() {
                @Override
                public void onCancel(View view) {
                    finish();
                }

                @Override
                public void onOk(View view) {
                    initData();
                }
            });
            ysDialog.show();
        }else {
            initData();
        }
        //最短展示3s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        },3000);


    }

    private void startActivity(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
    private void initData() {
        // On first load MainActivity opens after a fixed 5s rather than through mHandler, because
        // isCommplete is never set on this path.
        if (!Once.beenDone("loaddata")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity();
                }
            },5000);
            // This runs on the main thread before markDone, so "loaddata" is only marked if
            // initFile returns normally.
            DbUtils.initFile(this);
            Once.markDone("loaddata");
        }else {
            isCommplete=true;
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Replaces every DicData row with the asset contents. Returns false only when the asset cannot
     * be opened.
     */
    private boolean importEnglishWords(){
        try {
            //删除现有单词表
            LitePal.deleteAll("DicData", "1=1");
            String data = conventStreamToString(this.getAssets().open("EnglishWords.json"));
            Gson gson = new Gson();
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

    private boolean importSentence(){
        try {
            //删除现有句子表
            LitePal.deleteAll("SentenceMaking", "1=1");
            String data = conventStreamToString(this.getAssets().open("sentence1.json"));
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

    /**
     * Creates one LevelData row for each of levels 1 to 10, each with zero progress. Every level
     * needs at least one SentenceMaking row, because getLevelFirst reads the id of the first
     * match.
     */
    private boolean initLevel(){
        for (int j = 1; j <=10; j++) {
            LevelData levelData=new LevelData();
            levelData.setLevel(""+j);
            levelData.setTotal(getLevelCount(j));
            levelData.setNowprogress(0);
            levelData.setSid(getLevelFirst(j));
            levelData.save();
        }
        return true;
    }
    private int getLevelCount(int n){
        return LitePal.where("level='"+n+"'").count(SentenceMaking.class);
    }
    private int getLevelFirst(int n){
        return LitePal.where("level='"+n+"'").findFirst(SentenceMaking.class).getId();
    }
    /**
     * 把流转换成String
     */
    public String conventStreamToString(InputStream is){
        // Line breaks are dropped. A read error returns whatever text was read before it.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        try{
            while ((line = bufferedReader.readLine()) != null){
                stringBuilder.append(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try{
                is.close();
                bufferedReader.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

}
