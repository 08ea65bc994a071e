/*
 * Runs a sentence-building game. An English sentence for the current difficulty level is split
 * into words and shown shuffled in the bottom row, and the user taps the words in sentence order
 * to build the top row. Level state comes from the LitePal LevelData row for the level passed in
 * the intent: its sid names the SentenceMaking row to show, and its nowprogress and total track
 * the position within the level. nextSentence and preSentence move both counters together and save
 * the row before loadSentence redraws, and finishing a level offers the next one, up to level 10.
 * Wrong taps fill a progress bar of ten before an error dialog appears.
 */
package com.evtetec.wsp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.evtetec.wsp.R;
import com.evtetec.wsp.adapter.SentenceMakingAdapter;
import com.evtetec.wsp.bean.LevelData;
import com.evtetec.wsp.bean.SentenceMaking;
import com.evtetec.wsp.utils.Utils;
import com.king.base.adapter.HolderRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SentenceMakingActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView mRecyclerTop;
    RecyclerView mRecyclerBottom;
    Button mBtnPre;
    Button mBtnNext;
    ProgressBar mProgressBar;


    /**
     * Wrong taps allowed before the error dialog; also the progress bar's maximum.
     */
    int mMaxTimes = 10;
    /**
     * Wrong taps on the current sentence; loadSentence resets it to 0.
     */
    int mTimes = 0;

    SentenceMakingAdapter mTopAdapter;
    SentenceMakingAdapter mBottomAdapter;
    LevelData mLevelData;
    SentenceMaking mSentenceMaking;
    /**
     * Words of the sentence, read by position to find the word expected next.
     */
    List<String> mOriginalList;
    /**
     * Words placed correctly so far, shown in the top row; initTop makes a new list for each
     * sentence.
     */
    List<String> mCurentList;

    public static void toActivity(Context context, String level) {
        Intent intent = new Intent(context, SentenceMakingActivity.class);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentencemaking);
        mRecyclerTop = findViewById(R.id.recyler_top);
        mRecyclerBottom = findViewById(R.id.recyler_bottom);
        mProgressBar = findViewById(R.id.progressBar);
        mBtnPre = findViewById(R.id.btn_pre);
        mBtnNext = findViewById(R.id.btn_nex);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mProgressBar.setMax(mMaxTimes);

        // The level row must be loaded before loadSentence, which reads its sid and counters.
        initLevelData(getIntent().getStringExtra("level"));
        loadSentence();
        mBtnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preSentence();
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextSentence();
            }
        });

    }

    private void loadSentence() {
        // For example, level "2" with 3 of 20 done gives a title ending in 3/20.
        getSupportActionBar().setTitle("难度:" + mLevelData.getLevel() + " 进度:" + mLevelData.getNowprogress() + "/" + mLevelData.getTotal());

        // Each new sentence starts with an empty error bar.
        mTimes = 0;
        setProgress();
        mOriginalList = new ArrayList<>();
        // A finished level's sid is one past its last sentence, so that sentence is shown again.
        int sid = mLevelData.getNowprogress() < mLevelData.getTotal() ? mLevelData.getSid() : mLevelData.getSid() - 1;
        // Looks the sentence up by primary key, using a query built from the integer sid.
        mSentenceMaking = LitePal.where("id=" + sid).findFirst(SentenceMaking.class);
        String[] strings = mSentenceMaking.getEns().split(" ");
        for (int i = 0; i < strings.length; i++) {
            mOriginalList.add(strings[i]);
        }
        List<String> lists = Utils.randomList(mOriginalList);
        for (int i = 0; i < strings.length; i++) {
            mOriginalList.add(strings[i]);
        }
        // Shows the shuffled words; taps never remove a word from this row, so a word can be
        // tapped again.
        mBottomAdapter = new SentenceMakingAdapter(this, lists);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        mRecyclerBottom.setLayoutManager(chipsLayoutManager);
        mRecyclerBottom.setAdapter(mBottomAdapter);
        mBottomAdapter.setOnItemClicklistener(new HolderRecyclerAdapter.OnItemClicklistener() {
            @Override
            public void onItemClick(View view, int position) {
                // A finished sentence takes no more words, e.g. after its dialog is closed with Back.
                if (mCurentList.size() == mOriginalList.size()) {
                    return;
                }
                String word = mBottomAdapter.getListData().get(position);
                if (word.equals(mOriginalList.get(mCurentList.size()))) {
                    mCurentList.add(word);
                    if (mCurentList.size() == mOriginalList.size()) {
                        showSuccess();
                    }
                } else {
                    // The first ten wrong taps each fill the bar by one. From the eleventh wrong
                    // tap on, each one shows the error dialog instead, and the sentence can still
                    // be finished.
                    if (mTimes < mMaxTimes) {
                        mTimes++;
                        setProgress();
                    } else {
                        showErro();
                    }
                }

                // Redraws the top row after every tap, right or wrong.
                mTopAdapter.notifyDataSetChanged();
            }
        });
        initTop();
    }

    private void initTop() {
        // A new empty list for each sentence, so the completion check in the click handler starts
        // over.
        mCurentList = new ArrayList<>();
        mTopAdapter = new SentenceMakingAdapter(this, mCurentList);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        mRecyclerTop.setLayoutManager(chipsLayoutManager);

        mRecyclerTop.setAdapter(mTopAdapter);
    }

    private void setProgress() {
        mProgressBar.setProgress(mTimes);
    }

    /**
     * Only informs: dismissing it leaves the sentence and the error counter unchanged.
     */
    private void showErro() {
        new AlertDialog.Builder(this).setTitle("错误").setMessage("超过了错误次数!").setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void showSuccess() {
        // Its button advances through nextSentence, which also saves the progress.
        new AlertDialog.Builder(this).setTitle("恭喜").setMessage("本题已完成!").setPositiveButton("下一题", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                nextSentence();
            }
        }).show();
    }

    private void showNextLevel() {

        new AlertDialog.Builder(this).setTitle("恭喜").setMessage("本难度关卡全部完成!").setPositiveButton("下一难度", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Levels are stored as numeric strings: "3" moves to "4", and at 10 the game-over
                // dialog is shown instead.
                int level = Integer.parseInt(mLevelData.getLevel());
                if (level < 10) {
                    level++;
                    // Loads the next level's row, which carries its own saved counters.
                    initLevelData("" + level);
                    loadSentence();
                } else {
                    gameOver();
                }

            }
        }).show();
    }

    private void gameOver() {
        new AlertDialog.Builder(this).setTitle("恭喜").setMessage("全部难度已完成!").setPositiveButton("下一难度", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void initLevelData(String level) {
        mLevelData = LitePal.where("level=?", level).findFirst(LevelData.class);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared first because this runs each time the menu is prepared; without it, the items
        // would be added again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_sentencemaking, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_tip) {
            showTip();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showTip() {
        // Shows the Chinese text of the sentence on screen as a hint.
        new AlertDialog.Builder(this).setTitle("中文提示").setMessage(mSentenceMaking.getCns()).setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void nextSentence() {
        // Progress stops at the total, so a finished level's sid stays one past its last sentence.
        if (mLevelData.getNowprogress() < mLevelData.getTotal()) {
            mLevelData.setNowprogress(mLevelData.getNowprogress() + 1);
            mLevelData.setSid(mLevelData.getSid() + 1);
            mLevelData.save();
        }
        // Once progress reaches total, for example 20 of 20, the level-complete dialog is shown
        // instead of another sentence.
        if (mLevelData.getNowprogress() < mLevelData.getTotal()) {
            loadSentence();
        } else {
            showNextLevel();
        }
    }

    private void preSentence() {
        // At progress 0 there is nothing earlier in this level, so nothing changes.
        if (mLevelData.getNowprogress()-1<0){
            return;
        }
        // Moves both counters back together so sid stays in step with progress, then saves the
        // row.
        mLevelData.setNowprogress(mLevelData.getNowprogress() - 1);
        mLevelData.setSid(mLevelData.getSid() - 1);
        mLevelData.save();
        if (mLevelData.getNowprogress() < mLevelData.getTotal()) {
            loadSentence();
        } else {
            showNextLevel();
        }
    }

}
