/*
 * Stand-in for com.king.base.adapter.ViewHolderRecyclerAdapter, which no registry these machines
 * reach serves: a RecyclerView adapter over a list. Subclasses inflate a row in buildConvertView
 * and fill it in bindViewDatas; a tap on a row goes to the listener with the row's position.
 */
package com.king.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.king.base.adapter.holder.ViewHolder;

import java.util.List;

public abstract class ViewHolderRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final List<T> mListData;
    private HolderRecyclerAdapter.OnItemClicklistener mOnItemClicklistener;

    public ViewHolderRecyclerAdapter(Context context, List<T> listData) {
        mContext = context;
        mListData = listData;
    }

    public abstract View buildConvertView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindViewDatas(ViewHolder holder, T t, int position);

    public List<T> getListData() {
        return mListData;
    }

    public void setOnItemClicklistener(HolderRecyclerAdapter.OnItemClicklistener onItemClicklistener) {
        mOnItemClicklistener = onItemClicklistener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(buildConvertView(LayoutInflater.from(mContext), parent, viewType));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindViewDatas(holder, mListData.get(position), position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClicklistener != null) {
                    mOnItemClicklistener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
