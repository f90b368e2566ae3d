/*
 * Walks the app from its first screen to the main screen under Robolectric, against the server
 * that ServerCase provides. It prints each screen, the visible texts of the main screen and any
 * alert the update service raises, then saves a rendering of the main window as a PNG. Screens are
 * followed one at a time with follow until a MainActivity appears, and NewFeature is the only
 * screen that needs a click to move on.
 */
package com.telvirex.sdsj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvirex.sdsj.ui.MainActivity;
import com.telvirex.sdsj.ui.NewFeature;
import com.telvirex.sdsj.ui.SystemInit;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (README): the replacement server, then the app's launcher under Robolectric;
 * prints the screens it passes through, what the last one shows and the dialog its update
 * service brings (an upgrade), and leaves target/start.png. Not a test: `mvn -B test
 * -Dtest=StartApp` runs it alone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerCase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SystemInit.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        // No step count limits this loop; it ends only when a MainActivity is reached or follow
        // fails.
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof NewFeature) {
                screen.findViewById(R.id.start_button).performClick();
            }
            screen = follow(screen);
            System.out.println("screen: " + screen.getClass().getSimpleName());
        }
        Activity main = screen;
        TextView headline = (TextView) main.findViewById(R.id.main_info_content);
        // Waits until the headline holds text so the printout is not taken from an unfilled
        // screen.
        waitFor("the headline", () -> headline.getText().length() > 0);
        System.out.println("it shows:" + texts(main.getWindow().getDecorView(), new StringBuilder()));
        runUpdateService();
        // getLatestAlertDialog gives null when no alert was shown, and the dialog line is then
        // skipped.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": "
                    + shadowOf(dialog).getMessage());
        }
        View root = main.getWindow().getDecorView();
        // The window must be laid out, because a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and appends the text of each shown, non-empty TextView on its own
     * indented line. Children are visited in index order, and Buttons are included because they
     * are TextViews.
     */
    private static StringBuilder texts(View view, StringBuilder into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
