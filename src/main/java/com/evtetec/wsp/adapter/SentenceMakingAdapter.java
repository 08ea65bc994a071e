/*
 * Shows each String item in the text_word view of a list_sectencemaking row.
 */
package com.evtetec.wsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wsp.R;
import com.king.base.adapter.ViewHolderRecyclerAdapter;
import com.king.base.adapter.holder.ViewHolder;

import java.util.List;

public class SentenceMakingAdapter extends ViewHolderRecyclerAdapter<String> {

    public SentenceMakingAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.list_sectencemaking, parent, false);
    }

    @Override
    public void bindViewDatas(ViewHolder viewHolder, String s, int position) {
        // replace removes every period, not only a trailing one: "Hello." shows as "Hello" and
        // "e.g." as "eg".
        viewHolder.setText(R.id.text_word,s.replace(".",""));
    }
}
