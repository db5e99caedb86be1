package com.company.yijiayi.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.utils.shared.SharedManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Search words, newest first, kept as a JSON array under SEARCH_HISTORY in SharedManager.
 */
public class SearchHistoryUtil {
    private static final String KEY = "SEARCH_HISTORY";
    private static final int MAX = 10;

    public static List<String> getSearchHistory() {
        String json = SharedManager.getStringFlag(KEY);
        List<String> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, String.class);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Puts the word first; an earlier copy is removed and the list keeps the newest 10.
     */
    public static void saveSearchHistory(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        List<String> list = getSearchHistory();
        list.remove(word);
        list.add(0, word);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        SharedManager.setFlag(KEY, JSON.toJSONString(list));
    }

    public static void clearSearchHistory() {
        SharedManager.clearFlag(KEY);
    }
}
