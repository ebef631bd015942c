/*
 * Contract for one kind of list row: the layout it inflates, which items it claims by item and
 * position, and how it fills a holder for a claimed item.
 */
package com.fenrorex.offline.adapter;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);
}
