/*
 * Lists every LevelData row stored through LitePal and opens SentenceMakingActivity for the level
 * the user taps. The list is loaded in onResume rather than onCreate, so data changed on another
 * screen shows up when the user returns here.
 */
package com.evtetec.wsp.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wsp.R;
import com.evtetec.wsp.adapter.LevelSelectAdapter;
import com.evtetec.wsp.bean.LevelData;
import com.king.base.adapter.HolderRecyclerAdapter;

import java.util.List;

import org.litepal.LitePal;

public class LevelSelectActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    Toolbar mToolBar;

    LevelSelectAdapter mAdapter;
    List<LevelData> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levelselect);

        mRecyclerView = findViewById(R.id.recylerView);

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        getSupportActionBar().setTitle("请在下方选择难度等级");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData(){
        // Every resume reads all rows again, builds a new adapter, sets a fresh layout manager and
        // registers a new click listener.
        mList = LitePal.findAll(LevelData.class);
        mAdapter = new LevelSelectAdapter(this,mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClicklistener(new HolderRecyclerAdapter.OnItemClicklistener() {
            @Override
            public void onItemClick(View view, int position) {
                // Finds the tapped row by position in the adapter's data and passes its level to
                // SentenceMakingActivity.
                SentenceMakingActivity.toActivity(LevelSelectActivity.this
                        ,mAdapter.getListData().get(position).getLevel());
            }
        });
    }
}
