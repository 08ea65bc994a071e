/*
 * Main screen with a bottom bar of three tabs that switch between the home, word-search and "more"
 * fragments inside one container. All three fragments are created and added once in onCreate, with
 * home visible and the other two hidden. After that, onTabSelected only shows one fragment, hides
 * the other two and updates the toolbar title, so none is removed when tabs change.
 */
package com.evtetec.wsp;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.FragmentUtils;
import com.evtetec.wsp.fragment.HomeFragment;
import com.evtetec.wsp.fragment.MoreFragment;
import com.evtetec.wsp.fragment.SentenceFragment;
import com.evtetec.wsp.fragment.WordSearchFragment;

public class MainActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener {


    BottomNavigationBar mBottomNavigationBar;
    FrameLayout mContentLayout;
    HomeFragment mHomeFragment;
    WordSearchFragment mWordSearchFragment;
    MoreFragment mMoreFragment;
    SentenceFragment mSentenceFragment;
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContentLayout = findViewById(R.id.content);
        mBottomNavigationBar = findViewById(R.id.bottomNavigation);

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        //初始化及设置
        mHomeFragment = HomeFragment.newInstance();
        // The tab copy is created with false, while ContentActivity creates its stand-alone copy
        // with true.
        mWordSearchFragment = WordSearchFragment.newInstance(false);
        mMoreFragment = MoreFragment.newInstance();

        FragmentUtils.add(getSupportFragmentManager(),
                mHomeFragment,
                R.id.content
                , false);

        // The last argument of FragmentUtils.add is the hide flag: home is added shown, and search
        // and more are added hidden, so only the first tab's content appears at start.
        FragmentUtils.add(getSupportFragmentManager(),
                mWordSearchFragment,
                R.id.content
                , true);

        FragmentUtils.add(getSupportFragmentManager(),
                mMoreFragment,
                R.id.content
                , true);

        initNavigationBar();
        getSupportActionBar().setTitle("首页");
    }

    private void initNavigationBar() {
        mBottomNavigationBar.setTabSelectedListener(this)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT)
                .setActiveColor(R.color.colorAccent)
                .setBarBackgroundColor(R.color.backgr);
        // The order of the items fixes positions 0, 1 and 2, which onTabSelected switches on;
        // adding or reordering items must be matched in that switch.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.first, "首页"))
                .addItem(new BottomNavigationItem(R.drawable.searchb, "搜索"))
                .addItem(new BottomNavigationItem(R.drawable.more, "更多"))
                .setFirstSelectedPosition(0)
                .initialise();
    }

    /**
     * FragmentUtils.showHide shows its first argument and hides the others, so each case lists the
     * selected tab's fragment first. For example, position 1 shows the search fragment and hides
     * more and home.
     */
    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
                FragmentUtils.showHide(mHomeFragment,
                        mWordSearchFragment,
                        mMoreFragment);
                getSupportActionBar().setTitle("首页");
                break;
            case 1:
                FragmentUtils.showHide(mWordSearchFragment,
                        mMoreFragment,
                        mHomeFragment);
                getSupportActionBar().setTitle("搜索");
                break;
            case 2:
                FragmentUtils.showHide(mMoreFragment,
                        mWordSearchFragment,
                        mHomeFragment);
                getSupportActionBar().setTitle("更多");
                break;
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
