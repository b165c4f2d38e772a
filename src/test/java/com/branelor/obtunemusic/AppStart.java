/*
 * Launches MainActivity under Robolectric with native graphics and waits until no loading dialog
 * shows. It then prints the classes in the ad slot and the title of any dialog still showing, and
 * draws the window's decor view into a PNG. It asserts nothing beyond the wait's time limit.
 */
package com.branelor.obtunemusic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.branelor.customview.MyLoadingDialog;
import com.branelor.http.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's start command: runs MainActivity under Robolectric against the config server
 * and saves the screen to target/screen.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits while the latest dialog is a showing MyLoadingDialog; no dialog at all, or any
        // other latest dialog, ends the wait.
        TestServer.await(() -> !(ShadowDialog.getLatestDialog() instanceof MyLoadingDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        LinearLayout slot = activity.findViewById(R.id.adLayout);
        for (int i = 0; i < slot.getChildCount(); i++) {
            System.out.println("ad slot holds: " + slot.getChildAt(i).getClass().getName());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog still showing is taken to be an AlertDialog, such as the retry dialog, and its
        // title is printed.
        if (dialog.isShowing()) {
            System.out.println("dialog showing: " + Shadows.shadowOf((AlertDialog) dialog).getTitle());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screen.png");
    }
}
