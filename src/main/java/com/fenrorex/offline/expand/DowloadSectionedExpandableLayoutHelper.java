/*
 * Keeps downloaded sections with their item lists and flattens them into the one list a
 * RecyclerView adapter shows: each section header, followed by its items while expanded. Callers
 * add and remove by tid, and the adapter reports toggles and removals back through
 * SectionStateChangeListener. Each change rebuilds the flat list and redraws it all.
 */
package com.fenrorex.offline.expand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.fenrorex.offline.entity.GuideWordDownloadResponse;
import com.fenrorex.offline.entity.Item;
import com.fenrorex.offline.listener.CommonListener;
import com.fenrorex.offline.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DowloadSectionedExpandableLayoutHelper implements SectionStateChangeListener {

    /**
     * Insertion order sets the on-screen section order. Keys match by identity, so lookups need
     * the stored Section instance.
     */
    private LinkedHashMap<Section, ArrayList<Item>> mSectionDataMap = new LinkedHashMap<>();
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    private DowloadSectionedExpandableGridAdapter mSectionedExpandableGridAdapter;
    RecyclerView mRecyclerView;
    /**
     * Also queried with a Section as key. Section hashes like its response and equals a response
     * with the same tid, so such a get returns the stored Section.
     */
    private HashMap<GuideWordDownloadResponse, Section> mSectionMap = new HashMap<>();
    private OnBtnClickL onBtnClickL;

    public void setOnBtnClickL(OnBtnClickL onBtnClickL) {
        this.onBtnClickL = onBtnClickL;
    }

    private CommonListener commonListener;

    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
    }

    public DowloadSectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView,
                                                  ItemClickListener itemClickListener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSectionedExpandableGridAdapter = new DowloadSectionedExpandableGridAdapter(context, mDataArrayList,
                null, itemClickListener, this);
        // The field is read at click time, so setOnBtnClickL may be called after construction but
        // must be called before the first click.
        mSectionedExpandableGridAdapter.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                onBtnClickL.onBtnClick();
            }
        });

        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
        this.mRecyclerView = recyclerView;
    }

    public ArrayList<Object> getmDataArrayList() {
        return mDataArrayList;
    }

    public void notifyDataSetChanged() {
        generateDataList();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    /**
     * The items list is stored as given, so addItem and removeItem later change that same list.
     */
    public void addSection(GuideWordDownloadResponse section, ArrayList<Item> items) {
        Section s;
        mSectionMap.put(section, s = new Section(section));
        mSectionDataMap.put(s, items);
    }

    /**
     * An unknown tid makes getSection and then get return null, so add throws
     * NullPointerException.
     */
    public void addItem(String tid, Item item) {
        mSectionDataMap.get(getSection(tid)).add(item);
    }

    public void removeItem(String tid, Item item) {
        mSectionDataMap.get(getSection(tid)).remove(item);
    }

    /**
     * An unknown tid leaves both maps unchanged.
     */
    public void removeSection(String tid) {
        Section section = getSection(tid);
        mSectionDataMap.remove(section);
        mSectionMap.remove(section);
    }

    /**
     * mSectionMap is keyed by responses, so a section given by its tid is looked up among the
     * values. Returns null when no section has that tid.
     */
    private Section getSection(String tid) {
        for (Section section : mSectionMap.values()) {
            if (section.getData().getTid().equals(tid)) {
                return section;
            }
        }
        return null;
    }


    /**
     * Refills the list object that was handed to the adapter's constructor. Example: A expanded
     * with 2 items, then B collapsed with 3, gives [A, a1, a2, B].
     */
    private void generateDataList() {
        mDataArrayList.clear();

        for (Map.Entry<Section, ArrayList<Item>> entry : mSectionDataMap.entrySet()) {
            Section section = entry.getKey();
            mDataArrayList.add(section);

            if (section.isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
    }


    @Override
    public void onSectionStateChanged(List<Item> data, Section section, boolean isOpen) {
        // RecyclerView rejects change notifications while computing a layout, so a toggle that
        // arrives then is dropped.
        if (!mRecyclerView.isComputingLayout()) {
            section.isExpanded = isOpen;
            mSectionDataMap.get(section).clear();
            mSectionDataMap.get(section).addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeSectionItemChange(Section section, Item item) {
        // The given Section is mapped to the stored instance before each identity-keyed lookup.
        // The item is removed, then the whole section is dropped.
        mSectionDataMap.get(mSectionMap.get(section)).remove(item);
        mSectionDataMap.remove(mSectionMap.get(section));
        mSectionMap.remove(section);
        notifyDataSetChanged();
    }

    @Override
    public void removeSectionChange(Section section) {
        // Clears the data map first because its key comes from the mSectionMap entry removed next.
        mSectionDataMap.remove(mSectionMap.get(section));
        mSectionMap.remove(section);
        // commonListener must be set by the time the last section goes.
        if (mSectionMap.size() == 0) {
            commonListener.onEmtyVoice();
        }
        Log.i("maptest", mSectionMap.size() + "----");
        notifyDataSetChanged();
    }

    @Override
    public void removeItemChange(Section section, Item item) {
        // The section stays even when this leaves it empty.
        mSectionDataMap.get(mSectionMap.get(section)).remove(item);
        notifyDataSetChanged();

    }

    public void stopPlay() {
        mSectionedExpandableGridAdapter.stopPlay();
    }
}
