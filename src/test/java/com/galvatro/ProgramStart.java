package com.galvatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import com.galvatro.domain.service.SDS;

/**
 * The program's start, in its host Robolectric: starts the backend replacement, lets Robolectric create
 * the application that the manifest names, starts the launcher activity from a MAIN/LAUNCHER intent,
 * runs the main looper until the screen settles (following the activities the app starts), then prints
 * which activity is showing and the texts on its screen, and writes a PNG of its window to
 * target/start-screen.png. Run it with: mvn -B -q test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    /** Starts the launcher activity and follows the activities it starts; returns the one showing. */
    public static Activity startProgram() throws Exception {
        return startProgram(screen -> false);
    }

    /** As startProgram, but stops waiting on a screen once it is ready (shows what the caller goes on with). */
    public static Activity startProgram(java.util.function.Predicate<Activity> ready) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android grants an app's normal permissions (network) at install; Robolectric grants none.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        bindsLikeAndroid(app, SDS.class);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity current = start(launch);
        for (int hops = 0; hops < 10; hops++) {
            Intent next = settle(current, ready);
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    /**
     * Robolectric hands a bound service's connection a null binder; Android creates the service and hands on what
     * its onBind returns. This does the same for the app's own service.
     */
    public static void bindsLikeAndroid(Application app, Class<? extends Service> type) {
        Service service = Robolectric.setupService(type);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with time for background work, until the activity starts another, is ready or goes quiet. */
    private static Intent settle(Activity activity, java.util.function.Predicate<Activity> ready) throws InterruptedException {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null || ready.test(activity)) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** With -Dscreens=DIR (README), writes the window of the screen a job test has reached to DIR/NAME.png. */
    public static void screen(Activity activity, String name) throws IOException {
        String dir = System.getProperty("screens");
        if (dir != null) {
            new File(dir).mkdirs();
            writePng(activity, new File(dir, name + ".png"));
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        int port = backend.start(Integer.getInteger("backend.port", 0));
        try {
            System.out.println("Backend replacement on http://127.0.0.1:" + port);
            Activity showing = startProgram();
            System.out.println("Showing: " + showing.getClass().getName());
            for (String text : texts(showing.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            File png = new File("target/start-screen.png");
            writePng(showing, png);
            System.out.println("Window: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
