/*
 * Shows one passage at a time from the bundled passages.json, with its text before and after
 * optimisation, and lets the user step through the list and reveal the optimised version. onCreate
 * reads the last saved position, loads the whole list once through loadData, and then displays
 * that entry with setData. The buttons move mCindex and call setData again. setData is the only
 * place the position is written back, so the stored index always names the last passage displayed.
 */
package com.evtetec.wsp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtetec.wsp.App;
import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.Passage;
import com.evtetec.wsp.utils.Utils;

import java.util.List;

/**
 * 语篇优化
 */
public class PassageActivity extends AppCompatActivity {

    /**
     * Parsed once in loadData before any setData call; every bound check reads its size.
     */
    List<Passage> mList;
    CardView mCardAfter;
    Toolbar mToolBar;
    TextView mTextAfter;
    TextView mTextBefore;
    Button mBtnShow;
    Button mBtnPre;
    Button mBtnNext;
    Passage mPassage;
    /**
     * Zero-based position in mList, restored from and saved to the "sp_passage_index" preference.
     */
    private int mCindex;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, PassageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passage);

        mToolBar = findViewById(R.id.toolbar);
        mTextAfter = findViewById(R.id.text_after);
        mTextBefore = findViewById(R.id.text_before);
        mCardAfter = findViewById(R.id.card_after);
        mBtnShow = findViewById(R.id.btn_show);
        mBtnPre = findViewById(R.id.btn_pre);
        mBtnNext = findViewById(R.id.btn_nex);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mCindex = App.getApp().getInt("sp_passage_index", 0);
        // Must run before setData, which reads mList for both the title and the entry.
        loadData();
        setData(mCindex);

        mBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the optimised card; setData hides it again whenever another passage is
                // shown.
                if (mCardAfter.getVisibility() == View.GONE) {
                    mCardAfter.setVisibility(View.VISIBLE);
                } else {
                    mCardAfter.setVisibility(View.GONE);
                }
            }
        });
        mBtnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first and then clamps: at index 0 the value becomes -1, is reset to
                // 0, and only a toast appears, with no reload.
                mCindex--;
                if (mCindex < 0) {
                    mCindex = 0;
                    Toast.makeText(PassageActivity.this, "已经到顶了", Toast.LENGTH_SHORT).show();
                } else {
                    setData(mCindex);
                }

            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern upward: with 5 passages, pressing next at index 4 gives 5, which is
                // clamped back to 4 with a toast.
                mCindex++;
                if (mCindex > mList.size() - 1) {
                    mCindex = mList.size() - 1;
                    Toast.makeText(PassageActivity.this, "已经最后一个了", Toast.LENGTH_SHORT).show();
                } else {
                    setData(mCindex);
                }
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void loadData() {
        Gson gson = new Gson();


        mList = gson.fromJson(Utils.loadString(this, "passages.json"), new TypeToken<List<Passage>>() {
        }.getType());

    }

    private void setData(int index) {
        // The title counts from one, so index 0 of 5 reads 1/5.
        getSupportActionBar().setTitle("语篇优化    " + (index + 1) + "/" + mList.size());
        mCardAfter.setVisibility(View.GONE);
        // Saved on every display, so reopening the screen resumes at this passage.
        App.getApp().saveInt("sp_passage_index", index);
        mPassage = mList.get(index);
        mTextBefore.setText("优化前:\n" + mPassage.getBefore());
        mTextAfter.setText("优化后:\n" + mPassage.getAfter());
    }
}
