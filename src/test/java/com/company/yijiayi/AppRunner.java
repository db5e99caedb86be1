/*
 * Robolectric test class that launches an activity of the app, lets it settle and records what it
 * shows: either an indented text tree of the visible views or a PNG of the window. start picks the
 * activity from app.activity (SplashAct by default) and follows at most five activities that the
 * app starts by itself. text and screenshot then dump or draw the last of these into the directory
 * named by app.out, target/app-run by default.
 */
package com.company.yijiayi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.yijiayi.base.SplashAct;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric against the stand-in server and prints what the screen
 * shows. mvn -q test -Dtest=AppRunner [-Dapp.activity=ui.live.ui.LiveDetailAct -Dapp.extras=id=3]
 * Without app.activity it launches SplashAct and follows the activities the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private final File out = new File(System.getProperty("app.out", "target/app-run"));

    @Test
    public void text() throws Exception {
        Activity activity = start();
        write(activity.getClass().getSimpleName() + ".txt", dump(activity));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshot() throws Exception {
        String arch = System.getProperty("os.arch");
        // The native graphics library is shipped for Linux on x86_64 only.
        Assume.assumeTrue(!System.getProperty("os.name").startsWith("Linux") || arch.equals("amd64") || arch.equals("x86_64"));
        Activity activity = start();
        View decor = activity.getWindow().getDecorView();
        // The decor view has a laid-out size here because start made the activity visible.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.mkdirs();
        File png = new File(out, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private Activity start() throws Exception {
        // Obtains the test server before any activity is built, since screens send requests as
        // soon as they are set up.
        TestServer.get();
        String name = System.getProperty("app.activity");
        Intent intent;
        Class<? extends Activity> cls;
        if (name == null) {
            cls = SplashAct.class;
            intent = new Intent();
        } else {
            // The name is relative to com.company.yijiayi, so ui.live.ui.LiveDetailAct becomes
            // com.company.yijiayi.ui.live.ui.LiveDetailAct; a class that is not an Activity fails
            // here with ClassCastException.
            cls = Class.forName("com.company.yijiayi." + name).asSubclass(Activity.class);
            intent = new Intent();
            // app.extras is a comma-separated list of key=value pairs, split at the first '='
            // only, so a value may itself contain '='; pieces without '=', including the empty
            // default, are skipped.
            for (String pair : System.getProperty("app.extras", "").split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    // Whole numbers, signed or not, become int extras (id=3 is read back with
                    // getIntExtra as 3) and everything else stays a String; a number outside int
                    // range throws NumberFormatException.
                    if (kv[1].matches("-?\\d+")) {
                        intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    } else {
                        intent.putExtra(kv[0], kv[1]);
                    }
                }
            }
        }
        // setup runs create, start, resume and post-resume, and visible attaches the window so
        // that views get a size for dumping and drawing.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        // Follow the activities the app starts by itself (SplashAct's timer opens MainActivity).
        for (int i = 0; i < 5; i++) {
            Activity current = activity;
            Intent[] next = new Intent[1];
            // Polls for at most 3 seconds until the activity has started another one; the
            // one-element array carries the intent out of the lambda, which can capture only
            // effectively final variables.
            TestServer.waitFor(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null, 3000);
            // Stops when nothing was started in time or when the intent names no component, as
            // with an implicit intent.
            if (next[0] == null || next[0].getComponent() == null) {
                break;
            }
            System.out.println(current.getClass().getSimpleName() + " started " + next[0].getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                    .setup().visible().get();
        }
        // Let the screen's requests to the stand-in server come back.
        TestServer.waitFor(() -> false, 3000);
        return activity;
    }

    private String dump(Activity activity) {
        StringBuilder sb = new StringBuilder("== " + activity.getClass().getName() + "\n");
        dump(activity.getWindow().getDecorView(), "", sb);
        // Only the most recent dialog is checked, and it is dumped only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("== dialog\n");
            dump(dialog.getWindow().getDecorView(), "", sb);
        }
        return sb.toString();
    }

    private void dump(View view, String indent, StringBuilder sb) {
        // A gone or invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time
            }
        }
        // Line breaks are replaced so that each view stays on one line of the dump.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText().toString().replace("\n", " ")).append('"');
        }
        if (view.isClickable()) {
            sb.append(" clickable");
        }
        sb.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", sb);
            }
        }
    }

    private void write(String file, String text) throws Exception {
        System.out.println(text);
        out.mkdirs();
        // Written as UTF-8 so non-ASCII text survives whatever the platform's default charset is.
        try (PrintWriter writer = new PrintWriter(new File(out, file), StandardCharsets.UTF_8.name())) {
            writer.print(text);
        }
    }
}
