/*
 * Renders each LevelData as a row whose label and BGAProgressBar both show progress through that
 * level.
 */
package com.evtetec.wsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.LevelData;
import com.king.base.adapter.ViewHolderRecyclerAdapter;
import com.king.base.adapter.holder.ViewHolder;

import java.util.List;

public class LevelSelectAdapter extends ViewHolderRecyclerAdapter<LevelData> {
    public LevelSelectAdapter(Context context, List<LevelData> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.list_levlselect, parent, false);
    }

    @Override
    public void bindViewDatas(ViewHolder viewHolder, LevelData levelData, int position) {
        // Level 3 with 12 of 40 done reads "难度等级3(12/40)".
        viewHolder.setText(R.id.text_level,"难度等级"+levelData.getLevel()+"("+levelData.getNowprogress()+"/"+levelData.getTotal()+")");
        BGAProgressBar progressBar=(BGAProgressBar)viewHolder.getView(R.id.progress);
        // Max is set before progress because ProgressBar clamps progress to its current max, which
        // on a recycled row may still be the previous item's.
        progressBar.setMax(levelData.getTotal());
        progressBar.setProgress(levelData.getNowprogress());

    }
}
