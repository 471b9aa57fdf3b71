/*
 * Runs the app's start twice under Robolectric with a paused main looper and native graphics, so
 * looper tasks run only when Screens idles the looper and drawing produces real pixels. start
 * drives the flow: open follows each newly started screen, and show prints the visible text and
 * calls draw to save a PNG. The second launch happens in the same test after the first one agreed,
 * so it finds the stored consent.
 */
package com.bravatro.longbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here: starts the backend stand-in, launches the manifest's launcher activity
 * under Robolectric as a first run (consent) and as a second run (ad countdown), follows each to
 * MainActivity, prints what every screen shows and writes a screenshot of it to target/screens.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Printed first, so the output shows which address the requests go to.
        System.out.println("backend stand-in at " + TestBackend.url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is taken from the manifest's MAIN/LAUNCHER entry, so renaming it needs no
        // change here; get(0) throws if nothing matches.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity first = Robolectric.buildActivity(launcherClass, launch).setup().get();
        Screens.settle(300);
        // The newest dialog is taken as the consent dialog; tv_agree is CustomDialog's button id.
        Dialog consent = ShadowDialog.getLatestDialog();
        show("1-first-run-consent", first, consent);
        // Agreeing stores isHaveAgree in CustomDialog; open then takes the screen that the
        // launcher started.
        consent.findViewById(R.id.tv_agree).performClick();
        Screens.settle(300);
        show("2-main", open(first), null);

        Activity second = Robolectric.buildActivity(launcherClass, launch).setup().get();
        Screens.settle(1000);
        show("3-second-run-ad-countdown", second, null);
        // Polls for up to 40 × 500 ms, about 20 s of real time, without consuming the intent, so
        // open can still take it.
        for (int i = 0; i < 40 && shadowOf(second).peekNextStartedActivity() == null; i++) {
            Screens.settle(500);
        }
        show("4-main-after-countdown", open(second), null);
    }

    private static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        // Two seconds let the new screen's network answers arrive before the screen is shown.
        Screens.settle(2000);
        return activity;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        // Text comes from the dialog when one is showing, otherwise from the activity; the
        // screenshot always has the activity beneath.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + activity.getClass().getSimpleName()
                + (dialog != null ? " with dialog" : "") + ": " + text.toString().trim());
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        draw(activity.getWindow().getDecorView(), dialog, file);
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder text) {
        // GONE and INVISIBLE views are skipped together with everything below them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen prints on one line, with entries separated by
            // " | ".
            text.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    private static void draw(View decor, Dialog dialog, File file) throws Exception {
        // At least 1x1, since createBitmap rejects a zero size from a window that has not been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View content = dialog.getWindow().getDecorView();
            // Centers the dialog over the activity; drawARGB still fills the whole canvas with 50%
            // black, dimming everything beneath, before the dialog is drawn.
            canvas.translate((decor.getWidth() - content.getWidth()) / 2f, (decor.getHeight() - content.getHeight()) / 2f);
            canvas.drawARGB(0x80, 0, 0, 0);
            content.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
