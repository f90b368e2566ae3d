package com.telvirex.sdsj.weibo.utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * A list of request parameters that skips pairs without a value.
 */
public class QArrayList extends ArrayList<NameValuePair> {

    private static final long serialVersionUID = 1L;

    /**
     * Pairs whose value fails QStrOperate.hasValue are dropped and false is returned, so the list
     * holds only pairs with values. A null pair throws here.
     */
    @Override
    public boolean add(NameValuePair object) {
        if (QStrOperate.hasValue(object.getValue())) {
            return super.add(object);
        }
        return false;
    }
}
