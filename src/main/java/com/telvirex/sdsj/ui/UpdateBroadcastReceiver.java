/*
 * Passes two update broadcasts to the handler given in the constructor: UPDATE_SOFTWARE calls
 * updateSoftware and UPDATE_SOFTWARE_STRONGLY calls updateSoftwareStrongly, each with the
 * updateUrl and updateDes extras, and any other action is ignored.
 */
package com.telvirex.sdsj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateBroadcastReceiver extends BroadcastReceiver{
    
    /**
     * Set once in the constructor and called without a null check, so it must not be null.
     */
    private UpdateBroadcastReceiverImpl updateBroadcastReceiverImpl;
    
    public UpdateBroadcastReceiver(UpdateBroadcastReceiverImpl impl) {
        super();
        updateBroadcastReceiverImpl = impl;
    }

    public interface UpdateBroadcastReceiverImpl {
        
        public void updateSoftware(String updateUrl, String updateDes);

        public void updateSoftwareStrongly(String updateUrl, String updateDes);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("telvirex.sdsj.intent.action.UPDATE_SOFTWARE"))
        {
            // An extra missing from the intent reaches the handler as null.
            String updateUrl = intent.getStringExtra("updateUrl");
            String updateDes = intent.getStringExtra("updateDes");
            updateBroadcastReceiverImpl.updateSoftware(updateUrl,updateDes);
        }
        else if(action.equals("telvirex.sdsj.intent.action.UPDATE_SOFTWARE_STRONGLY"))
        {
            String updateUrl = intent.getStringExtra("updateUrl");
            String updateDes = intent.getStringExtra("updateDes");
            updateBroadcastReceiverImpl.updateSoftwareStrongly(updateUrl,updateDes);
        }
    }

}
