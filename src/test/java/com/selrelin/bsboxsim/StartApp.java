/*
 * Runs the app as a scripted session rather than as an assertion test. The language and a
 * comma-separated step list come from system properties, and each step is parsed into one
 * AppDriver call. After launch and after each step, the window is written out as a numbered PNG,
 * and the visible fragments are printed. Native graphics mode makes Robolectric draw real pixels
 * for the screenshots.
 */
package com.selrelin.bsboxsim;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: mvn -q test -Dtest=StartApp -Dsteps=tap:fl_shop_button,back -Dlang=en
 * Launches the app as the launcher does, then performs the steps (tap:id, tap:id#n, tap:id/child,
 * swipe:id=up|down|left|right, type:id=text, back, wait:ms, restart, resume), writing the window to
 * target/screens/ after each one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        app.launch(System.getProperty("lang", "en"));
        show(app, 0, "launch");
        // With no steps, only the launch screen is saved. The isEmpty check is needed because
        // splitting an empty string gives one empty step, which would be thrown as unknown.
        String steps = System.getProperty("steps", "");
        int number = 1;
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            if (step.equals("back")) app.back();
            else if (step.equals("restart")) app.restart();
            else if (step.equals("resume")) {
                // Pausing and then resuming acts like the user leaving the app and coming back;
                // 700 ms lets the resume work finish.
                app.controller.pause().resume();
                app.idle(700);
            }
            else if (step.startsWith("wait:")) app.run(Long.parseLong(step.substring(5)));
            else if (step.startsWith("type:")) app.type(step.substring(5, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            else if (step.startsWith("swipe:")) app.swipe(step.substring(6, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            else if (step.startsWith("tap:") && step.contains("/")) {
                String[] target = step.substring(4).split("/");
                // tap:id/n taps the n-th child of the view, for rows that have no id of their own.
                app.tap(((ViewGroup) app.find(target[0], 0)).getChildAt(Integer.parseInt(target[1])));
            }
            else if (step.startsWith("tap:")) {
                String[] target = step.substring(4).split("#");
                // tap:id#n taps the n-th view with that id; without "#", the first one is tapped.
                app.tap(target[0], target.length > 1 ? Integer.parseInt(target[1]) : 0);
            }
            else throw new IllegalArgumentException("unknown step " + step);
            show(app, number++, step);
        }
    }

    private void show(AppDriver app, int number, String step) throws Exception {
        // Characters outside letters, digits, '_', '#', '=' and '-' become '_', so step 1
        // "tap:fl_shop_button" is saved as 01-tap_fl_shop_button.png.
        String name = String.format("%02d-%s.png", number, step.replaceAll("[^A-Za-z0-9_#=-]", "_"));
        app.screenshot(new File("target/screens", name));
        System.out.println(step + ": " + String.join(" ", app.showing()));
    }
}
