/*
 * Calls an adapter makes back to the data owner when a section is toggled or when items or
 * sections are removed.
 */
package com.fenrorex.offline.expand;

import com.fenrorex.offline.entity.Item;

import java.util.List;

public interface SectionStateChangeListener {
    void onSectionStateChanged(List<Item> data, Section section, boolean isOpen);

    void removeSectionItemChange(Section section, Item item);

    void removeSectionChange(Section section);

    void removeItemChange(Section section, Item item);


}
