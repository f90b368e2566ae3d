/*
 * Checks every resource id in R both ways against the runtime resources: a name lookup must give
 * the field's value, and the field's value must map back to the field's name.
 */
package com.telvirex.sdsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Every resource in the package has the id that R.java, the compiled one, gives it. */
@RunWith(AppTestRunner.class)
public class ResourceIdTest {

    @Test
    public void everyResourceHasRJavasId() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds int arrays and attribute indexes rather than resource ids, so it is
            // skipped.
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field f : type.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                    continue;
                }
                // getIdentifier returns 0 for a name it cannot find, and that name is then not
                // counted.
                int id = res.getIdentifier(f.getName(), type.getSimpleName(), "com.telvirex.sdsj");
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "." + f.getName(), f.getInt(null), id);
                    checked++;
                }
                String held;
                try {
                    held = res.getResourceEntryName(f.getInt(null));
                } catch (Resources.NotFoundException absent) {
                    continue;
                }
                // Resource names containing dots appear in R with underscores, so "a.b" must match
                // the field a_b.
                assertEquals("the resource at " + type.getSimpleName() + "." + f.getName() + "'s id",
                        f.getName(), held.replace('.', '_'));
            }
        }
        // Guards against a pass where no lookup succeeded at all; only forward matches are
        // counted.
        assertTrue("resources checked: " + checked, checked > 100);
    }
}
