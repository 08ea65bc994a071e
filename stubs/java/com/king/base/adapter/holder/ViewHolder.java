/*
 * Stand-in for com.king.base.adapter.holder.ViewHolder, which no registry these machines reach
 * serves: a RecyclerView row holder with look-up and text helpers.
 */
package com.king.base.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View convertView) {
        super(convertView);
    }

    public View getConvertView() {
        return itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
