/*
 * Runs the app inside a Robolectric test as an interactive session. The Phone rule first-starts
 * and launches the app, then each line read from standard input is split into words, passed to a
 * Phone action, and followed by a settle-and-print step. Errors from launching, from commands and
 * from settling are printed and the loop goes on, so one bad command doesn't end the session. push
 * bypasses the word splitting to keep its JSON intact, and open builds an explicit intent from the
 * package manager's list of activities.
 */
package com.landetro.wowu.start;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.landetro.wowu.WowUApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command's host (README "Start", run by ./start in its own JVM to keep standard input):
 * the phone (Phone) with the replacement server launches the manifest's launcher activity, and
 * this reads typed commands from standard input and shows the screen after each. Surefire doesn't
 * run it (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WowUApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The commands below use this Phone's server, app and contacts fields, and its actions.
     */
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void start() throws IOException {
        System.out.println("Replacement server at " + phone.server.url());
        try {
            phone.firstStart();
            phone.launch();
        } catch (RuntimeException e) {
            // A launch failure is printed rather than thrown, so the screen is still shown and
            // commands can still be typed.
            report(e);
        }
        step();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // End of input (readLine returning null) or a line that trims to "quit" ends the loop and
        // the test.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            List<String> words = words(line);
            // A blank line gives no words and prints no screen.
            if (words.isEmpty()) continue;
            try {
                // push takes the trimmed line after its first four characters rather than the
                // words, because words() strips the double quotes JSON needs; "push {\"a\": \"b
                // c\"}" passes {"a": "b c"} unchanged.
                if (words.get(0).equals("push")) phone.push(line.trim().substring(4).trim());
                else command(words);
            } catch (Exception e) {
                // Exception rather than RuntimeException, since command() can throw the checked
                // NameNotFoundException.
                report(e);
            }
            step();
        }
    }

    private void command(List<String> words) throws Exception {
        // target is "" when only a name is typed; commands that read further words, such as drag,
        // then throw IndexOutOfBoundsException, which is reported with its stack trace.
        String name = words.get(0), target = words.size() > 1 ? words.get(1) : "";
        if (name.equals("tap")) {
            phone.tap(target);
        } else if (name.equals("type")) {
            // The text is every word after the target joined by single spaces, so wider spacing
            // survives only inside quotes: type name "a  b" types "a  b".
            phone.type(target, String.join(" ", words.subList(2, words.size())));
        } else if (name.equals("swipe")) {
            // Only a third word exactly "right" calls swipe(target, false); anything else, or
            // nothing, uses the one-argument swipe.
            if ("right".equals(words.size() > 2 ? words.get(2) : "")) phone.swipe(target, false);
            else phone.swipe(target);
        } else if (name.equals("drag")) {
            phone.drag(target, Float.parseFloat(words.get(2)), Float.parseFloat(words.get(3)));
        } else if (name.equals("notifications")) {
            System.out.print(phone.notifications());
        } else if (name.equals("notification")) {
            phone.openNotification(Integer.parseInt(target));
        } else if (name.equals("newtoken")) {
            FirebaseInstanceId.getInstance().refreshToken();
        } else if (name.equals("scroll")) {
            phone.scrollTo(target);
        } else if (name.equals("back")) {
            phone.back();
        } else if (name.equals("wait")) {
            phone.frames(Long.parseLong(target));
        } else if (name.equals("allow")) {
            phone.allow();
        } else if (name.equals("deny")) {
            phone.deny();
        } else if (name.equals("shot")) {
            phone.shot(target);
            System.out.println("(saved " + target + ")");
        } else if (name.equals("edge")) {
            phone.tapEdge(target);
        } else if (name.equals("menu")) {
            phone.menu(String.join(" ", words.subList(1, words.size())));
        } else if (name.equals("picture")) {
            phone.picture(android.graphics.Color.parseColor(target));
        } else if (name.equals("locate")) {
            phone.locate(Double.parseDouble(target), Double.parseDouble(words.get(2)), words.get(3), words.get(4), words.get(5));
        } else if (name.equals("contact")) {
            // Contacts accumulate over the session, and the whole list is echoed after each
            // addition.
            phone.contacts.add(String.join(" ", words.subList(1, words.size())));
            System.out.println("(the phone's contacts: " + String.join(", ", phone.contacts) + ")");
        } else if (name.equals("open")) {
            phone.start(explicit(target, words.subList(2, words.size())));
        } else {
            // An unknown name prints this usage line and throws nothing.
            System.out.println("! commands: tap <id|text|n>, type <id|text|n> <text>, swipe <id|text|n> [right], drag <id|text|n> <dx> <dy>, edge <id|text|n>, menu <item>, picture <#rrggbb>, scroll <id|text>, locate <lat> <lng> <country> <state> <city>, contact <number>, back, push <data JSON>, notifications, notification <id>, newtoken, wait <ms>, allow, deny, shot <file.png>, open <Activity> [key=value ...], quit");
        }
    }

    /** Settles the app after a command (the main looper's work due now, plus a moment for replies) and shows the screen. */
    private void step() {
        try {
            phone.settle(100);
        } catch (Exception e) {
            report(e);
        }
        System.out.print(phone.screen());
        if (phone.popupMenu() != null) System.out.println("-- popup menu: " + String.join(", ", phone.popupMenu()) + " (menu <item>) --");
    }

    /** A mistyped command gets a line, a crash of the app its stack trace too (on standard error). */
    private static void report(Exception e) {
        System.out.println("! " + e);
        // IllegalArgumentException includes NumberFormatException, so a bad number in a command
        // also gets just the one line.
        if (!(e instanceof IllegalArgumentException)) e.printStackTrace();
    }

    /** An explicit intent to a manifest activity (full or simple class name), extras as key=value, key:int=1, key:long=1, key:bool=true. */
    private Intent explicit(String name, List<String> extras) throws PackageManager.NameNotFoundException {
        Intent intent = null;
        // Every activity is checked and the last match wins; "Main" matches "com.x.Main" through
        // the dot suffix but not "com.x.MyMain".
        for (ActivityInfo activity : phone.app.getPackageManager().getPackageInfo(phone.app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (activity.name.equals(name) || activity.name.endsWith("." + name)) intent = new Intent().setClassName(phone.app, activity.name);
        }
        if (intent == null) throw new IllegalArgumentException(name + " is not in the manifest");
        for (String extra : extras) {
            if (!extra.contains("=")) throw new IllegalArgumentException("extras are key=value, not " + extra);
            // Splits at the first '=', so a value may itself contain '=': "q=a=b" gives key "q"
            // and value "a=b", while "n:int=3" puts the int 3 under "n".
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(key.length() + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    /** Splits a command line at spaces; double quotes keep spaces in a word. */
    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        // A word is a run of non-space, non-quote characters and complete quoted sections; all
        // quotes are then removed, so "x\"a b\"y" becomes "xa by", and a lone unmatched quote is
        // skipped entirely.
        for (Matcher word = Pattern.compile("(?:[^\\s\"]|\"[^\"]*\")+").matcher(line); word.find(); ) words.add(word.group().replace("\"", ""));
        return words;
    }
}
