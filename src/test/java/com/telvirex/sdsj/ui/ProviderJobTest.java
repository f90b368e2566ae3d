/*
 * Stores phone-book rows through the content resolver at MyStore's content URI and reads them
 * back, first as a whole table and then as the single row named by the URI that insert returns. A
 * path the provider does not match is refused, with a different exception type for insert and for
 * query.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.database.MyStore;

import org.junit.Test;

/** J40: rows stored and returned through the manifest's content provider. */
public class ProviderJobTest extends ServerCase {

    @Test
    public void storedRowsComeBack() {
        ContentResolver resolver = context.getContentResolver();
        // The returned URI names the inserted row, and the later query on it returns only that
        // row.
        Uri first = resolver.insert(MyStore.PhoneBookColumns.CONTENT_URI, book("张三", "13800000001"));
        resolver.insert(MyStore.PhoneBookColumns.CONTENT_URI, book("李四", "13800000002"));

        Cursor all = resolver.query(MyStore.PhoneBookColumns.CONTENT_URI, null, null, null, null);
        // A count of exactly 2 holds only if the table starts empty in each test.
        assertEquals(2, all.getCount());
        all.close();
        // With MOBILE as the only projected column, index 0 holds the mobile number.
        Cursor one = resolver.query(first, new String[] {MyStore.PhoneBookColumns.MOBILE}, null, null, null);
        one.moveToFirst();
        assertEquals("13800000001", one.getString(0));
        one.close();
    }

    @Test
    public void unknownUriIsRefused() {
        // Same authority, but a path the provider has no match for.
        Uri unknown = Uri.parse("content://" + MyStore.AUTHORITY + "/hotel");
        try {
            context.getContentResolver().insert(unknown, book("张三", "13800000001"));
            fail("stored under " + unknown);
        } catch (UnsupportedOperationException expected) {
        }
        // Query reports the unknown URI with IllegalStateException, unlike insert's
        // UnsupportedOperationException.
        try {
            context.getContentResolver().query(unknown, null, null, null, null);
            fail("answered " + unknown);
        } catch (IllegalStateException expected) {
        }
    }

    private static ContentValues book(String name, String mobile) {
        ContentValues values = new ContentValues();
        values.put(MyStore.PhoneBookColumns.NAME, name);
        values.put(MyStore.PhoneBookColumns.MOBILE, mobile);
        return values;
    }
}
