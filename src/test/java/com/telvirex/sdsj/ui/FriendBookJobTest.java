/*
 * Tests the signed-in member's frequent-passenger book: listing, adding, editing and deleting
 * entries, and the id-number check. Before each test a member is written to the member file. The
 * book screen is opened by intent action, and each save screen is started by hand from the intent
 * the book requested. next stores that intent in requested, and deliver uses it to hand the save
 * screen's result back, so every deliver must follow its own next with no other next in between.
 * Results are checked in the book's list and in the member data read back from file.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.utils.FileTools;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J21: the member's frequent passengers: list, add, edit, delete. */
public class FriendBookJobTest extends ServerCase {

    /**
     * Passes the app's id-number check; the refused number in the second test differs from it only
     * in the last digit.
     */
    private static final String ID_CARD = "110101199003070011";

    /**
     * Request intent from the latest next, which deliver needs to match the result to its request.
     */
    private Intent requested;

    /** Signs a member in with the social-account login the app sends (connect 47). */
    @Before
    public void signIn() {
        // Set before the member is written so the app's requests go to dataUrl().
        app().setConnURL(dataUrl());
        FileTools.writeMemberInfoData(context, signIn("1", "5501", "旅客甲"));
    }

    @Test
    public void twoPassengersAreAddedEditedAndOneDeleted() throws Exception {
        MemberQueryBook book = (MemberQueryBook) openBook();
        FriendBookSave first = add(book);
        // -1 keeps the default id type, so the first entry is saved with whatever type the screen
        // starts with.
        save(first, "张三", ID_CARD, "13900000001", -1);
        deliver(book, first);
        FriendBookSave second = add(book);
        // Picker item 1 is the type that the list row later shows as 护照; an empty mobile is
        // accepted.
        save(second, "John Smith", "E12345678", "", 1);
        deliver(book, second);
        ListView list = (ListView) book.findViewById(R.id.bookListView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("护照", text(row(list, 1), R.id.book_item_idtype));

        row(list, 0).findViewById(R.id.book_modify_But).performClick();
        // Opened through next so that requested holds the modify request before the matching
        // deliver.
        FriendBookSave edit = (FriendBookSave) next(book);
        save(edit, "张三丰", null, null, -1);
        deliver(book, edit);
        assertEquals("张三丰", text(row(list, 0), R.id.friendName));

        row(list, 1).findViewById(R.id.delFriendBut).performClick();
        // Confirms the delete; the row disappears asynchronously, so the test waits for the count
        // to drop to 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> list.getAdapter().getCount() == 1);
        assertEquals(1, FileTools.readMemberInfoData(context).getPhoneBooks().size());
    }

    @Test
    public void anIdCardNumberFailingItsCheckIsRefusedWithoutASave() throws Exception {
        FriendBookSave save = add((MemberQueryBook) openBook());
        fill(save, R.id.friend_realName, "李四");
        // The only change from ID_CARD is the last digit (…0012 instead of …0011), so the check
        // fails and a toast is shown before anything is saved.
        fill(save, R.id.friend_idnumber, "110101199003070012");
        save.findViewById(R.id.friend_addBut).performClick();
        assertEquals("请输入规范的证件号码！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, member().getPhoneBooks().size());
    }

    @Test
    public void editingAnEntryKeepsItsIdType() throws Exception {
        MemberQueryBook book = (MemberQueryBook) openBook();
        // Picker item 2 is stored as id type "5".
        save(add(book), "John Smith", "E12345678", "", 2);
        PhoneBook saved = member().getPhoneBooks().get(0);
        assertEquals("5", saved.getIdType());

        // Opens the save screen directly, passing the modify flag and the stored entry as extras.
        Intent modify = new Intent("telvirex.sdsj.intent.action.BOOK_SAVE_ACTIVITY")
                .putExtra("modify", true).putExtra("phonebook", saved);
        FriendBookSave edit = start(FriendBookSave.class, modify);
        // Only the mobile changes; the id type must come back as "5".
        save(edit, null, null, "13900000002", -1);
        List<PhoneBook> books = FileTools.readMemberInfoData(context).getPhoneBooks();
        assertEquals("13900000002", books.get(0).getMobile());
        assertEquals("5", books.get(0).getIdType());
    }

    private Activity openBook() throws Exception {
        Intent intent = new Intent("telvirex.sdsj.intent.action.QUERY_BOOK_ACTIVITY");
        Activity book = start(resolve(intent), intent);
        // Dialog 0 is gone once the book has loaded its entries.
        waitFor("the friend book", () -> shadowOf(book).getDialogById(0) == null);
        return book;
    }

    private FriendBookSave add(MemberQueryBook book) throws Exception {
        book.findViewById(R.id.bookaddBut).performClick();
        return (FriendBookSave) next(book);
    }

    /** Fills the fields given (null keeps one), picks the id type (-1 keeps it) and saves. */
    private void save(FriendBookSave save, String name, String idNumber, String mobile, int idType) {
        if (name != null) {
            fill(save, R.id.friend_realName, name);
        }
        if (idNumber != null) {
            fill(save, R.id.friend_idnumber, idNumber);
        }
        if (mobile != null) {
            fill(save, R.id.friendMobile, mobile);
        }
        if (idType >= 0) {
            save.findViewById(R.id.friend_Idtype).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(idType);
        }
        // Keeps the dialog shown before saving, so the wait can tell a new success alert from the
        // picker or an earlier alert.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        save.findViewById(R.id.friend_addBut).performClick();
        String saved = save.getString(R.string.save_sess);
        waitFor("the saved entry", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && saved.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper, so the finish triggered by the OK button has
        // happened before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(save.isFinishing());
    }

    /** Starts the screen that {@code from} started for a result. */
    private Activity next(Activity from) throws Exception {
        requested = shadowOf(from).getNextStartedActivity();
        // The screen starts with a copy of the intent, so requested keeps its own object for
        // receiveResult.
        return start(resolve(requested), new Intent(requested));
    }

    /** Hands the finished screen's result to the screen that started it. */
    private void deliver(Activity to, Activity from) {
        // receiveResult looks up the request started with requested and delivers the result to the
        // book under that request code.
        shadowOf(to).receiveResult(requested, shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row from its current data, so the
        // check needs no layout pass.
        return list.getAdapter().getView(position, null, list);
    }
}
