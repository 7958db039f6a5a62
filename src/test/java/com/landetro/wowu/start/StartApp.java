package com.landetro.wowu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.landetro.wowu.WowUApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ReplacementServer;

/**
 * The start command's host (README "Start", run by ./start in its own JVM to keep standard input):
 * starts the replacement server, launches the manifest's launcher activity under Robolectric and
 * plays the phone's part: it starts the activities the app asks for, hands their results back,
 * shows the screen as text and takes typed commands from standard input. Surefire doesn't run it
 * (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WowUApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** An activity in the task, the one that started it for a result, and results waiting for it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final IntentForResult request;
        final List<Object[]> results = new ArrayList<>();
        int state = CREATED;

        Screen(ActivityController<? extends Activity> controller, Screen caller, IntentForResult request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static final int CREATED = 0, STOPPED = 1, PAUSED = 2, RESUMED = 3;

    private final List<Screen> task = new ArrayList<>();
    private final List<View> listed = new ArrayList<>();
    private Application app;
    private int toasts;

    @Test
    public void start() throws IOException {
        ReplacementServer server = ReplacementServer.start();
        app = RuntimeEnvironment.getApplication();
        System.out.println("Replacement server at " + server.url());
        try {
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, null);
        } catch (RuntimeException e) {
            report(e);
        }
        step();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            List<String> words = words(line);
            if (words.isEmpty()) continue;
            try {
                command(words);
            } catch (Exception e) {
                report(e);
            }
            step();
        }
        server.stop();
    }

    private void command(List<String> words) throws Exception {
        String name = words.get(0), target = words.size() > 1 ? words.get(1) : "";
        if (name.equals("tap")) {
            tap(find(target));
        } else if (name.equals("type")) {
            TextView field = (TextView) find(target);
            field.requestFocus();
            field.setText(String.join(" ", words.subList(2, words.size())));
            if (field instanceof EditText) ((EditText) field).setSelection(field.length());
        } else if (name.equals("back")) {
            List<Dialog> dialogs = dialogs();
            if (!dialogs.isEmpty()) dialogs.get(dialogs.size() - 1).onBackPressed();
            else if (top() != null) top().activity().onBackPressed();
        } else if (name.equals("wait")) {
            for (long left = Long.parseLong(target); left > 0; left -= 50) {
                Thread.sleep(Math.min(left, 50));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 50)));
                settle();
            }
        } else if (name.equals("shot")) {
            shot(target);
        } else if (name.equals("open")) {
            launch(explicit(target, words.subList(2, words.size())), null, null);
        } else {
            System.out.println("! commands: tap <id|text|n>, type <id|text|n> <text>, back, wait <ms>, shot <file.png>, open <Activity> [key=value ...], quit");
        }
    }

    /** Settles the app after a command (the main looper's work due now, plus a moment for replies) and shows the screen. */
    private void step() {
        try {
            settle();
            for (int i = 0; i < 4; i++) {
                Thread.sleep(25);
                settle();
            }
        } catch (Exception e) {
            report(e);
        }
        show();
    }

    /** A mistyped command gets a line, a crash of the app its stack trace too (on standard error). */
    private static void report(Exception e) {
        System.out.println("! " + e);
        if (!(e instanceof IllegalArgumentException)) e.printStackTrace();
    }

    private void settle() {
        do shadowOf(Looper.getMainLooper()).idle(); while (startRequested() | sweepFinished(true));
    }

    // ---- the task: starting, finishing, results

    private Screen top() {
        return task.isEmpty() ? null : task.get(task.size() - 1);
    }

    /** Starts what the app asked for since the last look (Robolectric records the starts, newest first). */
    private boolean startRequested() {
        if (task.isEmpty()) return false;
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult next; (next = shadowOf(top().activity()).getNextStartedActivityForResult()) != null; ) started.add(0, next);
        shadowOf(app).clearNextStartedActivities();
        Screen caller = top();
        for (IntentForResult request : started) launch(request.intent, caller, request);
        return !started.isEmpty();
    }

    /** Starts an activity as Android does for an intent: in the app when its manifest has it, with the task flags the app uses. */
    private void launch(Intent intent, Screen caller, IntentForResult request) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(no activity here for " + intent + ")");
            if (caller != null && request.requestCode >= 0) {
                caller.results.add(new Object[]{request.intent, Activity.RESULT_CANCELED, null});
                if (caller == top()) bringBack(caller, null);
            }
            return;
        }
        String name = info.activityInfo.name;
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Screen screen : task) screen.activity().finish();
        for (int i = task.size() - 1; i >= 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i--) {
            if (!task.get(i).activity().getClass().getName().equals(name)) continue;
            for (Screen above : task.subList(i + 1, task.size())) above.activity().finish();
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) task.get(i).activity().finish();
            break;
        }
        sweepFinished(false);
        Screen previous = top();
        if (previous != null && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && previous.activity().getClass().getName().equals(name)) {
            bringBack(previous, intent);
            return;
        }
        if (previous != null && previous.state == RESUMED) previous.controller.pause();
        if (previous != null) previous.state = Math.min(previous.state, PAUSED);
        Screen screen;
        try {
            screen = new Screen(Robolectric.buildActivity(Class.forName(name, true, getClass().getClassLoader()).asSubclass(Activity.class), intent), caller, request);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        task.add(screen);
        screen.controller.create();
        if (screen.activity().isFinishing()) return;
        screen.controller.start().postCreate(null).resume().visible();
        screen.state = RESUMED;
        if (previous != null && previous.state == PAUSED) previous.controller.stop();
        if (previous != null) previous.state = Math.min(previous.state, STOPPED);
    }

    /** Removes finished activities, hands their results to their callers and (bringBack) brings the new top back. */
    private boolean sweepFinished(boolean bringBack) {
        List<Screen> finished = new ArrayList<>();
        for (Screen screen : task) if (screen.activity().isFinishing()) finished.add(screen);
        if (finished.isEmpty()) return false;
        task.removeAll(finished);
        for (Screen screen : finished) {
            if (screen.state == RESUMED) screen.controller.pause();
            if (screen.caller != null && screen.request.requestCode >= 0)
                screen.caller.results.add(new Object[]{screen.request.intent, shadowOf(screen.activity()).getResultCode(), shadowOf(screen.activity()).getResultIntent()});
        }
        if (bringBack && top() != null && top().state != RESUMED) bringBack(top(), null);
        for (Screen screen : finished) {
            if (screen.state >= PAUSED) screen.controller.stop();
            screen.controller.destroy();
        }
        return true;
    }

    /** Brings an activity to the front: restarted when stopped, its waiting results and new intent handed to it, then resumed. */
    private void bringBack(Screen screen, Intent newIntent) {
        if (screen.state == RESUMED) screen.controller.pause();
        if (screen.state == STOPPED) screen.controller.restart();
        for (Object[] result : screen.results) shadowOf(screen.activity()).receiveResult((Intent) result[0], (Integer) result[1], (Intent) result[2]);
        screen.results.clear();
        if (newIntent != null) screen.controller.newIntent(newIntent);
        screen.controller.resume();
        screen.state = RESUMED;
    }

    /** An explicit intent to a manifest activity (full or simple class name), extras as key=value, key:int=1, key:long=1, key:bool=true. */
    private Intent explicit(String name, List<String> extras) throws PackageManager.NameNotFoundException {
        Intent intent = null;
        for (ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (activity.name.equals(name) || activity.name.endsWith("." + name)) intent = new Intent().setClassName(app, activity.name);
        }
        if (intent == null) throw new IllegalArgumentException(name + " is not in the manifest");
        for (String extra : extras) {
            if (!extra.contains("=")) throw new IllegalArgumentException("extras are key=value, not " + extra);
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(key.length() + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    // ---- the screen: windows, views, touches, pictures

    /** The top activity's window, then its dialogs that show, the last one on top. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (top() == null) return windows;
        windows.add(top().activity().getWindow().getDecorView());
        for (Dialog dialog : dialogs()) windows.add(dialog.getWindow().getDecorView());
        for (View window : windows) {
            if (window.getWidth() == 0 || window.isLayoutRequested()) place(window, new Rect());
        }
        return windows;
    }

    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context == top().activity()) dialogs.add(dialog);
        }
        return dialogs;
    }

    /** Measures and lays out a window as the window manager would on this screen; bounds gets its place. */
    private void place(View window, Rect bounds) {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int width = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, height = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
        window.measure(spec(width, screen.widthPixels), spec(height, screen.heightPixels));
        int gravity = params == null || params.gravity == 0 ? Gravity.CENTER : params.gravity;
        Gravity.apply(gravity, window.getMeasuredWidth(), window.getMeasuredHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels),
                params == null ? 0 : params.x, params == null ? 0 : params.y, bounds);
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** Prints the activity's name, then each visible text and each view with an id, numbered for tap and type. */
    private void show() {
        listed.clear();
        if (top() == null) {
            System.out.println("== no screen: the app has closed (open <Activity> or quit) ==");
            return;
        }
        List<View> windows = windows();
        System.out.println("== " + top().activity().getClass().getName() + " ==");
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) System.out.println("-- dialog " + dialogs().get(i - 1).getClass().getName() + " --");
            list(windows.get(i));
        }
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
    }

    private void list(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        String id = idName(view);
        if (view instanceof TextView || id != null && (view.isClickable() || !(view instanceof ViewGroup))) {
            listed.add(view);
            StringBuilder line = new StringBuilder("[" + listed.size() + "] " + view.getClass().getSimpleName());
            if (id != null) line.append(" #").append(id);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                line.append(" \"").append(text.getText().toString().replace("\n", "\\n")).append('"');
                if (text.length() == 0 && text.getHint() != null) line.append(" hint \"").append(text.getHint()).append('"');
            }
            if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? " (on)" : " (off)");
            if (!view.isEnabled()) line.append(" (disabled)");
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A view of the top window by its number in the last listing, its id name, or its text or hint. */
    private View find(String target) {
        View found = null;
        if (target.matches("\\d+") && Integer.parseInt(target) <= listed.size()) found = listed.get(Integer.parseInt(target) - 1);
        for (int pass = 0; pass < 2 && found == null; pass++) {
            for (View view : listed) {
                boolean match = pass == 0 ? target.equals(idName(view))
                        : view instanceof TextView && (target.equals(((TextView) view).getText().toString()) || target.equals(String.valueOf(((TextView) view).getHint())));
                if (match && found == null) found = view;
            }
        }
        if (found == null) throw new IllegalArgumentException("no view " + target + " on the screen");
        List<View> windows = windows();
        if (found.getRootView() != windows.get(windows.size() - 1)) throw new IllegalArgumentException(target + " is under a dialog");
        return found;
    }

    /** A finger down and up at the view's middle, dispatched to its window as the phone's touch screen does. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Draws the windows (dialogs over a dimmed activity) with Robolectric's native graphics into a PNG. */
    private void shot(String file) throws IOException {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows()) {
            Rect bounds = new Rect();
            place(window, bounds);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != windows().get(0) && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    /** Splits a command line at spaces; double quotes keep spaces in a word. */
    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        for (Matcher word = Pattern.compile("(?:[^\\s\"]|\"[^\"]*\")+").matcher(line); word.find(); ) words.add(word.group().replace("\"", ""));
        return words;
    }
}
