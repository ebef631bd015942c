/*
 * Loads every cached section and item from JSON files and searches sections by name. Section files
 * come from the cache type directory and item files from the cache directory. Each file is parsed
 * with fastjson into one object, and both lists go to the callback together in that order. A
 * search keeps the sections whose aName contains the key.
 */
package com.fenrorex.offline.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.fenrorex.moui.common.utils.DownloadUtil;
import com.fenrorex.moui.common.utils.FileUtil;
import com.fenrorex.offline.entity.GuideWordDownloadResponse;
import com.fenrorex.offline.entity.Item;
import com.fenrorex.offline.model.api.AbstractOfflinePacketModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfflinePacketMainModel extends AbstractOfflinePacketModel {

    @Override
    public void onLoadOfflineData(Context context, Map<String, String> params, OnLoadOfflineDataCallBack callBack) {


       // Any exception while reading or parsing discards what was loaded and reports failure. This
       // method never reports empty, so having no files gives success with two empty lists.
       try {
           List<GuideWordDownloadResponse> sections = new ArrayList<>();
           List<Item> items = new ArrayList<>();
           List<String> sectionFiles = FileUtil.traverseFolder(DownloadUtil.getCacheTypeDir());
           for (String file : sectionFiles) {
               String json = DownloadUtil.readFile(file);
               GuideWordDownloadResponse section = JSON.parseObject(json, GuideWordDownloadResponse.class);
               sections.add(section);
           }

           List<String> itemFiles = FileUtil.traverseFolder(DownloadUtil.getCacheDir());
           for (String file : itemFiles) {
               String json = DownloadUtil.readFile(file);
               Item item = JSON.parseObject(json, Item.class);
               items.add(item);
           }

           callBack.onLoadOfflineDataSuccess(sections, items);
       }catch (Exception e){
           callBack.onLoadOfflineDataFailed();
       }


    }

    @Override
    public void onSearchOfflineData(String searchKey, Object originalData, OnSearchOfflineDataCallBack callBack) {
        // A non-list reports empty. A list is cast unchecked to responses, and an empty match list
        // still reports success.
        if (originalData != null && originalData instanceof List) {
            List<GuideWordDownloadResponse> sections = (List<GuideWordDownloadResponse>) originalData;
            List<GuideWordDownloadResponse> matches = new ArrayList<>();
            for (GuideWordDownloadResponse section : sections) {
                if (section.getaName().contains(searchKey)) {
                    matches.add(section);
                }
            }
            callBack.onSearchOfflineDataSuccess(matches);
        }else {
            callBack.onSearchOfflineDataEmpty();
        }
    }
}
