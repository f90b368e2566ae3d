/*
 * Shows a static screen from a fixed layout under a fixed title, with no logic of its own.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;

import com.telvirex.sdsj.R;

public class SystemHelpView extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.system_help_info_view);
        setActivityName("关于我们");
    }
}
