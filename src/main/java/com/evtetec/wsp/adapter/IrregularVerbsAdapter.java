/*
 * Fills each list_irregularverbs row from one IrregularVerbs item, copying five string fields into
 * five TextViews.
 */
package com.evtetec.wsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.IrregularVerbs;
import com.king.base.adapter.ViewHolderRecyclerAdapter;
import com.king.base.adapter.holder.ViewHolder;

import java.util.List;

public class IrregularVerbsAdapter extends ViewHolderRecyclerAdapter<IrregularVerbs> {
    public IrregularVerbsAdapter(Context context, List<IrregularVerbs> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Passing parent gives the row its layout params, while false leaves adding the row to the
        // RecyclerView.
        return inflater.inflate(R.layout.list_irregularverbs, parent, false);
    }

    @Override
    public void bindViewDatas(ViewHolder viewHolder, IrregularVerbs irregularVerbs, int position) {
        // Values go straight to setText with no formatting, so each field shows exactly as stored.
        viewHolder.setText(R.id.text_verb,irregularVerbs.getVerb());
        viewHolder.setText(R.id.text_passt,irregularVerbs.getPastt());
        viewHolder.setText(R.id.text_pastp,irregularVerbs.getPastp());
        viewHolder.setText(R.id.text_meaning,irregularVerbs.getMeaning());
        viewHolder.setText(R.id.text_type,irregularVerbs.getType());
    }
}
