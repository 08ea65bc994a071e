/*
 * Shows a list of irregular verbs read from the bundled asset irreverbs.json, with the toolbar
 * made the action bar with an up arrow. initUI wires the two column headers to re-sort, and
 * initData then parses the asset with Gson into mList and binds it through IrregularVerbsAdapter.
 * Each header click sorts mList in place, may reverse it, and tells the adapter to redraw.
 */
package com.evtetec.wsp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtetec.wsp.R;
import com.evtetec.wsp.adapter.IrregularVerbsAdapter;
import com.evtetec.wsp.bean.IrregularVerbs;
import com.evtetec.wsp.utils.Utils;
import com.evtetec.wsp.utils.irregularverbscomparator.NameComparator;
import com.evtetec.wsp.utils.irregularverbscomparator.TypeComparator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class IrregularVerbsFragment extends BaseFragment {

    IrregularVerbsAdapter mAdapter;
    List<IrregularVerbs> mList;
    RecyclerView mRecyclerView;
    Toolbar mToolbar;
    TextView mTextVerb;
    TextView mTextType;

    /**
     * Shared by both headers and flipped on each click. Because the sort is redone every time,
     * clicks alternate: the first sorts and sets true, and the second sorts, sets false and
     * reverses. Switching headers keeps the alternation, so a Type click right after one Verb
     * click comes out reversed.
     */
    private boolean order = false;      //记录现在排序的顺序

    public static IrregularVerbsFragment newInstance() {
        return new IrregularVerbsFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_irregularverbs;
    }

    @Override
    public void initUI() {
        mRecyclerView = findViewById(R.id.recylerView);
        mToolbar = findViewById(R.id.toolbar);
        mTextVerb = findViewById(R.id.text_verb);
        mTextType = findViewById(R.id.text_type);

        getSupportActivity().setSupportActionBar(mToolbar);

        mTextVerb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collections.sort(mList, new NameComparator());

                if (order) {
                    order = false;
                    Collections.reverse(mList);
                } else {
                    order = true;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mTextType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collections.sort(mList, new TypeComparator());

                if (order) {
                    order = false;
                    Collections.reverse(mList);
                } else {
                    order = true;
                }
                mAdapter.notifyDataSetChanged();
            }
        });


        //ActionBar 是Activity的方法，通过AppCompatActivity获得ActionBar，才可以调用其方法
        getSupportActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {

        loadData();
        // The adapter is built after loadData so that it receives the parsed list.
        mAdapter = new IrregularVerbsAdapter(getContext(), mList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        try {
            InputStream inputStream = getContext().getAssets().open("irreverbs.json");
            String result = Utils.conventStreamToString(inputStream);
            // The TypeToken keeps the generic element type, so Gson builds IrregularVerbs objects
            // rather than maps.
            mList = new Gson().fromJson(result, new TypeToken<List<IrregularVerbs>>() {
            }.getType());
        } catch (IOException e) {
            // On a read failure mList stays null and the error is only printed.
            e.printStackTrace();
        }
    }
}
