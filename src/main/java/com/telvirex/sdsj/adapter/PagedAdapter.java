package com.telvirex.sdsj.adapter;

import android.widget.BaseAdapter;

/**
 * Common base of the weather list adapters; each subclass supplies its rows.
 */
public abstract class PagedAdapter extends BaseAdapter {
}
