package com.company.yijiayi.ui.collect.adapter;

import android.content.Context;

import com.company.yijiayi.ui.mine.adapter.SubscribeListAdapter;

/**
 * Topic rows; the same rows as the subscribed-topic list (cover, name, update and subscribe
 * counts, tap opens CollectDetailAct).
 */
public class CollectListAdapter extends SubscribeListAdapter {

    public CollectListAdapter(Context context) {
        super(context);
    }
}
