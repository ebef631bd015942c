/*
 * Plain RecyclerView holder that only hands the row view to the support library's ViewHolder.
 */
package com.fenrorex.offline.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row that an ItemViewDelegate binds.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
