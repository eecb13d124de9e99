package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import listitems.ThinkItem;
import listitems.ThinkItemAdapter;

/**
 * A vertical list of ThinkItem rows taken from an adapter; each row learns its position here.
 */
public class ThinkList extends LinearLayout {
    public ThinkItemAdapter adapter;

    public ThinkList(Context context) {
        this(context, null);
    }

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ThinkItemAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.items.size(); i++) {
            ThinkItem item = adapter.items.get(i);
            item.position = i;
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
