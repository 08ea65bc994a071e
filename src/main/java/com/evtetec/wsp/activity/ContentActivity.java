/*
 * Hosts one fragment picked by an integer carried in the launching Intent. ToActivity stores the
 * id under the "fragmentid" extra, onCreate reads it back, and initFragment adds the matching
 * fragment to the content container with the hide flag false, so it is shown at once.
 */
package com.evtetec.wsp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FragmentUtils;
import com.evtetec.wsp.Constans;
import com.evtetec.wsp.R;
import com.evtetec.wsp.fragment.IrregularVerbsFragment;
import com.evtetec.wsp.fragment.SentenceFragment;
import com.evtetec.wsp.fragment.WebFragment;
import com.evtetec.wsp.fragment.WordSearchFragment;

/**
 * 主要用于带带导航栏的fragement
 * */
public class ContentActivity extends AppCompatActivity {

    FrameLayout content;
    int fragmentid;

    public static void ToActivity(Context context,int fragmentid){
        Intent intent = new Intent(context,ContentActivity.class);
        // Only the id is stored here; the web case also reads "url" and "title" extras, which the
        // caller must put on the Intent itself.
        intent.putExtra("fragmentid",fragmentid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        content = findViewById(R.id.content);
        // Defaults to 0, which matches no Constans value, so an Intent without this extra leaves
        // the container empty.
        fragmentid = getIntent().getIntExtra("fragmentid",0);

        initFragment();
    }

    private void initFragment(){
        // Each case uses a Constans id; any id outside 1 to 4 adds nothing.
        switch (fragmentid){
            case Constans.fragment_sentence:
                FragmentUtils.add(getSupportFragmentManager(),
                        SentenceFragment.newInstance(),
                        R.id.content
                        ,false);
                break;
            case Constans.fragment_wordserach:
                FragmentUtils.add(getSupportFragmentManager(),
                        WordSearchFragment.newInstance(true),
                        R.id.content
                        ,false);
                break;
            case Constans.fragment_irregularverbs:
                FragmentUtils.add(getSupportFragmentManager(),
                        IrregularVerbsFragment.newInstance(),
                        R.id.content
                        ,false);
                break;
            case Constans.fragment_web:
                FragmentUtils.add(getSupportFragmentManager(),
                        WebFragment.newInstance(getIntent().getStringExtra("url"),getIntent().getStringExtra("title")),
                        R.id.content
                        ,false);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) item closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
