/*
 * Robolectric tests of Section and DowloadSectionedExpandableLayoutHelper with no activity. The
 * helper gets a detached RecyclerView, and sections are added together with their item lists. The
 * flat list from getmDataArrayList is read after notifyDataSetChanged and checked as sections
 * open, close and are removed. A Section is matched to a GuideWordDownloadResponse by tid alone.
 */
package com.fenrorex.offline.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.fenrorex.offline.entity.GuideWordDownloadResponse;
import com.fenrorex.offline.entity.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DowloadSectionedExpandableLayoutHelperTest {

    /**
     * Only tid is set, which is enough for every match below.
     */
    private static GuideWordDownloadResponse response(String tid) {
        GuideWordDownloadResponse response = new GuideWordDownloadResponse();
        response.setTid(tid);
        return response;
    }

    @Test
    public void sectionFindsItsResponseKeyByTid() {
        Section section = new Section(response("s1"));
        Map<GuideWordDownloadResponse, Section> map = new HashMap<>();
        map.put(response("s1"), section);

        assertTrue(section.equals(response("s1")));
        assertFalse(section.equals(response("s2")));
        // HashMap.get calls equals on the argument and also compares hashes. It finds the entry
        // stored under a different response with the same tid only if Section's hashCode equals
        // that response's, and remove works the same way.
        assertSame(section, map.get(section));
        map.remove(section);
        assertTrue(map.isEmpty());
    }

    private static DowloadSectionedExpandableLayoutHelper helper() {
        return new DowloadSectionedExpandableLayoutHelper(
                RuntimeEnvironment.getApplication(), new RecyclerView(RuntimeEnvironment.getApplication()), null);
    }

    @Test
    public void flatListHoldsEachExpandedSectionFollowedByItsItems() {
        DowloadSectionedExpandableLayoutHelper helper = helper();
        helper.addSection(response("a"), new ArrayList<Item>());
        helper.addSection(response("b"), new ArrayList<Item>());
        helper.notifyDataSetChanged();
        Section a = (Section) helper.getmDataArrayList().get(0);
        Section b = (Section) helper.getmDataArrayList().get(1);
        Item a1 = new Item();
        Item a2 = new Item();

        // Opening a with the list passed here puts those items right after a's header and before
        // b. Closing it with an empty list takes them out again.
        helper.onSectionStateChanged(Arrays.asList(a1, a2), a, true);
        assertEquals(Arrays.<Object>asList(a, a1, a2, b), helper.getmDataArrayList());

        helper.onSectionStateChanged(new ArrayList<Item>(), a, false);
        assertEquals(Arrays.<Object>asList(a, b), helper.getmDataArrayList());
    }

    @Test
    public void itemsAndSectionsAreAddedAndRemovedByTheSectionTid() {
        DowloadSectionedExpandableLayoutHelper helper = helper();
        ArrayList<Item> items = new ArrayList<>();
        helper.addSection(response("a"), items);
        helper.addSection(response("b"), new ArrayList<Item>());
        Item item = new Item();

        // addItem and removeItem find the section by tid and change the list that was given to
        // addSection, so the caller's list sees each change.
        helper.addItem("a", item);
        assertEquals(Arrays.asList(item), items);
        helper.removeItem("a", item);
        assertTrue(items.isEmpty());
        // After removeSection("a") and a rebuild, only b is left.
        helper.removeSection("a");
        helper.notifyDataSetChanged();
        assertEquals(1, helper.getmDataArrayList().size());
        assertEquals("b", ((Section) helper.getmDataArrayList().get(0)).getData().getTid());
    }
}
