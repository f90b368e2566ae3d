/*
 * Caches the name, value and icon views of one living-index row.
 */
package com.telvirex.sdsj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LivingIndexHolder {
    TextView indexName;
    TextView indexValue;
    ImageView indexImage;
}
