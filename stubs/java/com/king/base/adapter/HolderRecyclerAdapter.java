/*
 * Stand-in for com.king.base.adapter.HolderRecyclerAdapter, which no registry these machines reach
 * serves: only its row-tap listener, which ViewHolderRecyclerAdapter reports to.
 */
package com.king.base.adapter;

import android.view.View;

public final class HolderRecyclerAdapter {

    private HolderRecyclerAdapter() {
    }

    public interface OnItemClicklistener {
        void onItemClick(View view, int position);
    }
}
