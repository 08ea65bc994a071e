/*
 * Binds each DicData to a list_englishword row, showing its word and Chinese meaning.
 */
package com.evtetec.wsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.DicData;
import com.king.base.adapter.ViewHolderRecyclerAdapter;
import com.king.base.adapter.holder.ViewHolder;

import java.util.List;

public class EnglishWordAdapter extends ViewHolderRecyclerAdapter<DicData> {

    public EnglishWordAdapter(Context context, List<DicData> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.list_englishword, parent, false);
    }

    @Override
    public void bindViewDatas(ViewHolder viewHolder, DicData dicData, int position) {
        // Grade "sl" gets a 【六】 prefix, so word "abandon" with grade "sl" shows "【六】abandon";
        // getGrade must not return null, since equals is called on it.
        if(dicData.getGrade().equals("sl")) {
            viewHolder.setText(R.id.text_word,"【六】"+dicData.getWord());
        }else {
            viewHolder.setText(R.id.text_word, dicData.getWord());
        }
        viewHolder.setText(R.id.text_cn, dicData.getCn());

    }

}
