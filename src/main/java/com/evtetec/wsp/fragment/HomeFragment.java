/*
 * Home screen that turns each of six cards into a navigation button. initUI looks up the cards and
 * registers the fragment itself as their click listener, and onClick then switches on the clicked
 * view's id. Two cards open ContentActivity with a Constans key that picks what it shows. One
 * starts LevelSelectActivity directly, and the rest go through each target activity's own
 * toActivity helper.
 */
package com.evtetec.wsp.fragment;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.evtetec.wsp.Constans;
import com.evtetec.wsp.R;
import com.evtetec.wsp.activity.ContentActivity;
import com.evtetec.wsp.activity.DicSearchActivity;
import com.evtetec.wsp.activity.LevelSelectActivity;
import com.evtetec.wsp.activity.PassageActivity;
import com.evtetec.wsp.activity.SentenceChoiceActivity;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    CardView mCardSerachWord;//查单词
    CardView mCardIrregularVerbs;//不规则动词表
    CardView mCardSentence;//开始造句
    CardView mCardSentenceChoice;//造句选词
    CardView mCardPassages;//阅读文章
    CardView mCardDicSerach;//字典


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Runs from BaseFragment.onCreateView after inflation, so every id below must exist in
     * fragment_home, or the lookup returns null and setOnClickListener throws.
     */
    @Override
    public void initUI() {

        mCardSerachWord = findViewById(R.id.home_card_searchword);
        mCardIrregularVerbs = findViewById(R.id.home_card_irregularverbs);
        mCardSentence = findViewById(R.id.home_card_startsentence);
        mCardSentenceChoice = findViewById(R.id.home_card_sentencechoice);
        mCardPassages = findViewById(R.id.home_card_passages);
        mCardDicSerach = findViewById(R.id.home_card_dicsearch);

        //绑定事件监听器
        mCardSerachWord.setOnClickListener(this);
        mCardIrregularVerbs.setOnClickListener(this);
        mCardSentence.setOnClickListener(this);
        mCardSentenceChoice.setOnClickListener(this);
        mCardPassages.setOnClickListener(this);
        mCardDicSerach.setOnClickListener(this);


    }

    /**
     * Nothing to load here; all screen state comes from the layout.
     */
    @Override
    public void initData() {

    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        // Ids not listed here fall through without effect.
        switch (v.getId()) {
            case R.id.home_card_searchword:
                // Word search and irregular verbs share this activity; only the Constans key
                // differs.
                ContentActivity.ToActivity(getContext(), Constans.fragment_wordserach);
                break;
            case R.id.home_card_irregularverbs:
                ContentActivity.ToActivity(getContext(), Constans.fragment_irregularverbs);
                break;
            case R.id.home_card_startsentence:

                startActivity(new Intent(getContext(), LevelSelectActivity.class));
                break;
            case R.id.home_card_sentencechoice:
                SentenceChoiceActivity.toActivity(getContext());
                break;
            case R.id.home_card_passages:
                PassageActivity.toActivity(getContext());
                break;
            case R.id.home_card_dicsearch:
                DicSearchActivity.toActivity(getContext());
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home;
    }
}
