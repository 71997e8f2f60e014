package com.selrelin.bsboxsim;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Does the host's part for the start and the tests: launches MainActivity as the launcher does, lets
 * the main looper's clock run, and taps, types and presses back as a user would.
 */
public class AppDriver {

    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    /** Launches the app on a phone of the given language and runs the clock until the splash is gone. */
    public MainActivity launch(String lang) {
        Locale.setDefault(new Locale(lang));
        // the host's media player: every sound plays for ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // frames follow the clock, so an animation takes its time as on a phone
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (int i = 0; i < 200 && (showing().isEmpty() || showing().contains("SplashFragment")); i++) {
            idle(100);
        }
        idle(500);
        return activity;
    }

    /** Closes the app and launches it again with its saved data. */
    public MainActivity restart() {
        controller.pause().stop().destroy();
        return launch(Locale.getDefault().getLanguage());
    }

    /** The main looper's clock runs on, a frame at a time. */
    public void idle(long ms) {
        for (; ms > 0; ms -= 16) {
            ShadowLooper.idleMainLooper(Math.min(ms, 16), java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Lets real time pass with the clock, so the app's java.util.Timer tasks (which count real time) fire too. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle(50);
        }
    }

    /** The tags of the fragments showing, bottom to top as they were added. */
    public List<String> showing() {
        List<String> tags = new ArrayList<>();
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.isVisible()) tags.add(fragment.getTag());
        }
        return tags;
    }

    /** The n-th view (from 0, in layout order) with that R.id name in the window. */
    public View find(String idName, int n) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        if (n >= found.size()) throw new AssertionError("no view " + idName + "#" + n);
        return found.get(n);
    }

    private void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** A finger down and up at the centre of the view, through the window, then the clock runs on. */
    public void tap(String idName, int n) {
        tap(find(idName, n));
    }

    /** A tap on a view the code made without an id (e.g. a list row), as above. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * view.getScaleX() / 2, y = at[1] + view.getHeight() * view.getScaleY() / 2;
        long time = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(50);
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(700);
    }

    /** A finger's drag through the window across the view towards up, down, left or right, so it scrolls as on a phone. */
    public void swipe(String idName, String direction) {
        Rect shown = new Rect();
        find(idName, 0).getGlobalVisibleRect(shown);
        float dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        float dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        // from 15% inside one edge of the view's part in sight to 15% inside the opposite edge
        float x = shown.exactCenterX() - shown.width() * 0.35f * dx, y = shown.exactCenterY() - shown.height() * 0.35f * dy;
        float reachX = shown.width() * 0.7f * dx, reachY = shown.height() * 0.7f * dy;
        long time = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int move = 1; move <= 10; move++) {
            idle(16);
            root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + reachX * move / 10, y + reachY * move / 10, 0));
        }
        idle(16);
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + reachX, y + reachY, 0));
        idle(1000);
    }

    public void tap(String idName) {
        tap(idName, 0);
    }

    public void type(String idName, String text) {
        ((EditText) find(idName, 0)).setText(text);
        idle(100);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(700);
    }

    /** Writes the whole window as a PNG. */
    public void screenshot(File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
