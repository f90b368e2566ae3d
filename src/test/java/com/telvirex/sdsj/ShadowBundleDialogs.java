/*
 * Shadows Activity.showDialog(int, Bundle) so that a non-null Bundle reaches the activity's real
 * framework method through a Robolectric reflector, while a null Bundle keeps the behaviour
 * inherited from ShadowActivity.
 */
package com.telvirex.sdsj;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's showDialog(int, Bundle) calls onCreateDialog(int) and drops the Bundle; with a
 * Bundle this runs Android's own showDialog(int, Bundle), which passes it to
 * onCreateDialog(int, Bundle). Every run gets it (robolectric.properties).
 */
@Implements(Activity.class)
public class ShadowBundleDialogs extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected boolean showDialog(int id, Bundle args) {
        // With a null Bundle there is nothing to lose, so the inherited shadow path serves it;
        // only a non-null Bundle needs the framework method.
        return args == null ? super.showDialog(id, args)
                : reflector(ActivityDirect.class, activity).showDialog(id, args);
    }

    @ForType(Activity.class)
    interface ActivityDirect {
        @Direct
        boolean showDialog(int id, Bundle args);
    }
}
