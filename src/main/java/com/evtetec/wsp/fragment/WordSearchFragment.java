/*
 * Looks up dictionary words stored through LitePal. The four radio buttons set mSearchType, and
 * the search button calls searchWord with the typed text. searchWord builds a LIKE pattern for
 * that mode, queries DicData sorted by word, and shows the rows through a new EnglishWordAdapter.
 * The toolbar becomes the action bar with an up arrow only when newInstance got isShowTitle true;
 * otherwise it is hidden.
 */
package com.evtetec.wsp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wsp.R;
import com.evtetec.wsp.adapter.EnglishWordAdapter;
import com.evtetec.wsp.bean.DicData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 单词查询
 */
public class WordSearchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    EditText mEditWord;
    Button mBtnSearch;
    RecyclerView mRecyclerView;
    Toolbar mToolbar;

    RadioButton radioAll, radioFirst, radioEnd, radioMiddle;

    /**
     * 0 matches anywhere, 1 at the start, 2 at the end, and 3 only inside the word. It starts at
     * 0, so a search before any radio change matches anywhere.
     */
    int mSearchType = 0;

    EnglishWordAdapter mAdapter;

    /**
     * Set only through newInstance and read once in initUI.
     */
    boolean    isShowTitle=false;

    public static WordSearchFragment newInstance(boolean  isShowTitle){
        WordSearchFragment fragment=new WordSearchFragment();
        fragment.isShowTitle=isShowTitle;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_wordsearch;
    }

    @Override
    public void initUI() {
        mEditWord = findViewById(R.id.editText);
        mBtnSearch = findViewById(R.id.button);
        mRecyclerView = findViewById(R.id.recylerView);

        radioAll = findViewById(R.id.main_readio_all);
        radioFirst = findViewById(R.id.main_readio_first);
        radioEnd = findViewById(R.id.main_readio_end);
        radioMiddle = findViewById(R.id.main_readio_middle);
        mToolbar=findViewById(R.id.toolbar);

        if(isShowTitle){
            getSupportActivity().setSupportActionBar(mToolbar);
            getSupportActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else{
            mToolbar.setVisibility(View.GONE);
        }


    }

    @Override
    public void initData() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWord(mEditWord.getText().toString());
            }
        });
        radioAll.setOnCheckedChangeListener(this);
        radioFirst.setOnCheckedChangeListener(this);
        radioEnd.setOnCheckedChangeListener(this);
        radioMiddle.setOnCheckedChangeListener(this);


    }

    private void searchWord(String word) {

        String condition = "";
        String pattern = "";
        // The term is lowercased before going into the pattern. An empty term in modes 0 and 3
        // gives "%%", which matches every word.
        switch (mSearchType) {
            case 0:
                condition = "word like ?";
                pattern = "%" + word.toLowerCase() + "%";
                break;
            case 1:
                condition = "word like ?";
                pattern = word.toLowerCase() + "%";
                break;
            case 2:
                condition = "word like ?";
                pattern = "%" + word.toLowerCase();
                break;
            // Same pattern as mode 0; the narrowing to inner matches happens after the query.
            case 3:
                condition = "word like ?";
                pattern = "%" + word.toLowerCase() + "%";
                break;
        }

        // Rows come back sorted by word, and the filter below keeps that order.
        List<DicData> list = LitePal.where(condition, pattern).order("word asc").find(DicData.class);
        if (mSearchType == 3) {
            List<DicData> resultList = new ArrayList<DicData>();

            for (int i = 0; i < list.size(); i++) {
                // Keeps words where the term appears only in the middle. For "at", "water" stays
                // while "attic" and "cat" are dropped; an empty term drops every word, since all
                // of them start with "".
                if (!list.get(i).getWord().toLowerCase().startsWith(word.toLowerCase()) && !list.get(i).getWord().toLowerCase().endsWith(word.toLowerCase())) {
                    resultList.add(list.get(i));
                }
            }
            list = resultList;
        }
        // A new adapter per search replaces the previous results.
        mAdapter = new EnglishWordAdapter(getContext(), list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores the unchecked event from the button being left, so only the newly checked one
        // sets the mode.
        if (isChecked) {
            if (buttonView.getId() == R.id.main_readio_all) {
                mSearchType = 0;
            } else if (buttonView.getId() == R.id.main_readio_first) {
                mSearchType = 1;
            } else if (buttonView.getId() == R.id.main_readio_end) {
                mSearchType = 2;
            } else if (buttonView.getId() == R.id.main_readio_middle) {
                mSearchType = 3;
            }
        }
    }

}
