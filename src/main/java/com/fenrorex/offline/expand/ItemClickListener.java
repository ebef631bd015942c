/*
 * Callback for taps on either an item row or a section header.
 */
package com.fenrorex.offline.expand;

import com.fenrorex.offline.entity.Item;

public interface ItemClickListener {
    void itemClicked(Item item);
    void itemClicked(Section section);
}
