/*
 * Runs a two-option translation quiz over the entries in sentchoice.json: each entry shows a
 * sentence with its correct and wrong translations placed in random order across two cards.
 * Tapping a card compares its text with the correct translation and colours the card green or red.
 * A right answer starts showNex, which after one second clears the colours and moves to the next
 * entry. The previous and next buttons and showNex all save the new index under "sentence_choice"
 * before calling loadIndex, so the screen reopens at the last question reached; loadIndex itself
 * only redraws and never saves.
 */
package com.evtetec.wsp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.evtetec.wsp.bean.SentenceChoice;
import com.evtetec.wsp.utils.Utils;

import java.util.List;
import java.util.Random;

public class SentenceChoiceActivity extends AppCompatActivity {
    TextView mTextSentence;
    TextView mTextCh1;
    TextView mTextCh2;
    Toolbar mToolBar;
    CardView mCardCh1;
    CardView mCardCh2;
    Button mBtnPre;
    Button mBtnNext;

    /**
     * Filled once by loadData; the bound checks in the buttons and in showNex rely on its size.
     */
    List<SentenceChoice> mList;
    SentenceChoice mSentenceChoice;

    /**
     * Zero-based position of the question on screen.
     */
    private int mCIndex;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, SentenceChoiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_choice);

        mToolBar = findViewById(R.id.toolbar);
        mTextSentence = findViewById(R.id.text_sentences);
        mTextCh1 = findViewById(R.id.text_ch1);
        mTextCh2 = findViewById(R.id.text_ch2);
        mCardCh1 = findViewById(R.id.card_ch1);
        mCardCh2 = findViewById(R.id.card_ch2);
        mBtnPre = findViewById(R.id.btn_pre);
        mBtnNext = findViewById(R.id.btn_nex);


        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mCIndex = App.getApp().getInt("sentence_choice", 0);
        // Runs before loadIndex, since loadIndex reads mList for the title and the entry.
        loadData();
        loadIndex(mCIndex);

        mCardCh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is judged by text rather than by card, because loadIndex may put the
                // correct translation on either card. A wrong tap only turns the card red, so the
                // question stays and another tap is allowed.
                if (mTextCh1.getText().equals(mSentenceChoice.getRch())) {
                    mCardCh1.setBackgroundColor(Color.GREEN);
                    showNex();
                } else {
                    mCardCh1.setBackgroundColor(Color.RED);
                }
            }
        });
        mCardCh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTextCh2.getText().equals(mSentenceChoice.getRch())) {
                    mCardCh2.setBackgroundColor(Color.GREEN);
                    showNex();
                } else {
                    mCardCh2.setBackgroundColor(Color.RED);
                }
            }
        });
        mBtnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks before moving, so the index never goes negative; at 0 only a toast
                // appears.
                if (mCIndex == 0) {
                    Toast.makeText(SentenceChoiceActivity.this, "已经到顶了", Toast.LENGTH_SHORT).show();
                } else {
                    mCIndex--;
                    App.getApp().saveInt("sentence_choice", mCIndex);
                    loadIndex(mCIndex);
                }
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 8 questions, index 7 is the last; pressing next there shows a toast and
                // leaves the index unchanged.
                if (mCIndex >= mList.size()-1) {
                    Toast.makeText(SentenceChoiceActivity.this, "已经最后一题了", Toast.LENGTH_SHORT).show();
                } else {
                    mCIndex++;
                    App.getApp().saveInt("sentence_choice", mCIndex);
                    loadIndex(mCIndex);
                }
            }
        });
    }

    private void loadData() {
        Gson gson = new Gson();
        mList = gson.fromJson(Utils.loadString(this, "sentchoice.json"), new TypeToken<List<SentenceChoice>>() {
        }.getType());
    }
    private void loadIndex(int i){
        getSupportActionBar().setTitle("译文选择    "+(i+1)+"/"+mList.size());
        mSentenceChoice = mList.get(i);
        mTextSentence.setText(mSentenceChoice.getSentences());
        // A fresh coin toss on every load, so revisiting a question may swap its cards.
        if (new Random().nextBoolean()) {
            mTextCh1.setText(mSentenceChoice.getRch());
            mTextCh2.setText(mSentenceChoice.getWch());
        } else {
            mTextCh2.setText(mSentenceChoice.getRch());
            mTextCh1.setText(mSentenceChoice.getWch());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showNex() {
        // Moves on only from the question answered, so a second tap or a button press within the
        // delay skips none.
        final int index = mCIndex;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread once the 1000 ms delay has passed. The colours are reset
                // even when the index does not move.
                Toast.makeText(SentenceChoiceActivity.this, "恭喜,答对了!", Toast.LENGTH_SHORT).show();
                mCardCh1.setBackgroundColor(Color.WHITE);
                mCardCh2.setBackgroundColor(Color.WHITE);
                // On the last question the size check fails, so it stays on screen with both cards
                // white again.
                if (index == mCIndex && mCIndex < mList.size()-1) {
                    mCIndex++;
                    App.getApp().saveInt("sentence_choice", mCIndex);
                    loadIndex(mCIndex);
                }
            }
        },1000);

    }
}
