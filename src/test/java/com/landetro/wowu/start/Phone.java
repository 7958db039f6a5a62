package com.landetro.wowu.start;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.ConnectionResult;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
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

import com.landetro.wowu.database.DatabaseManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * The phone's part under Robolectric, for the start (StartApp) and the tests (a JUnit rule: the
 * replacement server runs with fresh data while the test does; server.db is its state). It starts
 * the activities the app asks for as Android does for their intents, with the task flags the app
 * uses, hands results back, answers permission requests, lets time pass, finds views by number, id
 * name or text, taps and types, and shows the screen as text or as a picture.
 */
public class Phone extends ExternalResource {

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

    /**
     * Robolectric's finishAffinity finishes only the calling activity; this notes the call, and the
     * phone then closes the activities below it too (the app's all have one affinity).
     * robolectric.properties names it.
     */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        boolean affinity;

        @Implementation
        @Override
        protected void finishAffinity() {
            affinity = true;
            super.finishAffinity();
        }
    }

    /** The phone has Google Play services: the location SDK's checks find it. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesShadow {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    private static final int CREATED = 0, STOPPED = 1, PAUSED = 2, RESUMED = 3;
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS",
            NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", GRANTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private final List<Screen> task = new ArrayList<>();
    private final List<View> listed = new ArrayList<>();
    private int toasts;
    /** The activity asking for permissions and its request, while the question shows. */
    private Screen asker;
    private IntentForResult asking;
    private final Set<String> denied = new HashSet<>();
    /** An activity of the app, whose shadow reaches Robolectric's record of the activities started. */
    private Activity seen;
    public ReplacementServer server;
    public Application app;
    /** Intents no activity of the app took (the store, a browser, ...), as the app sent them. */
    public final List<Intent> elsewhere = new ArrayList<>();

    @Override
    protected void before() {
        server = ReplacementServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Logs a member of the server in as the app keeps a login: the token in its settings. */
    public void logIn(String id) {
        DatabaseManager.getSingleton(app).setAccessToken(server.db.issue(server.db.byId(id)));
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity for an intent (e.g. an explicit one) as Android does. */
    public Activity start(Intent intent) {
        launch(intent, null, null);
        settle(0);
        return current();
    }

    /** The activity on top of the task, or null when the app has closed. */
    public Activity current() {
        return top() == null ? null : top().activity();
    }

    public String lastToast() {
        return ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
    }

    /** A touch at the middle of a view of the top window (by number in the last listing, id name, or text or hint). */
    public void tap(String target) {
        tap(find(target));
    }

    /** Puts the text in a field, as typing does. */
    public void type(String target, String text) {
        TextView field = (TextView) find(target);
        field.requestFocus();
        field.setText(text);
        if (field instanceof EditText) ((EditText) field).setSelection(field.length());
        settle(0);
    }

    /** The back key: to the top dialog, else to the top activity. */
    public void back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) dialogs.get(dialogs.size() - 1).onBackPressed();
        else if (top() != null) top().activity().onBackPressed();
        settle(0);
    }

    /** Lets time pass on the app's clock, in steps of 50 ms with 10 ms of real time each for server replies. */
    public void waitFor(long ms) {
        for (long left = ms; left > 0; left -= 50) step(Math.min(left, 50));
    }

    /** Lets time pass as waitFor does until the condition holds; fails after 10 s of real time with the screen. */
    public void waitUntil(BooleanSupplier condition) {
        settle(0);
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); step(50)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited in vain; the screen:\n" + screen());
        }
    }

    private void step(long ms) {
        try {
            Thread.sleep(Math.max(1, ms / 5));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle(0);
    }

    /** Runs the main looper's work due now, then for realMs of real time (the app's clock standing) the replies that come in. */
    public void settle(long realMs) {
        for (long end = System.currentTimeMillis() + realMs; ; ) {
            do shadowOf(Looper.getMainLooper()).idle(); while (startRequested() | sweepFinished(true));
            if (System.currentTimeMillis() >= end) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Answers the permission request that shows: granted. */
    public void allow() {
        answer(true);
    }

    /** Answers the permission request that shows: denied. */
    public void deny() {
        answer(false);
    }

    private void answer(boolean allow) {
        if (asking == null) throw new IllegalArgumentException("no permission request shows");
        Screen screen = asker;
        Intent request = asking.intent;
        asker = null;
        asking = null;
        String[] names = request.getStringArrayExtra(NAMES);
        int[] grants = new int[names.length];
        Arrays.fill(grants, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(names);
        // As from Android 11: after one denial the app may explain and ask again; a second is for good.
        for (String name : names) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, !allow && denied.add(name));
        screen.results.add(new Object[]{request, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(GRANTS, grants)});
        if (screen == top()) bringBack(screen, null);
        settle(0);
    }

    // ---- the task: starting, finishing, results

    private Screen top() {
        return task.isEmpty() ? null : task.get(task.size() - 1);
    }

    /** Starts what the app asked for since the last look (Robolectric records the starts, newest first; the one that asked may have finished). */
    private boolean startRequested() {
        if (seen == null) return false;
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult next; (next = shadowOf(seen).getNextStartedActivityForResult()) != null; ) started.add(0, next);
        shadowOf(app).clearNextStartedActivities();
        Screen caller = top();
        for (IntentForResult request : started) launch(request.intent, caller, request);
        return !started.isEmpty();
    }

    /** Starts an activity as Android does for an intent: in the app when its manifest has it, with the task flags the app uses. */
    private void launch(Intent intent, Screen caller, IntentForResult request) {
        if (PERMISSIONS.equals(intent.getAction()) && caller != null) {
            asker = caller;
            asking = request;
            return;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(no activity here for " + intent + ")");
            elsewhere.add(intent);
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
        seen = screen.activity();
        screen.controller.create();
        if (screen.activity().isFinishing()) return;
        screen.controller.start().postCreate(null).resume().visible();
        screen.state = RESUMED;
        if (previous != null && previous.state == PAUSED) previous.controller.stop();
        if (previous != null) previous.state = Math.min(previous.state, STOPPED);
    }

    /** Removes finished activities (and those below one that finished its affinity), hands their results to their callers and (bringBack) brings the new top back. */
    private boolean sweepFinished(boolean bringBack) {
        for (int i = task.size() - 1; i > 0; i--) {
            Object shadow = Shadow.extract(task.get(i).activity());
            if (shadow instanceof TaskShadow && ((TaskShadow) shadow).affinity) for (Screen below : task.subList(0, i)) below.activity().finish();
        }
        List<Screen> finished = new ArrayList<>();
        for (Screen screen : task) if (screen.activity().isFinishing()) finished.add(screen);
        if (finished.isEmpty()) return false;
        task.removeAll(finished);
        if (finished.contains(asker)) asker = null;
        if (asker == null) asking = null;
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

    /** The dialogs of the top activity that show, the last one on top. */
    public List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context == current()) dialogs.add(dialog);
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

    /**
     * The screen as text: the activity's name, then each visible text and each view with an id,
     * numbered for tap and type, for each window; a permission request; a toast new since the last look.
     */
    public String screen() {
        listed.clear();
        if (top() == null) return "== no screen: the app has closed ==\n";
        StringBuilder text = new StringBuilder("== " + top().activity().getClass().getName() + " ==\n");
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) text.append("-- dialog ").append(dialogs().get(i - 1).getClass().getName()).append(" --\n");
            list(windows.get(i), text);
        }
        if (asking != null) text.append("-- permission request: ").append(String.join(", ", asking.intent.getStringArrayExtra(NAMES))).append(" (allow / deny) --\n");
        if (ShadowToast.shownToastCount() > toasts) text.append("toast: ").append(lastToast()).append('\n');
        toasts = ShadowToast.shownToastCount();
        return text.toString();
    }

    private void list(View view, StringBuilder text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        String id = idName(view);
        if (view instanceof TextView || id != null && (view.isClickable() || !(view instanceof ViewGroup))) {
            listed.add(view);
            text.append("[").append(listed.size()).append("] ").append(view.getClass().getSimpleName());
            if (id != null) text.append(" #").append(id);
            if (view instanceof TextView) {
                TextView field = (TextView) view;
                text.append(" \"").append(field.getText().toString().replace("\n", "\\n")).append('"');
                if (field.length() == 0 && field.getHint() != null) text.append(" hint \"").append(field.getHint()).append('"');
            }
            if (view instanceof Checkable) text.append(((Checkable) view).isChecked() ? " (on)" : " (off)");
            if (!view.isEnabled()) text.append(" (disabled)");
            text.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A view that shows in the top window: by its number in the last listing, its id name, or its text or hint. */
    public View find(String target) {
        View found = null;
        if (target.matches("\\d+") && Integer.parseInt(target) <= listed.size()) found = listed.get(Integer.parseInt(target) - 1);
        else screen();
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
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle(0);
    }

    /** A finger put on the view's middle, drawn half the screen's width or height toward a direction (left, right, up, down) in 0.2 s and lifted. */
    public void swipe(String target, String direction) {
        View view = find(target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        int way = Arrays.asList("left", "right", "up", "down").indexOf(direction);
        if (way < 0) throw new IllegalArgumentException("a swipe goes left, right, up or down, not " + direction);
        float dx = way == 0 ? -screen.widthPixels / 2f : way == 1 ? screen.widthPixels / 2f : 0, dy = way == 2 ? -screen.heightPixels / 2f : way == 3 ? screen.heightPixels / 2f : 0;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle(0);
    }

    /** Draws the windows (dialogs over a dimmed activity) with Robolectric's native graphics into a PNG. */
    public void shot(String file) throws IOException {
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
    }
}
