/*
 * Offline packet management screen that loads the downloaded guide sections through its presenter,
 * lists them in an expandable sectioned list and supports searching them by name. initData finds
 * the views, sets the header, attaches listeners and then requests the load. The success callback
 * fills the shared section and item lists, picks between the list and an empty-state view, and
 * builds the sectioned helper. A search sends the typed text and the same section list to the
 * presenter; the results replace the main list in a second RecyclerView, and tapping one switches
 * back and scrolls to the matching section.
 */
package com.fenrorex.offline.activity.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrorex.logger.Logger;
import com.fenrorex.moui.common.mediaServer.MediaPlayerHelper;
import com.fenrorex.moui.common.simpleListener.SimpleTextWatcher;
import com.fenrorex.moui.common.utils.KeyBoardUtils;
import com.fenrorex.offline.R;
import com.fenrorex.offline.activity.api.AbstractOfflinePacketMainActivity;
import com.fenrorex.offline.entity.GuideWordDownloadResponse;
import com.fenrorex.offline.entity.Item;
import com.fenrorex.offline.expand.DowloadSectionedExpandableLayoutHelper;
import com.fenrorex.offline.expand.ItemClickListener;
import com.fenrorex.offline.expand.Section;
import com.fenrorex.offline.listener.CommonListener;
import com.fenrorex.offline.listener.OnBtnClickL;
import com.fenrorex.offline.presenter.api.AbstractOfflineMainPresenter;
import com.fenrorex.offline.presenter.impl.OfflinePacketMainPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OfflinePacketMainActivity extends AbstractOfflinePacketMainActivity implements ItemClickListener {

    /**
     * Empty-state text, shown when no items loaded, loading failed or every voice resource was
     * deleted.
     */
    private TextView mTvOfflineManagerNull;

    private RecyclerView mRvOfflineManagerRecycle;

    /**
     * Only its size is used, to choose between the list and the empty state; sections are added to
     * the helper without these items.
     */
    private List<Item> mDataLists = new ArrayList<Item>();

    /**
     * Reversed in place by initAdapter, and this same list is handed to every search, so searches
     * see the reversed order after a load.
     */
    private List<GuideWordDownloadResponse> mSectiionLists = new ArrayList<>();

    /**
     * Stays null until initAdapter runs after a successful load; the search-result click handler
     * reads its flat data list.
     */
    private DowloadSectionedExpandableLayoutHelper mHelper;

    //搜索
    private EditText mEditextSearch;
    private TextView mTextViewSearch;

    private RecyclerView mRecyclerViewSearch;

    private BaseQuickAdapter<GuideWordDownloadResponse, BaseViewHolder> mSearchAdapter;

    /**
     * Backing list of mSearchAdapter; it is cleared and refilled in place so the adapter keeps
     * pointing at the same list.
     */
    private List<GuideWordDownloadResponse> mDataSearch = new ArrayList<>();

    private RelativeLayout mRelativeLayoutSearch;

    @Override
    public int initContextView(Bundle savedInstanceState) {
        return R.layout.offline_module_offline_packet_main_activity;
    }

    @Override
    public void setupActivityComponent() {
        mPresenter = new OfflinePacketMainPresenter(this);
    }

    /**
     * initView must run first because initListeners attaches to the views it looks up; the load is
     * requested last, once every callback target exists.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initHeader(getResources().getString(R.string.offline_module_office_manager_str));
        initListeners();
        // The load is requested with an empty parameter map.
        mPresenter.onLoadOfflineData(new HashMap<String, String>());
    }


    private void initView() {
        mTvOfflineManagerNull = findViewById(R.id.tv_offline_manager_null);
        mRvOfflineManagerRecycle = findViewById(R.id.rv_offline_manager_recycle);
        mEditextSearch = findViewById(R.id.offline_module_main_activity_search_editetext);
        mTextViewSearch = findViewById(R.id.offline_module_main_activity_search_textview);
        mRelativeLayoutSearch = findViewById(R.id.offline_module_main_activity_search_layout);
        mRecyclerViewSearch = findViewById(R.id.rv_offline_manager_recycle_search);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new BaseQuickAdapter<GuideWordDownloadResponse, BaseViewHolder>(R.layout.offline_module_search_item_layout, mDataSearch) {

            @Override
            protected void convert(BaseViewHolder helper, GuideWordDownloadResponse item) {
                helper.setText(R.id.offline_module_search_item_text, item.getaName());
            }
        };
        mRecyclerViewSearch.setAdapter(mSearchAdapter);
    }


    private void initListeners() {

        // The search button is visible only while the field holds text.
        mEditextSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String result = s.toString();
                if (!TextUtils.isEmpty(result)) {
                    mTextViewSearch.setVisibility(View.VISIBLE);
                } else {
                    mTextViewSearch.setVisibility(View.GONE);
                }

            }
        });

        mEditextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A search runs when the action carries a KeyEvent (the Enter key) or is the
                // keyboard's search action, which comes without one. Returning false leaves default
                // IME handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String result = mEditextSearch.getText().toString();
                        if (TextUtils.isEmpty(result)) {
                            showMessage("搜索内容不能为空");
                            return false;
                        }
                        KeyBoardUtils.closeKeybord(mEditextSearch, OfflinePacketMainActivity.this);
                        mPresenter.onSearchOfflineData(result, mSectiionLists);
                    }
                }
                return false;
            }
        });

        // Unlike the keyboard action, this sends the text without an empty check; the text watcher
        // keeps this button hidden while the field is empty.
        mTextViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = mEditextSearch.getText().toString();
                KeyBoardUtils.closeKeybord(mEditextSearch, OfflinePacketMainActivity.this);
                mPresenter.onSearchOfflineData(result , mSectiionLists);

            }
        });

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Matches the tapped name exactly against each Section in the helper's flat list
                // and uses that index as the scroll position. For example, with [Section A, item,
                // Section B], tapping B scrolls to position 2; with no match the search list stays
                // visible.
                String name = mDataSearch.get(position).getaName();
                ArrayList<Object> list = mHelper.getmDataArrayList();
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);
                    if (item instanceof Section) {
                        Section bean = (Section) item;
                        if (name.equals(bean.getData().getaName())) {
                            mRecyclerViewSearch.setVisibility(View.GONE);
                            mRvOfflineManagerRecycle.setVisibility(View.VISIBLE);
                            mRvOfflineManagerRecycle.smoothScrollToPosition(i);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a new helper on every call, so each successful load rebuilds the main list from
     * mSectiionLists.
     */
    private void initAdapter() {

        //RecycleView adapter
        mHelper = new DowloadSectionedExpandableLayoutHelper(this, mRvOfflineManagerRecycle, this);

        // 点击按钮时关闭播放状态
        mHelper.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                closePlayerStaus();
            }
        });
        //删除完语音资源
        mHelper.setCommonListener(new CommonListener() {
            // Called once the last voice resource is deleted; shows the empty state and hides the
            // search bar and list.
            @Override
            public void onEmtyVoice() {
                mTvOfflineManagerNull.setVisibility(View.VISIBLE);
                mRelativeLayoutSearch.setVisibility(View.GONE);
                mRvOfflineManagerRecycle.setVisibility(View.GONE);
                Logger.i("=========数据全部删除了");
            }
        });


        //倒序显示分组
        Collections.reverse(mSectiionLists);

        //add sections
        for (GuideWordDownloadResponse data : mSectiionLists) {
            // Each section starts with an empty child list.
            mHelper.addSection(data, new ArrayList<>());
        }

        //notify helper
        mHelper.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().realese();
    }

    @Override
    public void itemClicked(Item item) {

    }

    @Override
    public void itemClicked(Section section) {

    }

    /**
     * Expects at least two arguments: object[0] as the section list and object[1] as the item
     * list. Each list is replaced only when its argument is a List, otherwise the previous
     * contents stay. Visibility follows the item count, yet initAdapter still runs when that count
     * is zero.
     */
    @Override
    public void onLoadOfflineDataSuccess(Object... object) {
        if (object[0] instanceof List) {
            mSectiionLists.clear();
            mSectiionLists.addAll((List<GuideWordDownloadResponse>) object[0]);
        }
        if (object[1] != null) {
            if (object[1] instanceof List) {
                mDataLists.clear();
                mDataLists.addAll((List<Item>) object[1]);
            }
        }
        showData(mDataLists.size() != 0);
        initAdapter();
    }

    @Override
    public void onLoadOfflineDataFailed() {
        showData(false);
    }

    @Override
    public void onLoadOfflineDataEmpty() {
        showData(false);
    }


    /**
     * true shows the list and search bar and hides the empty text; false does the reverse.
     */
    private void showData(boolean flag) {
        if (flag) {
            mTvOfflineManagerNull.setVisibility(View.GONE);
            mRelativeLayoutSearch.setVisibility(View.VISIBLE);
            mRvOfflineManagerRecycle.setVisibility(View.VISIBLE);
            mRelativeLayoutSearch.setVisibility(View.VISIBLE);
        } else {
            mTvOfflineManagerNull.setVisibility(View.VISIBLE);
            mRelativeLayoutSearch.setVisibility(View.GONE);
            mRelativeLayoutSearch.setVisibility(View.GONE);
            mRvOfflineManagerRecycle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchOfflineDataSuccess(Object o) {
        if (o != null) {
            if (o instanceof List) {
                List<GuideWordDownloadResponse> result = (List<GuideWordDownloadResponse>) o;
                if (result.size() == 0) {
                    Toast.makeText(this, "没有相关数据", Toast.LENGTH_LONG).show();
                    mRecyclerViewSearch.setVisibility(View.GONE);
                    mRvOfflineManagerRecycle.setVisibility(View.VISIBLE);
                    return;
                }
                mDataSearch.clear();
                mDataSearch.addAll(result);
                mSearchAdapter.notifyDataSetChanged();
                mRecyclerViewSearch.setVisibility(View.VISIBLE);
                mRvOfflineManagerRecycle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSearchOfflineDataEmpty() {
        showMessage(getResources().getString(R.string.offline_module_search_result_null));
        showData(true);
    }


}
