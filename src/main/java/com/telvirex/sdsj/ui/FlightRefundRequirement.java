/*
 * Shows the refund-notice screen by setting the refund_requirement layout and its title, with no
 * other behavior.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;

import com.telvirex.sdsj.R;

/**
 * 机票退票须知界面
 * 
 */
public class FlightRefundRequirement extends MyActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.refund_requirement);
        setActivityName("退票须知");
    }
    
    
}
