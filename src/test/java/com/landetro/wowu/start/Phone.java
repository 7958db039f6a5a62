package com.landetro.wowu.start;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.service.notification.StatusBarNotification;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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

        /** The view with focus in the activity's window, as Android finds it (Robolectric's own answer is null unless a test sets one). */
        @Implementation
        @Override
        protected View getCurrentFocus() {
            return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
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

    /**
     * Google's location service: the phone's place (locate) as the SDK's own Location and
     * LocationResult, for the last location and for each request for updates.
     */
    @Implements(FusedLocationProviderClient.class)
    public static class LocationShadow {
        static Location position;
        static final Map<LocationCallback, Looper> listeners = new LinkedHashMap<>();

        @Implementation
        protected Task<Location> getLastLocation() {
            return Tasks.forResult(position);
        }

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            listeners.put(callback, looper == null ? Looper.getMainLooper() : looper);
            report();
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            listeners.remove(callback);
            return Tasks.forResult(null);
        }

        static void report() {
            for (Map.Entry<LocationCallback, Looper> listener : listeners.entrySet()) {
                LocationCallback callback = listener.getKey();
                if (position != null) new Handler(listener.getValue()).post(() -> {
                    if (listeners.containsKey(callback)) callback.onLocationResult(LocationResult.create(Collections.singletonList(position)));
                });
            }
        }
    }

    /** The platform's geocoder: it names the phone's place (locate). */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            boolean here = address != null && address.getLatitude() == latitude && address.getLongitude() == longitude;
            return here ? Collections.singletonList(address) : Collections.emptyList();
        }
    }

    /**
     * The phone has no RenderScript: Robolectric's does nothing, which would leave a blurred picture
     * sharp. Creating one fails as on a device without it, and a blur falls back to plain Java.
     */
    @Implements(RenderScript.class)
    public static class RenderScriptShadow {
        @Implementation
        protected static RenderScript create(Context context) {
            throw new RSRuntimeException("no RenderScript on this phone");
        }
    }

    /** The phone's contacts app: a contact for each number in the phone's contacts. */
    public static class Contacts extends ContentProvider {
        static List<String> numbers = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String number : numbers) cursor.addRow(new Object[]{number});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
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
    /** The phone numbers in the phone's contacts, one a contact (the contacts provider lists them). */
    public final List<String> contacts = new ArrayList<>();
    /** The colour of the picture the next outside request for a result (camera, gallery) is answered with, or null to cancel it. */
    private Integer picture;

    @Override
    protected void before() {
        LocationShadow.position = null;
        LocationShadow.listeners.clear();
        GeocoderShadow.address = null;
        Contacts.numbers = contacts;
        server = ReplacementServer.start();
        app = RuntimeEnvironment.getApplication();
        install();
        installMailApp();
    }

    /**
     * What Android does as the app is installed and its process starts: grants the permissions the
     * manifest asks for (the runtime ones as allowed by the user at an earlier start; see
     * firstStart) and creates its content providers (the Facebook SDK's sets it up), beside the phone's contacts.
     */
    private void install() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
            Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first start after install: the runtime permissions are not allowed yet (those Android grants at install stay). */
    public void firstStart() {
        List<String> installTime = Arrays.asList(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.VIBRATE, android.Manifest.permission.GET_TASKS);
        try {
            for (String name : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (!installTime.contains(name)) shadowOf(app).denyPermissions(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone has a mail app: it takes mailto links (which then land in elsewhere). */
    private void installMailApp() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    @Override
    protected void after() {
        // The app's windows leave the screen with the test: a view's timer (a card's heart) stops instead of posting into the next test.
        for (Screen screen : task) screen.activity().getWindowManager().removeViewImmediate(screen.activity().getWindow().getDecorView());
        server.stop();
    }

    /** Logs a member of the server in as the app keeps a login: the token in its settings. */
    public void logIn(String id) {
        DatabaseManager.getSingleton(app).setAccessToken(server.db.issue(server.db.byId(id)));
    }

    /** A member past the days of the new members' premium sale (whose screen would open over Main) logged in and the app launched to Main, its popups closed. */
    public void toMain(String id) {
        synchronized (server.db) {
            server.db.byId(id).regTime -= 30L * 24 * 60 * 60 * 1000;
        }
        logIn(id);
        launch();
        waitUntil(() -> current() instanceof com.landetro.wowu.ui.activity.MainActivity);
        waitFor(1000);
        while (!dialogs().isEmpty()) back();
    }

    /** Calls the server as another member's phone does (e.g. a partner who writes or leaves): a JSON body to a path; the reply. */
    public String post(String id, String path, String json) {
        String token;
        synchronized (server.db) {
            token = server.db.issue(server.db.byId(id));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("accessToken", token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone is at this place: Google's location service reports it, the geocoder names it (country code, state, city). */
    public void locate(double latitude, double longitude, String country, String state, String city) {
        Location position = new Location("fused");
        position.setLatitude(latitude);
        position.setLongitude(longitude);
        position.setTime(System.currentTimeMillis());
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryCode(country);
        address.setAdminArea(state);
        address.setLocality(city);
        LocationShadow.position = position;
        GeocoderShadow.address = address;
        LocationShadow.report();
        settle(0);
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

    /** A touch at the middle of a view of the top window (by number in the last listing, id name, or text or hint), or on the words of a link inside a shown text. */
    public void tap(String target) {
        View view = find(target);
        ClickableSpan link = link(view, target);
        if (link == null) {
            tap(view);
            return;
        }
        TextView field = (TextView) view;
        Spanned text = (Spanned) field.getText();
        Layout layout = field.getLayout();
        int start = text.getSpanStart(link), line = layout.getLineForOffset(start), end = Math.min(text.getSpanEnd(link), layout.getLineEnd(line));
        touch(view, field.getTotalPaddingLeft() - field.getScrollX() + layout.getPrimaryHorizontal((start + end) / 2),
                field.getTotalPaddingTop() - field.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    /** The link (ClickableSpan) of a shown text whose words are the target, or null. */
    private static ClickableSpan link(View view, String target) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) return null;
        Spanned text = (Spanned) ((TextView) view).getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (target.equals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())) return link;
        }
        return null;
    }

    /** Puts the text in a field, as typing does; a field that a touch can't focus (or not enabled) takes none. */
    public void type(String target, String text) {
        TextView field = (TextView) find(target);
        if (!field.isFocusable() || !field.isFocusableInTouchMode() || !field.isEnabled()) throw new IllegalArgumentException(target + " takes no typing (not focusable or not enabled)");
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

    /** Lets time pass on the app's clock, in steps of 50 ms, each after 10 ms of real time and the replies to the app's calls under way. */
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
            for (long end = System.currentTimeMillis() + 2000; calling() && System.currentTimeMillis() < end; ) Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle(0);
    }

    /** Whether a call of the app's HTTP client to this test's server is under way (its thread named after the URL, or just started): the app's clock waits for its reply, so that replies come at the same point of the app's time on a busy machine as on an idle one. */
    private boolean calling() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads, true) - 1; i >= 0; i--) {
            String name = threads[i].getName();
            if (name.startsWith("OkHttp " + server.url()) || name.equals("OkHttp Dispatcher") && threads[i].getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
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

    // ---- the push host and the notification shade

    /** Delivers a push as the push host does: the message's data is this JSON under "data", with its pushCode. */
    public void push(String json) {
        String code = new com.google.gson.JsonParser().parse(json).getAsJsonObject().get("pushCode").getAsString();
        FirebaseMessagingService.deliver(app, "wowu", new RemoteMessage.Builder("wowu").addData("pushCode", code).addData("data", json).build());
        settle(0);
    }

    /** The notifications the app has posted: id, title and text (or the texts of its own layout). */
    public String notifications() {
        StringBuilder text = new StringBuilder();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            text.append("notification ").append(posted.getId()).append(" on ").append(notification.getChannelId()).append(':');
            if (notification.contentView != null) {
                View shown = notification.contentView.apply(app, new FrameLayout(app));
                for (TextView line : texts(shown, new ArrayList<>())) text.append(" \"").append(line.getText()).append('"');
            } else {
                text.append(" \"").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append("\" \"")
                        .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append('"');
            }
            text.append('\n');
        }
        return text.toString();
    }

    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** A tap on a posted notification: its intent is sent and the notification goes, as it cancels itself. */
    public void openNotification(int id) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        if (notification == null) throw new IllegalArgumentException("no notification " + id);
        notification.contentIntent.send();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(id);
    }

    /** The next outside request for a result is answered with a picture of one colour (a PNG), as the camera or gallery does after a shot or a pick. */
    public void picture(int color) {
        picture = color;
    }

    /** Writes the picture to the camera's EXTRA_OUTPUT, or to a file a gallery pick returns; the answer's intent. */
    private Intent takePicture(Intent request) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(picture);
        picture = null;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent answer = new Intent();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) || output == null) {
            output = Uri.fromFile(new File(app.getCacheDir(), "picked" + SystemClock.uptimeMillis() + ".png"));
            answer.setData(output);
        }
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** The titles of the popup menu that shows over the top activity, or null. */
    public List<String> popupMenu() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null || !shadowOf(popup).isShowing() || top() == null) return null;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) titles.add(String.valueOf(popup.getMenu().getItem(i).getTitle()));
        return titles;
    }

    /** A touch on the item of the popup menu that shows, by its title; the menu closes. */
    public void menu(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popupMenu() == null || !popupMenu().contains(title)) throw new IllegalArgumentException("no menu item " + title);
        MenuItem item = popup.getMenu().getItem(popupMenu().indexOf(title));
        popup.dismiss();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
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
                Intent answer = picture == null ? null : takePicture(intent);
                caller.results.add(new Object[]{request.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer});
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
        reportTask();
        if (caller != null && request.requestCode >= 0) shadowOf(screen.activity()).setCallingActivity(caller.activity().getComponentName());
        screen.controller.create();
        if (screen.activity().isFinishing()) return;
        screen.controller.start().postCreate(null).resume().visible();
        screen.state = RESUMED;
        if (previous != null && previous.state == PAUSED) previous.controller.stop();
        if (previous != null) previous.state = Math.min(previous.state, STOPPED);
    }

    /** Android's activity manager tells the app its task: the activity on top and at the bottom (the app looks at the top one). */
    private void reportTask() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!task.isEmpty()) {
            ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
            info.topActivity = top().activity().getComponentName();
            info.baseActivity = task.get(0).activity().getComponentName();
            info.numActivities = task.size();
            tasks.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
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
        reportTask();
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
        // Twice, as a window's first traversal does (applying the insets between asks for layout again): views may size themselves by their last measure.
        window.measure(spec(width, screen.widthPixels), spec(height, screen.heightPixels));
        forceLayout(window);
        window.measure(spec(width, screen.widthPixels), spec(height, screen.heightPixels));
        int gravity = params == null || params.gravity == 0 ? Gravity.CENTER : params.gravity;
        Gravity.apply(gravity, window.getMeasuredWidth(), window.getMeasuredHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels),
                params == null ? 0 : params.x, params == null ? 0 : params.y, bounds);
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * The screen as text: the activity's name, then each visible text (with its links' words) and each view with an id,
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
                Spanned spans = field.getText() instanceof Spanned ? (Spanned) field.getText() : null;
                for (ClickableSpan link : spans == null ? new ClickableSpan[0] : spans.getSpans(0, spans.length(), ClickableSpan.class)) {
                    text.append(" link \"").append(spans.subSequence(spans.getSpanStart(link), spans.getSpanEnd(link))).append('"');
                }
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

    /** A view that shows in the top window: by its number in the last listing, its id name, its text or hint, or the words of a link in its text. */
    public View find(String target) {
        View found = null;
        if (target.matches("\\d+") && Integer.parseInt(target) <= listed.size()) found = listed.get(Integer.parseInt(target) - 1);
        else screen();
        for (int pass = 0; pass < 3 && found == null; pass++) {
            for (View view : listed) {
                boolean match = pass == 0 ? target.equals(idName(view)) : pass == 2 ? link(view, target) != null
                        : view instanceof TextView && (target.equals(((TextView) view).getText().toString()) || target.equals(String.valueOf(((TextView) view).getHint())));
                if (match && found == null) found = view;
            }
        }
        if (found == null) throw new IllegalArgumentException("no view " + target + " on the screen");
        List<View> windows = windows();
        if (found.getRootView() != windows.get(windows.size() - 1)) throw new IllegalArgumentException(target + " is under a dialog");
        return found;
    }

    /** Swipes the page that holds a view of the top window (by id name or text, shown there but maybe out of sight) until the view is in sight, away from the edges. */
    public void scrollTo(String target) {
        List<View> windows = windows();
        View found = search(windows.get(windows.size() - 1), target);
        if (found == null) throw new IllegalArgumentException("no view " + target + " in the top window");
        int margin = windows.get(windows.size() - 1).getHeight() / 4;
        found.requestRectangleOnScreen(new Rect(0, -margin, found.getWidth(), found.getHeight() + margin), true);
        settle(0);
    }

    private static View search(View view, String target) {
        if (!view.isShown()) return null;
        if (target.equals(idName(view)) || view instanceof TextView && target.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), target);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A finger down and up at the view's middle, dispatched to its window as the phone's touch screen does. It lifts at
     * once: as the main looper runs, each frame moves the app's clock 15 ms and an animation runs to its end (a card's
     * heart, 2.4 s), so a finger held meanwhile could outlast the long-press timeout (the crop screen's confirm then
     * only shows its tooltip).
     */
    public void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger down and up at a point of the view (x, y from its top left corner), dispatched to its window. */
    private void touch(View view, float inX, float inY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + inX, y = at[1] + inY;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle(0);
    }

    /** A finger drawn across a view of the top window, right to left (toLeft) or left to right, as a swipe; then lets a second pass. */
    public void swipe(String target, boolean toLeft) {
        View view = find(target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f, from = at[0] + view.getWidth() * (toLeft ? 0.9f : 0.1f), to = at[0] + view.getWidth() * (toLeft ? 0.1f : 0.9f);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
        // The screen's frames for a second, as the display draws them: a scroll moves on as its view is drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            step(16);
            window.draw(frame);
        }
    }

    /** Lets time pass as the display draws the screen's frames (Robolectric draws none): a scroll moves on as its view is drawn (a pager settling on a page). */
    public void frames(long ms) {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
        for (long left = ms; left > 0; left -= 16) {
            step(16);
            for (View window : windows()) window.draw(frame);
        }
    }

    /**
     * A finger put on the middle of a view of the top window (as find names it, or any shown view
     * by its id name or text) and moved by dx, dy dp over 300 ms, then lifted (a scroll, a pulled panel, a
     * ruler or spinner turned); the screen's frames for a second after, as swipe.
     */
    public void drag(String target, float dx, float dy) {
        View view;
        try {
            view = find(target);
        } catch (IllegalArgumentException e) {
            List<View> windows = windows();
            view = e.getMessage().endsWith("under a dialog") ? null : search(windows.get(windows.size() - 1), target);
            if (view == null) throw e;
        }
        float density = app.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            step(30);
            window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * density * i / 10, y + dy * density * i / 10, 0));
            window.draw(frame);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx * density, y + dy * density, 0));
        for (int i = 0; i < 60; i++) {
            step(16);
            window.draw(frame);
        }
    }

    /** A finger drawn at the view's height from the right edge of its window to the left (e.g. to open a row's swipe menu), then 300 ms pass. */
    public void swipe(String target) {
        View view = find(target), window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f, x = window.getWidth() - 1;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x - i * x / 12, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x - 10 * x / 12, y, 0));
        waitFor(300);
    }

    /** A touch at the right edge of the view's window at the view's height (e.g. on an open swipe menu), lifted at once as tap's. */
    public void tapEdge(String target) {
        View view = find(target), window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = window.getWidth() - 2, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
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
