/*
 * Entry screen for sentence building. initUI makes the layout's toolbar the action bar with an up
 * arrow and routes the single start card's clicks to onClick, which launches LevelSelectActivity.
 * No data is loaded.
 */
package com.evtetec.wsp.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.evtetec.wsp.R;
import com.evtetec.wsp.activity.LevelSelectActivity;

public class SentenceFragment  extends BaseFragment implements View.OnClickListener{

    CardView mCardStartGame;
    Toolbar  mToolbar;
    @Override
    public int getRootViewId() {
        return R.layout.fragment_sentence;
    }


    public static SentenceFragment newInstance(){
        return new SentenceFragment();
    }

    @Override
    public void initUI() {

        mCardStartGame=findViewById(R.id.card_startgame);
        mToolbar=findViewById(R.id.toolbar);

        mCardStartGame.setOnClickListener(this);

        getSupportActivity().setSupportActionBar(mToolbar);
        // The up arrow goes onto the action bar that was just set from the layout toolbar;
        // getSupportActivity requires an AppCompatActivity host.
        getSupportActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void initData() {

    }


    //点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card_startgame:
                startActivity(new Intent(getContext(),LevelSelectActivity.class));
                break;
        }
    }


}
