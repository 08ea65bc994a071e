/*
 * Shows the splash layout, gates first launch on the consent dialog, then opens MainActivity after
 * a three-second minimum and data loading. mHandler works as a two-message latch: the timer posted
 * in onCreate and initData each send message 1, and MainActivity starts only when a message finds
 * canStart already set and isCommplete true. On the first data load, DbUtils.initFile runs and a
 * separate five-second delay starts MainActivity instead of the latch.
 */
package com.evtetec.wsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetec.wsp.MainActivity;
import com.evtetec.wsp.R;
import com.evtetec.wsp.dialog.YSDialog;
import com.evtetec.wsp.utils.DbUtils;

import jonathanfinerty.once.Once;

public class SplashActivity extends AppCompatActivity {

    private boolean isCommplete=false;
    private boolean canStart=false;
    /**
     * Either order works: if the timer arrives first it only sets canStart, and initData's message
     * then starts MainActivity; if initData's arrives first, the timer's message starts it.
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
        // YSDialog marks "ys" on OK, so the dialog keeps appearing on each launch until the user
        // accepts it once; cancelling finishes the splash.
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
        if (!Once.beenDone("loaddata")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity();
                }
            },5000);
            DbUtils.initFile(this);
            // markDone follows initFile, so an exception from initFile leaves the flag unset and
            // the load runs again on the next launch.
            Once.markDone("loaddata");
        }else {
            isCommplete=true;
            mHandler.sendEmptyMessage(1);
        }
    }

}
