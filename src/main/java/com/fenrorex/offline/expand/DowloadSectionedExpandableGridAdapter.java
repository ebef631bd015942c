/*
 * Shows downloaded audio in a RecyclerView, grouped under expandable headers and backed by one
 * flat list that mixes Section headers and Item rows. The constructor reads every cached JSON
 * record into a master item list. Checking a header's toggle filters that list by the header's
 * tid, stores the result per tid and passes it to the SectionStateChangeListener, which inserts or
 * removes the rows in the flat list. Item rows play their local mp3 through the shared
 * MediaPlayerHelper after clearing every other row's isPlay flag. Deleting a row removes its files
 * and cached entries, then asks the same listener to drop the row, or the whole section when it
 * becomes empty.
 */
package com.fenrorex.offline.expand;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.fenrorex.model.common.image.strategyManager.ImagerStrategyManager;
import com.fenrorex.moui.common.customview.CircleImageView;
import com.fenrorex.moui.common.mediaServer.MediaPlayerHelper;
import com.fenrorex.moui.common.utils.BroadcastsUtil;
import com.fenrorex.moui.common.utils.CommonUtil;
import com.fenrorex.moui.common.utils.DialogUtil;
import com.fenrorex.moui.common.utils.DownloadUtil;
import com.fenrorex.moui.common.utils.EmptyUtils;
import com.fenrorex.moui.common.utils.FileUtil;
import com.fenrorex.offline.R;
import com.fenrorex.offline.animation.BaseAnimatorSet;
import com.fenrorex.offline.animation.BounceTopEnter;
import com.fenrorex.offline.animation.SlideBottomExit;
import com.fenrorex.offline.entity.GuideWordDownloadResponse;
import com.fenrorex.offline.entity.Item;
import com.fenrorex.offline.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DowloadSectionedExpandableGridAdapter extends RecyclerView.Adapter<DowloadSectionedExpandableGridAdapter.ViewHolder> {


    /**
     * Returns the live list itself rather than a copy, so any change a caller makes alters what
     * the adapter shows and must be followed by a notify call.
     */
    public ArrayList<Object> getmDataArrayList() {
        return mDataArrayList;
    }

    private final Context mContext;
    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate viewType
     * directly, and ViewHolder uses it to choose which views to look up.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.offline_module_layout_section;
    private static final int VIEW_TYPE_ITEM = R.layout.offline_module_item_offline_packet_manager;
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;
    /**
     * Held by reference from the caller; each element must be a Section or an Item, because every
     * non-Section element is cast to Item when it is bound.
     */
    private ArrayList<Object> mDataArrayList;
    /**
     * Every item record found on disk when the adapter was built; it is never reloaded, so records
     * written later show up only in a new adapter, and delete removes entries from it.
     */
    private List<Item> mItemList;
    /**
     * Optional callback, fired just before a row starts playing.
     */
    private OnBtnClickL onBtnClickL;

    public void setOnBtnClickL(OnBtnClickL onBtnClickL) {
        this.onBtnClickL = onBtnClickL;
    }

    public DowloadSectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList,
                                                 GridLayoutManager gridLayoutManager, ItemClickListener itemClickListener,
                                                 SectionStateChangeListener sectionStateChangeListener) {
        Log.i("position", "DowloadSectionedExpandableGridAdapter");
        mContext = context;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        mDataArrayList = dataArrayList;
        mItemList = getItemDatas();

        bas_in = new BounceTopEnter();
        bas_out = new SlideBottomExit();
    }

    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // viewType is the layout id itself, and it is handed on so the holder binds only the views
        // that this layout contains.
        return new ViewHolder(
                LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
    }

    TextView mPreItemDownload;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = holder.viewType;
        if (viewType == VIEW_TYPE_ITEM) {
            final Item item = (Item) mDataArrayList.get(position);
            // Downloaded files are named after the MD5 of the audio URL, so one key finds both the
            // .mp3 in the download dir and the .json record in the cache dir.
            final String md5Key = CommonUtil.md5(item.getAudioUrl());
            holder.itemSpots_name.setText(item.getAudioName());
            holder.itemAudio_size.setText(mContext.getString(R.string.offline_module_duration_str) + "：" +
                    CommonUtil.formatTime(item.getDuration()));
            // Drawing the icon from isPlay means that the rebind after notifyDataSetChanged shows
            // the playing row with the stop icon and every other row with the play icon.
            holder.record_img.setImageResource(item.isPlay ? R.mipmap.offline_module_ic_time_out : R.mipmap.offline_module_ic_play);
            holder.tv_date.setText(item.getCreatetime());
            holder.tv_time.setText(item.getCurrentHMS());


            holder.item_btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMuteConfirm(item, md5Key);
                }
            });

            holder.record_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Second tap on the playing row: recovers talkback, stops the shared player
                    // and clears the flag.
                    if (item.isPlay) {
                        BroadcastsUtil.sendRecoverTalkbackBoastcasts(mContext);
                        MediaPlayerHelper.getInstance().stop();
                        holder.record_img.setImageResource(R.mipmap.offline_module_ic_play);
                        item.isPlay = false;
                        Log.i("zk", "aa");
                    } else {
                        Log.i("zk", "bb");
                        // Clears isPlay on every Item in the list, skipping headers, before
                        // marking this one, so at most one row in the list is flagged as playing.
                        for (int i = 0; i < mDataArrayList.size(); i++) {
                            if (isSection(i)) {

                            } else {
                                Item o = (Item) mDataArrayList.get(i);
                                o.isPlay = false;
                            }
                        }
                        item.isPlay = true;
                        notifyDataSetChanged();
                        Log.e("tag", "downloadVoice: ------" + md5Key);

                        Log.i("zk", DownloadUtil.getDownloadDir() + md5Key + ".mp3");
                        if (EmptyUtils.isNotEmpty(onBtnClickL)) {
                            onBtnClickL.onBtnClick();
                        }
                        // Remembered so that delete can tell whether the item being removed is the
                        // one whose audio was started last.
                        mLastStartedTid = item.getTid();
                        // Talkback is stopped before playback starts and recovered on a manual
                        // stop, on completion and in stopPlay, so each start is paired with a
                        // recovery.
                        BroadcastsUtil.sendStopTalkbackBoastcasts(mContext);
                        MediaPlayerHelper.getInstance().playSoundByFile(DownloadUtil.getDownloadDir() + md5Key + ".mp3", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                item.isPlay = false;
                                holder.record_img.setImageResource(R.mipmap.offline_module_ic_play);
                                BroadcastsUtil.sendRecoverTalkbackBoastcasts(mContext);
                            }
                        });
                        holder.record_img.setImageResource(R.mipmap.offline_module_ic_time_out);
                    }


                }
            });

        } else if (viewType == VIEW_TYPE_SECTION) {
            final Section section = (Section) mDataArrayList.get(position);
            // Header text comes from the group record; for example, a totalCount of 5 yields a
            // label of "(5" followed by the unit string and ")".
            GuideWordDownloadResponse data = section.getData();
            ImagerStrategyManager.newInstance().loadImagerByUrl(mContext, data.getaLogo(), holder.sectionAvatar);
            holder.saname_tv.setText(data.getaName());
            holder.sectionSpots_number.setText("("+data.getTotalCount()+mContext.getString(R.string.offline_module_bar_str)+")");
            // A recycled holder still carries the listener of the section it showed before.
            holder.sectionToggleButton.setOnCheckedChangeListener(null);
            // Because the listener was cleared first, restoring the saved expansion state here
            // neither loads nor collapses the section.
            holder.sectionToggleButton.setChecked(section.isExpanded);
            holder.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the header only flips the toggle, so both expanding and
                    // collapsing go through the one change listener below.
                    holder.sectionToggleButton.setChecked(!holder.sectionToggleButton.isChecked());
                }
            });
            holder.sectionToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    Log.i("position", isChecked + "-------" + mItemList.size() + "----------" + mDataArrayList.size() + section.getData().getaName());
                    // Expanding builds this section's items from mItemList; collapsing passes an
                    // empty list and leaves the removal of rows to the listener.
                    if (isChecked) {
                        requestTwoLevelData(section, isChecked);
                    } else {
                        mSectionStateChangeListener.onSectionStateChanged(new ArrayList<Item>(), section, isChecked);
                    }
                }
            });

        }

        // Hides the divider only on the last row of the whole list; both layouts define the
        // divider id, so this works for either view type.
        if (position == mDataArrayList.size() - 1) {
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a confirmation dialog: the second listener deletes and then dismisses, while the first
     * one only dismisses.
     */
    public void showMuteConfirm(final Item item, final String md5Key) {
        Dialog hitDialog = DialogUtil.createHitDialog(mContext, mContext.getResources().getString(R.string.offline_module_hit_title), mContext.getResources().getString(R.string.offline_module_hit_content), new DialogUtil.OnNormalDialogListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        }, new DialogUtil.OnNormalDialogListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                delete(item, md5Key);
                dialog.dismiss();

            }
        });
        hitDialog.show();
    }

    /**
     * Empty until a row first plays; delete compares it, trimmed, with the trimmed tid of the item
     * being removed.
     */
    String mLastStartedTid = "";

    private void delete(Item item, String md5Key) {

        // Stop playback and recover talkback only when this is the item last started.
        if (mLastStartedTid.trim().equals(item.getTid().trim())) {
            stopPlay();
        }
        // The results of the two file deletes are only logged, so a failed delete does not stop
        // the in-memory removal that follows.
        boolean jsonDeleted = FileUtil.delFile(DownloadUtil.getCacheDir(), md5Key + ".json");
        boolean audioDeleted = FileUtil.delFile(DownloadUtil.getDownloadDir(), md5Key + ".mp3");
        Log.e("tag", "onClick: ---------" + jsonDeleted + " audioDeleted:" + audioDeleted);
        // belongsId holds the tid of the item's header, and it is trimmed to match the trimmed
        // comparison in getItemSectionPostion.
        String sectionTid = item.getBelongsId().trim();
        // If no header has that tid, the lookup returns 0 and the cast relies on position 0
        // holding a Section.
        Section section = (Section) mDataArrayList.get(getItemSectionPostion(sectionTid));
        // The list that requestTwoLevelData stored when this section was expanded; it is the same
        // object that was passed to the listener.
        List<Item> itemList = mSectionItemsMap.get(sectionTid);
        itemList.remove(item);
        // Removes the item from the master list by tid, so the next expansion of this section no
        // longer lists it.
        for (int i = 0; i < mItemList.size(); i++) {
            if (mItemList.get(i).getTid().equals(item.getTid())) {
                Log.i("mItemList", item.getTid());
                mItemList.remove(i);
            }
        }
        // Once the section has no items left, its own JSON record is deleted and the listener
        // removes the whole header; otherwise only this row is removed.
        if (itemList.size() == 0) {
            boolean sectionJsonDeleted = FileUtil.delFile(DownloadUtil.getCacheTypeDir(), sectionTid + ".json");
            Log.e("tag", "onClick: ---------" + sectionJsonDeleted);
            mSectionStateChangeListener.removeSectionChange(section);
        } else {
            mSectionStateChangeListener.removeItemChange(section, item);
        }
    }

    /**
     * Linear scan for the header whose trimmed tid equals id; when nothing matches it returns 0
     * rather than -1.
     */
    private int getItemSectionPostion(String id) {
        for (int i = 0; i < mDataArrayList.size(); i++) {
            if (isSection(i)) {
                Section section = (Section) mDataArrayList.get(i);
                if (section.getData().getTid().trim().equals(id)) {
                    return i;
                }

            }
        }
        return 0;
    }


    /**
     * Parses every file in the cache dir as an Item with fastjson and clears isPlay, so every row
     * starts in the not-playing state whatever was stored.
     */
    private List<Item> getItemDatas() {

        List<Item> itemList = new ArrayList<>();
        List<String> strings = FileUtil.traverseFolder(DownloadUtil.getCacheDir());

        for (String file : strings) {
            String json = DownloadUtil.readFile(file);
            Item item = JSON.parseObject(json, Item.class);
            item.isPlay = false;
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Maps each section tid to the item list last handed to the listener for that section; entries
     * are added on expand and shrunk by delete.
     */
    private HashMap<String, List<Item>> mSectionItemsMap = new HashMap<>();

    /**
     * Compares each trimmed belongsId with the section tid as stored, so belongsId " 12 " matches
     * tid "12". When nothing matches, nothing is stored and the listener is not called, so the
     * toggle stays checked with no rows below it.
     */
    private void requestTwoLevelData(Section section, boolean isChecked) {
        List<Item> items = new ArrayList<>();
        for (Item item : mItemList) {
            if (item.getBelongsId().trim().equals(section.getData().getTid())) {
                items.add(item);
            }
        }

        if (items != null && items.size() != 0) {
            mSectionItemsMap.put(section.getData().getTid(), items);

            mSectionStateChangeListener.onSectionStateChanged(items, section, isChecked);
        }


    }

    /**
     * Same order as the stop branch of a row click: recover talkback, then stop the shared player.
     * It leaves every isPlay flag unchanged.
     */
    public void stopPlay() {
        BroadcastsUtil.sendRecoverTalkbackBoastcasts(mContext);
        MediaPlayerHelper.getInstance().stop();
    }

    private boolean flag = false;

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isSection(position)) {
            return VIEW_TYPE_SECTION;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Holds references for one of the two layouts; the fields belonging to the other layout stay
     * null, so callers must check viewType before touching them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        int viewType;
        CircleImageView sectionAvatar;
        TextView sectionSpots_number;
        TextView saname_tv;
        ToggleButton sectionToggleButton;
        TextView tv_date;
        TextView tv_time;
        Button item_btnDelete;
        TextView itemSpots_name;
        TextView itemAudio_size;
        View main;
        ImageView record_img;
        /**
         * 分割线
         */
        View mDivider;

        /**
         * Any viewType other than the item layout is bound as a section header.
         */
        public ViewHolder(final View view, int viewType) {
            super(view);
            this.viewType = viewType;
            this.view = view;
            if (viewType == VIEW_TYPE_ITEM) {
                itemSpots_name = view.findViewById(R.id.tv_spots_name);
                itemAudio_size = view.findViewById(R.id.tv_audio_size);
                tv_date = view.findViewById(R.id.tv_date);
                tv_time = view.findViewById(R.id.tv_time);
                record_img = view.findViewById(R.id.record_img);
                item_btnDelete = view.findViewById(R.id.item_btnDelete);
                // Both layouts use the same divider id, so mDivider is set in either branch and
                // can be used without checking viewType.
                mDivider = view.findViewById(R.id.fengexian);

            } else {
                sectionAvatar = view.findViewById(R.id.section_avatar);
                sectionSpots_number = view.findViewById(R.id.section_spots_number);
                saname_tv = view.findViewById(R.id.saname_tv);
                sectionToggleButton = view.findViewById(R.id.toggle_button_section);
                main = view.findViewById(R.id.main_view);
                mDivider = view.findViewById(R.id.fengexian);

            }

        }
    }

    protected BaseAnimatorSet bas_in;
    protected BaseAnimatorSet bas_out;
}
