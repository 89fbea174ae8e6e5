/*
 * Asserts nothing: every result goes to standard output, and the run fails only if something
 * throws, such as a missing target directory when the PNG is written.
 */
package com.fenrimex.team.beeshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's host: starts the backend replacement, then the manifest's Application and the launcher
 * activity under Robolectric, prints what the first screen shows and writes target/screenshot.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started first, so the home screen built next has a backend to answer its
        // requests.
        System.out.println("backend: " + AppTestSupport.server().baseUrl());
        final HomeActivity home = AppTestSupport.home();
        final RecyclerView list = ((PullLoadMoreRecyclerView) home.findViewById(R.id.recyclerView)).getRecyclerView();
        // The condition never holds, so this call serves only as a wait of up to 500 ms for the
        // first answers to arrive.
        AppTestSupport.settle(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        }, 500);
        System.out.println("tabs: " + AppTestSupport.texts(home.findViewById(R.id.activity_main_rgroup)));
        // An empty task list prints the latest toast instead, as the screen's explanation for the
        // empty list.
        if (list.getAdapter().getItemCount() > 0) {
            System.out.println("tasks: " + AppTestSupport.texts(list));
        } else {
            System.out.println("shown instead: " + ShadowToast.getTextOfLatestToast());
        }
        View screen = home.getWindow().getDecorView();
        // Under the w360dp-h640dp-xhdpi qualifiers the decor view is 360×640 dp at density 2, so
        // the bitmap is 720×1280 pixels. The native graphics mode makes the draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/screenshot.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
