/*
 * Static helpers for an Android app, in six groups: runtime-permission checks, location-provider
 * and network-country lookups, code/label tables for profile choices, stream/file/Base64
 * conversions, text and number formatting, and a version comparison. Almost every method fetches
 * its Context from WowUApplication.getContext(), so these methods can run only once that context
 * is available. The permission helpers share one fixed list of four permissions, which is written
 * out separately in checkAllPermissionGranted and getDeniedPermissionList. The only mutable state
 * is the static Toast kept by showToast. The table getters build fresh String[][] arrays on every
 * call, so callers may change the result freely.
 */
package com.landetro.wowu.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {


    /**
     * Aliases for the LocationManager provider names, which isPlacementInfoOn checks in order, GPS
     * first.
     */
    public static final String PROVIDER_NAME_GPS = LocationManager.GPS_PROVIDER;
    public static final String PROVIDER_NAME_NETWORK = LocationManager.NETWORK_PROVIDER;
    /**
     * One Toast shared by all showToast calls. After the first call it is reused, so a new message
     * replaces the text on screen instead of queueing another toast.
     */
    private static Toast toast;
    /**
     * Left-pads only the values 0 to 9, so 7 gives "07", while 12 stays "12", 125 stays "125" and
     * -3 stays "-3". formatSeconds relies on this for both of its fields.
     */
    private static String padTwoDigits(int n) {
        if(n >= 0 && n <=9 )return "0"+n;
        else return n+"";
    }
    /**
     * Returns false as soon as any of the four listed permissions is not granted. It returns true
     * on API 22 and below, where permissions are granted at install time and checkSelfPermission
     * is not consulted.
     */
    public static boolean checkAllPermissionGranted() {

        boolean bPermissionCheck = true;

        // This list must stay identical to the one in getDeniedPermissionList, or this method and
        // that list will disagree about which permissions are missing.
        String[] permissionList = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS
        };

        // Runtime permissions exist only from API 23 (Marshmallow), so only newer devices run the
        // per-permission check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            for(int i=0; i<permissionList.length; i++) {
                if (ContextCompat.checkSelfPermission(WowUApplication.getContext(), permissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    bPermissionCheck = false;
                    // One denial decides the result, so the loop does not check the remaining
                    // permissions.
                    break;
                }
            }
        }
        return bPermissionCheck;
    }
    /**
     * True when the text holds a comma, a backslash or a semicolon; any other character, including
     * none at all, gives false. The argument must not be null, because contains is called on it
     * directly.
     */
    public static boolean checkContainSpecialCharacters(String string) {

        if(string.contains(",")) return true;
        if(string.contains("\\")) return true;
        if(string.contains(";")) return true;
        return false;
    }

    /**
     * Checks a single permission with the same API gate as checkAllPermissionGranted: on API 22
     * and below it is always true, otherwise it is true only when checkSelfPermission reports
     * PERMISSION_GRANTED.
     */
    public static boolean checkPermissionGranted(String permission) {

        boolean bPermissionCheck = false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            bPermissionCheck = true;
        } else {
            if (ContextCompat.checkSelfPermission(WowUApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                bPermissionCheck = true;
            }
        }

        return bPermissionCheck;
    }

    /**
     * Removes one of four localized marker strings (resources check_1 to check_4) from the text
     * and returns the rest. Text with no marker comes back as it was.
     */
    public static String checkState(String str){


        // Null and empty input both give "", so callers never receive null from this method.
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // Only the first matching marker, in order check_1..check_4, is removed
        int resId;
        if(str.contains(WowUApplication.getContext().getString(R.string.check_1))){
            resId = R.string.check_1;
        } else if(str.contains(WowUApplication.getContext().getString(R.string.check_2))){
            resId = R.string.check_2;
        } else if(str.contains(WowUApplication.getContext().getString(R.string.check_3))){
            resId = R.string.check_3;
        } else if(str.contains(WowUApplication.getContext().getString(R.string.check_4))){
            resId = R.string.check_4;
        } else {
            // No marker was found, so the same String instance is returned untouched.
            return str;
        }
        // String.replace removes every occurrence of the chosen marker, not just the first, but
        // leaves any other marker that appears later in the order.
        str = str.replace(WowUApplication.getContext().getString(resId),"");
        return str;
    }

    /**
     * Reads the whole file through readFile and Base64-encodes it with NO_WRAP, giving one line
     * with no line breaks. convertStringToFile reverses this.
     */
    public static String convertFileToString(String filePath) {

        byte[] bytes = Utility.readFile(filePath);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);

    }

    /**
     * Collects the remaining bytes of a stream into an array. The stream is neither closed nor
     * reset here, so the caller keeps ownership of it.
     */
    public static byte[] convertInputStreamToByteArray(InputStream inputStream) {

        byte[] ret = null;
        try {
            // For a ByteArrayInputStream, available() is the exact count of remaining bytes, so a
            // single read fills an array of exactly that size.
            if (inputStream instanceof ByteArrayInputStream) {
                int size = inputStream.available();
                ret = new byte[size];
                inputStream.read(ret, 0, size);
            } else {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len;
                // Other streams may report less than their full length through available(), so
                // they are copied in 1024-byte chunks until read returns -1. For example, 2500
                // bytes take reads of 1024, 1024 and 452.
                while ((len = inputStream.read(b, 0, b.length)) != -1) {
                    bo.write(b, 0, len);
                }
                ret = bo.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when an IOException interrupts the chunked copy, because ret is assigned only after
        // the loop finishes.
        return ret;
    }

    /**
     * Decodes the whole stream as UTF-8 text. It returns null for a null stream or on any read or
     * encoding error, and an empty string for an empty stream.
     */
    public static String convertStreamToString(InputStream inputStream) {

        if(inputStream == null) return null;


        StringWriter writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            // The charset is named explicitly, so the result does not depend on the device's
            // default charset. The reader is not closed, so closing the stream is left to the
            // caller.
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return writer.toString();
    }

    /**
     * Inverse of convertFileToString: decodes a NO_WRAP Base64 string back into the raw file
     * bytes.
     */
    public static byte[] convertStringToFile(String string) {
        return Base64.decode(string, Base64.NO_WRAP);
    }

    /**
     * True only when the whole string matches the pattern; a partial match anywhere inside the
     * text is not enough.
     */
    public static boolean emailPatternCheck(final String hex) {
        Pattern pattern = Pattern.compile("^[-A-Za-z0-9_]+[-A-Za-z0-9_..]*[@]{1}[-A-Za-z0-9_]+[-A-Za-z0-9_.]*[.]{1}[A-Za-z]{2,5}$");
        Matcher matcher = pattern.matcher(hex);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Inserts a comma every three characters, counting from the right end of the string. It works
     * on characters only, so any decimal point or sign is grouped like a digit. Null gives "".
     */
    public static String formatCurrency(String  inputCurrency) {
        String src = "";
        if (inputCurrency != null) {
            int inc = 0;
            for (; inc < inputCurrency.length(); ++inc) {
                // The string is built from the last character backwards, and a comma goes in
                // before each character whose distance from the end is a multiple of 3. For
                // "1234567", inc 3 turns "567" into "4,567" and inc 6 gives "1,234,567".
                if (inc % 3 == 0 && inc != 0)
                    src = "," + src;
                src = inputCurrency.charAt(inputCurrency
                        .length() - 1 - inc)
                        + src;
            }
        }
        return src;
    }
    /**
     * Formats as minutes:seconds. For example, 125 gives "02" and "05", so "02:05", and 6000 gives
     * "100:00", since the minutes are never capped at 59.
     */
    public static String formatSeconds(int seconds) {
        return padTwoDigits(seconds/60)+":"+padTwoDigits(seconds%60);
    }
    /**
     * Hashes the input's bytes in the platform default charset and returns the hex digits of the
     * digest concatenated with no separators.
     */
    public static String generateMD5(String input) throws NoSuchAlgorithmException {
        MessageDigest mm = MessageDigest.getInstance("MD5");
        mm.update(input.getBytes());
        byte[] hash = mm.digest();

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // The 0xFF mask turns each signed byte into a value from 0 to 255, so a byte of -1 is
            // written as "ff" instead of the sign-extended "ffffffff".
            hexString.append(Integer.toHexString(0xFF & hash[i]));
        }

        return hexString.toString();
    }

    /**
     * Each row holds a localized title, a localized body, and two image names with the suffixes _s
     * and _en. The order of the rows is the order of the pages, and rows 4 and 5 use the _05 and
     * _04 image names respectively.
     */
    public static String[][] getAppIntroduceData() {
        String[][] data = {
                {WowUApplication.getContext().getString(R.string.app_introduce_1_title),WowUApplication.getContext().getString(R.string.app_introduce_1_body), "image_service_info_01_s", "image_service_info_01_en"},
                {WowUApplication.getContext().getString(R.string.app_introduce_2_title),WowUApplication.getContext().getString(R.string.app_introduce_2_body), "image_service_info_02_s", "image_service_info_02_en"},
                {WowUApplication.getContext().getString(R.string.app_introduce_3_title),WowUApplication.getContext().getString(R.string.app_introduce_3_body), "image_service_info_03_s", "image_service_info_03_en"},
                {WowUApplication.getContext().getString(R.string.app_introduce_4_title),WowUApplication.getContext().getString(R.string.app_introduce_4_body), "image_service_info_05_s", "image_service_info_05_en"},
                {WowUApplication.getContext().getString(R.string.app_introduce_5_title),WowUApplication.getContext().getString(R.string.app_introduce_5_body), "image_service_info_04_s", "image_service_info_04_en"}
        };
        return data;
    }
    /**
     * Like the other code tables below, each row is {code, localized label}. Column 0 is the
     * stable code and column 1 is the text shown in the UI, so a label can be looked up by
     * scanning column 0 for a code.
     */
    public static String[][] getAppearanceData() {
        String[][] appearanceType = {
                {"C12001", WowUApplication.getContext().getString(R.string.thin)},
                {"C12002", WowUApplication.getContext().getString(R.string.slim)},
                {"C12003", WowUApplication.getContext().getString(R.string.normal)},
                {"C12004", WowUApplication.getContext().getString(R.string.muscular)},
                {"C12005", WowUApplication.getContext().getString(R.string.little_chubby)},
                {"C12006", WowUApplication.getContext().getString(R.string.chubby)},
        };
        return appearanceType;
    }
    /**
     * With inJustDecodeBounds set, decodeFile allocates no pixels and only fills the Options
     * fields such as outWidth, outHeight and outMimeType. The returned Options carries the image's
     * size, not a bitmap.
     */
    public static BitmapFactory.Options getBitmapSize(File file){
        BitmapFactory.Options bo = new BitmapFactory.Options();
        bo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(
                file.getAbsolutePath(), bo);
        return  bo;
    }
    /**
     * Code table with {code, label} rows; the array position follows the order in which the rows
     * are listed.
     */
    public static String[][] getBloodTypeData() {
        String[][] bloodType = {
                {"C11001", WowUApplication.getContext().getString(R.string.type_a)},
                {"C11002", WowUApplication.getContext().getString(R.string.type_b)},
                {"C11003", WowUApplication.getContext().getString(R.string.type_o)},
                {"C11004", WowUApplication.getContext().getString(R.string.type_ab)},
        };
        return bloodType;
    }
    /**
     * Code table with {code, label} rows. The last row reuses the shared "etc" label, as the race
     * and religion tables do.
     */
    public static String[][] getCareerData() {
        String[][] careerType = {
                {"C02001", WowUApplication.getContext().getString(R.string.career_high_school)},
                {"C02002", WowUApplication.getContext().getString(R.string.career_ad)},
                {"C02003", WowUApplication.getContext().getString(R.string.career_bd)},
                {"C02004", WowUApplication.getContext().getString(R.string.career_md)},
                {"C02005", WowUApplication.getContext().getString(R.string.career_phd)},
                {"C02006", WowUApplication.getContext().getString(R.string.etc)}
        };
        return careerType;
    }
    public static String[][] getChildrenData() {
        String[][] children = {
                {"C19001", WowUApplication.getContext().getString(R.string.children_1)},
                {"C19002", WowUApplication.getContext().getString(R.string.children_2)},
                {"C19003", WowUApplication.getContext().getString(R.string.children_3)},
                {"C19004", WowUApplication.getContext().getString(R.string.children_4)},
        };
        return children;
    }
    public static String[][] getConstellationData() {
        String[][] constellation = {
                {"C20001", WowUApplication.getContext().getString(R.string.constellation_1)},
                {"C20002", WowUApplication.getContext().getString(R.string.constellation_2)},
                {"C20003", WowUApplication.getContext().getString(R.string.constellation_3)},
                {"C20004", WowUApplication.getContext().getString(R.string.constellation_4)},
                {"C20005", WowUApplication.getContext().getString(R.string.constellation_5)},
                {"C20006", WowUApplication.getContext().getString(R.string.constellation_6)},
                {"C20007", WowUApplication.getContext().getString(R.string.constellation_7)},
                {"C20008", WowUApplication.getContext().getString(R.string.constellation_8)},
                {"C20009", WowUApplication.getContext().getString(R.string.constellation_9)},
                {"C20010", WowUApplication.getContext().getString(R.string.constellation_10)},
                {"C20011", WowUApplication.getContext().getString(R.string.constellation_11)},
                {"C20012", WowUApplication.getContext().getString(R.string.constellation_12)},
        };
        return constellation;
    }

    /**
     * Returns the country ISO code reported by the current mobile network, which may be empty on
     * devices with no network registration. It reads the value twice, once to log it and once to
     * return it.
     */
    public static String getCountryCode(){
        TelephonyManager tm =(TelephonyManager)WowUApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        DebugMsg.d("dev","getCountryCode : "+tm.getNetworkCountryIso());
        return tm.getNetworkCountryIso();
    }

    /**
     * Returns the FLAG_DEBUGGABLE bit itself, not a boolean: 2 for a debuggable build and 0
     * otherwise, so callers test the result against 0.
     */
    public static int getDebugMode(Context context) {
        return context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /**
     * Returns a new list of the four permissions that are not yet granted, in their order in the
     * list. The list is empty when all are granted and always empty on API 22 and below, so it
     * suits passing straight to a permission request.
     */
    public static ArrayList<String> getDeniedPermissionList() {

        ArrayList<String> DeniedPermissionList = new ArrayList<String>();

        String[] permissionList = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS
        };

        // Same API 23 gate as checkAllPermissionGranted. Unlike that method, the loop does not
        // stop at the first denial, so every missing permission is collected.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            for (int i = 0; i < permissionList.length; i++) {
                if (ContextCompat.checkSelfPermission(WowUApplication.getContext(), permissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    DeniedPermissionList.add(permissionList[i]);
                }
            }
        }
        return DeniedPermissionList;
    }

    public static String[][] getDrinkingData() {
        String[][] drinking = {
                {"C09001", WowUApplication.getContext().getString(R.string.do_not)},
                {"C09002", WowUApplication.getContext().getString(R.string.almost_never)},
                {"C09003", WowUApplication.getContext().getString(R.string.sometimes)},
                {"C09004", WowUApplication.getContext().getString(R.string.often)}
        };
        return drinking;
    }
    /**
     * Same rows as getRaceData, with a leading {"", non_select} row meaning "no filter", so index
     * i here is index i-1 in getRaceData.
     */
    public static String[][] getFilterRaceData() {
        String[][] race = {
                {"", WowUApplication.getContext().getString(R.string.non_select)},
                {"C06001", WowUApplication.getContext().getString(R.string.asian)},
                {"C06002", WowUApplication.getContext().getString(R.string.arab)},
                {"C06003", WowUApplication.getContext().getString(R.string.black)},
                {"C06004", WowUApplication.getContext().getString(R.string.hispanic)},
                {"C06005", WowUApplication.getContext().getString(R.string.native_american)},
                {"C06006", WowUApplication.getContext().getString(R.string.pacific_jethin)},
                {"C06007", WowUApplication.getContext().getString(R.string.south_asian)},
                {"C06008", WowUApplication.getContext().getString(R.string.caucasus)},
                {"C06009", WowUApplication.getContext().getString(R.string.etc)}
        };
        return race;
    }
    /**
     * Same rows as getReligionData with the same extra leading row for no selection; an empty code
     * in the result means the filter is unset.
     */
    public static String[][] getFilterReligionData() {
        String[][] religion = {
                {"", WowUApplication.getContext().getString(R.string.non_select)},
                {"C05001", WowUApplication.getContext().getString(R.string.atheism)},
                {"C05002", WowUApplication.getContext().getString(R.string.buddhism)},
                {"C05003", WowUApplication.getContext().getString(R.string.christian)},
                {"C05004", WowUApplication.getContext().getString(R.string.catholic)},
                {"C05005", WowUApplication.getContext().getString(R.string.hinduism)},
                {"C05006", WowUApplication.getContext().getString(R.string.judaism)},
                {"C05007", WowUApplication.getContext().getString(R.string.islam)},
                {"C05008", WowUApplication.getContext().getString(R.string.sikhism)},
                {"C05009", WowUApplication.getContext().getString(R.string.shindo)},
                {"C05010", WowUApplication.getContext().getString(R.string.etc)}
        };
        return religion;
    }

    /**
     * Same rows as getWantToDoData, with the extra leading "no selection" row at index 0.
     */
    public static String[][] getFilterWantToDoData() {
        String[][] wantToDo = {
                {"", WowUApplication.getContext().getString(R.string.non_select)},
                {"C21001", WowUApplication.getContext().getString(R.string.wanttodo_1)},
                {"C21002", WowUApplication.getContext().getString(R.string.wanttodo_2)},
                {"C21003", WowUApplication.getContext().getString(R.string.wanttodo_3)},
                {"C21004", WowUApplication.getContext().getString(R.string.wanttodo_4)},
                {"C21005", WowUApplication.getContext().getString(R.string.wanttodo_5)},
                {"C21006", WowUApplication.getContext().getString(R.string.wanttodo_6)},
                {"C21007", WowUApplication.getContext().getString(R.string.wanttodo_7)},
                {"C21008", WowUApplication.getContext().getString(R.string.wanttodo_8)},
                {"C21009", WowUApplication.getContext().getString(R.string.wanttodo_9)},
                {"C21010", WowUApplication.getContext().getString(R.string.wanttodo_10)},
                {"C21012", WowUApplication.getContext().getString(R.string.wanttodo_12)},
                {"C21013", WowUApplication.getContext().getString(R.string.wanttodo_13)},
                {"C21014", WowUApplication.getContext().getString(R.string.wanttodo_14)},
                {"C21015", WowUApplication.getContext().getString(R.string.wanttodo_15)},
                {"C21016", WowUApplication.getContext().getString(R.string.wanttodo_16)},
                {"C21017", WowUApplication.getContext().getString(R.string.wanttodo_17)},
                {"C21018", WowUApplication.getContext().getString(R.string.wanttodo_18)},
                {"C21019", WowUApplication.getContext().getString(R.string.wanttodo_19)},
                {"C21020", WowUApplication.getContext().getString(R.string.wanttodo_20)},
                {"C21021", WowUApplication.getContext().getString(R.string.wanttodo_21)},
                {"C21022", WowUApplication.getContext().getString(R.string.wanttodo_22)},
                {"C21023", WowUApplication.getContext().getString(R.string.wanttodo_23)},
                {"C21024", WowUApplication.getContext().getString(R.string.wanttodo_24)},
                {"C21025", WowUApplication.getContext().getString(R.string.wanttodo_25)},
                {"C21026", WowUApplication.getContext().getString(R.string.wanttodo_26)},
                {"C21027", WowUApplication.getContext().getString(R.string.wanttodo_27)},
                {"C21028", WowUApplication.getContext().getString(R.string.wanttodo_28)},
        };
        return wantToDo;
    }
    /**
     * Holds 38 interest rows, with codes running from C15001 to C15038 in array order.
     */
    public static String[][] getInterestData() {
        String[][] interest = {
                {"C15001", WowUApplication.getContext().getString(R.string.companion_animal)},
                {"C15002", WowUApplication.getContext().getString(R.string.museum_art_gallery)},
                {"C15003", WowUApplication.getContext().getString(R.string.travel)},
                {"C15004", WowUApplication.getContext().getString(R.string.music)},
                {"C15005", WowUApplication.getContext().getString(R.string.food)},
                {"C15006", WowUApplication.getContext().getString(R.string.shoping)},
                {"C15007", WowUApplication.getContext().getString(R.string.coffee)},
                {"C15008", WowUApplication.getContext().getString(R.string.game)},
                {"C15009", WowUApplication.getContext().getString(R.string.sports)},
                {"C15010", WowUApplication.getContext().getString(R.string.humor)},
                {"C15011", WowUApplication.getContext().getString(R.string.business)},
                {"C15012", WowUApplication.getContext().getString(R.string.nature)},
                {"C15013", WowUApplication.getContext().getString(R.string.celebrity)},
                {"C15014", WowUApplication.getContext().getString(R.string.health)},
                {"C15015", WowUApplication.getContext().getString(R.string.investment)},
                {"C15016", WowUApplication.getContext().getString(R.string.book)},
                {"C15017", WowUApplication.getContext().getString(R.string.news)},
                {"C15018", WowUApplication.getContext().getString(R.string.beauty_fashion)},
                {"C15019", WowUApplication.getContext().getString(R.string.animation)},
                {"C15020", WowUApplication.getContext().getString(R.string.performance_culture)},
                {"C15021", WowUApplication.getContext().getString(R.string.movie)},
                {"C15022", WowUApplication.getContext().getString(R.string.car)},
                {"C15023", WowUApplication.getContext().getString(R.string.motorcycle)},
                {"C15024", WowUApplication.getContext().getString(R.string.home_diy)},
                {"C15025", WowUApplication.getContext().getString(R.string.pc_internet)},
                {"C15026", WowUApplication.getContext().getString(R.string.cooking)},
                {"C15027", WowUApplication.getContext().getString(R.string.restaurant_cafe)},
                {"C15028", WowUApplication.getContext().getString(R.string.dating)},
                {"C15029", WowUApplication.getContext().getString(R.string.marriage)},
                {"C15030", WowUApplication.getContext().getString(R.string.study)},
                {"C15031", WowUApplication.getContext().getString(R.string.drinking)},
                {"C15032", WowUApplication.getContext().getString(R.string.watching_sports)},
                {"C15033", WowUApplication.getContext().getString(R.string.tv)},
                {"C15034", WowUApplication.getContext().getString(R.string.reading)},
                {"C15035", WowUApplication.getContext().getString(R.string.tattoo)},
                {"C15036", WowUApplication.getContext().getString(R.string.photograph)},
                {"C15037", WowUApplication.getContext().getString(R.string.sing)},
                {"C15038", WowUApplication.getContext().getString(R.string.dance)},
        };
        return interest;
    }
    /**
     * The full list of three looks, used for reading; getLookEditData offers only the first two.
     */
    public static String[][] getLookData() {
        String[][] looks = {
                {"C18001", WowUApplication.getContext().getString(R.string.look_1)},
                {"C18002", WowUApplication.getContext().getString(R.string.look_2)},
                {"C18003", WowUApplication.getContext().getString(R.string.look_3)},
        };
        return looks;
    }
    /**
     * The first two rows of getLookData, so a stored code of C18003 has no matching row in this
     * table.
     */
    public static String[][] getLookEditData() {
        String[][] looks = {
                {"C18001", WowUApplication.getContext().getString(R.string.look_1)},
                {"C18002", WowUApplication.getContext().getString(R.string.look_2)}
        };
        return looks;
    }
    public static String[][] getPetData() {
        String[][] pet = {
                {"C17001", WowUApplication.getContext().getString(R.string.pet_1)},
                {"C17002", WowUApplication.getContext().getString(R.string.pet_2)},
                {"C17003", WowUApplication.getContext().getString(R.string.pet_3)},
                {"C17004", WowUApplication.getContext().getString(R.string.pet_4)},
                {"C17005", WowUApplication.getContext().getString(R.string.pet_5)},
        };
        return pet;
    }
    public static String[][] getRaceData() {
        String[][] race = {
                {"C06001", WowUApplication.getContext().getString(R.string.asian)},
                {"C06002", WowUApplication.getContext().getString(R.string.arab)},
                {"C06003", WowUApplication.getContext().getString(R.string.black)},
                {"C06004", WowUApplication.getContext().getString(R.string.hispanic)},
                {"C06005", WowUApplication.getContext().getString(R.string.native_american)},
                {"C06006", WowUApplication.getContext().getString(R.string.pacific_jethin)},
                {"C06007", WowUApplication.getContext().getString(R.string.south_asian)},
                {"C06008", WowUApplication.getContext().getString(R.string.caucasus)},
                {"C06009", WowUApplication.getContext().getString(R.string.etc)}
        };
        return race;
    }
    public static String[][] getReligionData() {
        String[][] religion = {
                {"C05001", WowUApplication.getContext().getString(R.string.atheism)},
                {"C05002", WowUApplication.getContext().getString(R.string.buddhism)},
                {"C05003", WowUApplication.getContext().getString(R.string.christian)},
                {"C05004", WowUApplication.getContext().getString(R.string.catholic)},
                {"C05005", WowUApplication.getContext().getString(R.string.hinduism)},
                {"C05006", WowUApplication.getContext().getString(R.string.judaism)},
                {"C05007", WowUApplication.getContext().getString(R.string.islam)},
                {"C05008", WowUApplication.getContext().getString(R.string.sikhism)},
                {"C05009", WowUApplication.getContext().getString(R.string.shindo)},
                {"C05010", WowUApplication.getContext().getString(R.string.etc)}
        };
        return religion;
    }
    /**
     * These codes are the plain numbers "10" to "60" in steps of 10, not the C-prefixed form used
     * by the profile tables.
     */
    public static String[][] getReportReasonData() {
        String[][] reason = {
                {"10", WowUApplication.getContext().getString(R.string.str_report_abuse)},
                {"20", WowUApplication.getContext().getString(R.string.str_report_photo_thef)},
                {"30", WowUApplication.getContext().getString(R.string.str_report_obscene_pictures)},
                {"40", WowUApplication.getContext().getString(R.string.str_report_advertising)},
                {"50", WowUApplication.getContext().getString(R.string.str_report_prostitution)},
                {"60", WowUApplication.getContext().getString(R.string.str_report_etc)}
        };
        return reason;
    }
    /**
     * Shares the "sometimes" and "often" labels with getDrinkingData, but its codes carry the C10
     * prefix.
     */
    public static String[][] getSmokingData() {
        String[][] smoking = {
                {"C10001", WowUApplication.getContext().getString(R.string.non_smoking)},
                {"C10002", WowUApplication.getContext().getString(R.string.only_when_drunk)},
                {"C10003", WowUApplication.getContext().getString(R.string.sometimes)},
                {"C10004", WowUApplication.getContext().getString(R.string.often)}
        };
        return smoking;
    }
    /**
     * The codes jump from C21010 to C21012, so a row's index cannot be worked out from the digits
     * of its code, and lookups must match the code string.
     */
    public static String[][] getWantToDoData() {
        String[][] wantToDo = {
                {"C21001", WowUApplication.getContext().getString(R.string.wanttodo_1)},
                {"C21002", WowUApplication.getContext().getString(R.string.wanttodo_2)},
                {"C21003", WowUApplication.getContext().getString(R.string.wanttodo_3)},
                {"C21004", WowUApplication.getContext().getString(R.string.wanttodo_4)},
                {"C21005", WowUApplication.getContext().getString(R.string.wanttodo_5)},
                {"C21006", WowUApplication.getContext().getString(R.string.wanttodo_6)},
                {"C21007", WowUApplication.getContext().getString(R.string.wanttodo_7)},
                {"C21008", WowUApplication.getContext().getString(R.string.wanttodo_8)},
                {"C21009", WowUApplication.getContext().getString(R.string.wanttodo_9)},
                {"C21010", WowUApplication.getContext().getString(R.string.wanttodo_10)},
                {"C21012", WowUApplication.getContext().getString(R.string.wanttodo_12)},
                {"C21013", WowUApplication.getContext().getString(R.string.wanttodo_13)},
                {"C21014", WowUApplication.getContext().getString(R.string.wanttodo_14)},
                {"C21015", WowUApplication.getContext().getString(R.string.wanttodo_15)},
                {"C21016", WowUApplication.getContext().getString(R.string.wanttodo_16)},
                {"C21017", WowUApplication.getContext().getString(R.string.wanttodo_17)},
                {"C21018", WowUApplication.getContext().getString(R.string.wanttodo_18)},
                {"C21019", WowUApplication.getContext().getString(R.string.wanttodo_19)},
                {"C21020", WowUApplication.getContext().getString(R.string.wanttodo_20)},
                {"C21021", WowUApplication.getContext().getString(R.string.wanttodo_21)},
                {"C21022", WowUApplication.getContext().getString(R.string.wanttodo_22)},
                {"C21023", WowUApplication.getContext().getString(R.string.wanttodo_23)},
                {"C21024", WowUApplication.getContext().getString(R.string.wanttodo_24)},
                {"C21025", WowUApplication.getContext().getString(R.string.wanttodo_25)},
                {"C21026", WowUApplication.getContext().getString(R.string.wanttodo_26)},
                {"C21027", WowUApplication.getContext().getString(R.string.wanttodo_27)},
                {"C21028", WowUApplication.getContext().getString(R.string.wanttodo_28)},
        };
        return wantToDo;
    }

    /**
     * True when either the GPS or the network location provider is enabled. It checks only the
     * device settings, not whether a location fix is available.
     */
    public static boolean isPlacementInfoOn() {

        LocationManager locationManager = (LocationManager) WowUApplication.getContext().getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(PROVIDER_NAME_GPS)) {
            return true;
        } else if (locationManager.isProviderEnabled(PROVIDER_NAME_NETWORK)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Reads a whole asset file into a String using the platform default charset. It returns null
     * when the asset is missing, empty or fails to read, and the finally block closes the stream
     * in every case.
     */
    public static String readAsset(String fileName) {
        AssetManager assets = WowUApplication.getContext().getResources().getAssets();
        String result = null;

        InputStream fis = null;
        try {
            fis = assets.open(fileName);
            // The buffer is sized from available() and filled with a single read, so the result
            // holds only the bytes that the read returned.
            int size = fis.available();
            if (size > 0) {
                byte[] buffer = new byte[size];
                // The number of bytes read is not checked, so any part of the buffer the read did
                // not fill is decoded as zero bytes.
                fis.read(buffer);
                result = new String(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception e) {
            }
        }
        return result;
    }
    /**
     * Returns the file's bytes, or null when the file does not exist, is empty, or cannot be read.
     * Callers such as convertFileToString receive that null unchanged.
     */
    public static byte[] readFile(String fileName) {

        byte[] buf = null;

        File file = new File(fileName);
        // A missing file skips the read entirely and gives null, without raising an exception.
        if(file.exists()) {

            try {
                FileInputStream isr = new FileInputStream(fileName);
                int nSize = isr.available();

                if (nSize > 0) {
                    buf = new byte[nSize];
                    isr.read(buf);
                }
                isr.close();

                // Logs the number of bytes read, or 0 when nothing was read, under the tag
                // "CHECKS".
                Log.d("CHECKS", "[CHECKS] Read File Size : " + (buf != null ? buf.length : 0));
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buf;
    }
    /**
     * Asks for one permission only when it is not already granted, always with request code 0. The
     * user's answer arrives through the activity's onRequestPermissionsResult, so every permission
     * requested through here looks the same there.
     */
    public static void requestPermission(Activity activity, String permission) {

        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
        }
    }
    /**
     * The first call creates the shared toast with the given context and duration. Later calls
     * only change its text and show it again, so their context and duration arguments have no
     * effect.
     */
    public static void showToast(Context context, String message, int duration) {

        if(toast != null) {
            toast.setText(message);

        } else {
            toast = Toast.makeText(context, message, duration);
        }
        toast.show();
    }
    /**
     * Formats a value as a whole number for display. DecimalFormat("0") rounds half-even, so 12.5
     * gives "12", 13.5 gives "14" and 99.6 gives "100".
     */
    public static String valueToFloatGraph(float dValue){
        // An exact 100 is returned as a literal without being formatted.
        if(dValue==100){
            return "100";
        }else{
            try {
                return  new DecimalFormat("0").format(dValue);
            }catch (Throwable err){
            }
            // Reached only if formatting throws, in which case the caller gets an empty string.
            return "";
        }
    }

    // Compares the given version with the installed one:
    // "major" if the given major or minor is higher, "minor" if only the fix is higher, else "equal"
    public static String versionAndUpgradeCheck(String str_version) {

        String resultStr = "equal";
        int forceUpgrade_major = 0;
        int forceUpgrade_minor = 0;
        int forceUpgrade_fix = 0;

        int major = 0;
        int minor = 0;
        int fix = 0;

        PackageInfo pInfo = null;
        try {
            // Reads the installed package's own info to get the versionName that the given version
            // is compared with.
            pInfo = WowUApplication.getContext().getPackageManager().getPackageInfo(WowUApplication.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The installed versionName must be in the form major.minor.fix with numeric parts; with
        // fewer dots, substring or parseInt throws.
        String version = pInfo.versionName;
        forceUpgrade_major = Integer.parseInt(version.substring(0, version.indexOf(".")));
        version = version.substring(version.indexOf(".") + 1);
        forceUpgrade_minor = Integer.parseInt(version.substring(0, version.indexOf(".")));
        version = version.substring(version.indexOf(".") + 1);
        forceUpgrade_fix = Integer.parseInt(version);

        // The given version is split the same way and has the same requirement, for example
        // "2.10.3" gives 2, 10 and 3. Each part is compared as a number, so 10 counts as higher
        // than 9.
        major = Integer.parseInt(str_version.substring(0, str_version.indexOf(".")));
        str_version = str_version.substring(str_version.indexOf(".") + 1);
        minor = Integer.parseInt(str_version.substring(0, str_version.indexOf(".")));
        str_version = str_version.substring(str_version.indexOf(".") + 1);
        fix = Integer.parseInt(str_version);

        // With installed version 1.2.3: "2.0.0" and "1.3.0" give "major", "1.2.5" gives "minor",
        // and "1.2.3" or any lower version such as "1.1.9" gives "equal".
        if(major > forceUpgrade_major) {
            resultStr = "major";
        } else if(major == forceUpgrade_major) {
            if(minor > forceUpgrade_minor) {
                resultStr = "major";
            } else if(minor == forceUpgrade_minor && fix > forceUpgrade_fix) {
                resultStr = "minor";
            }
        }
        return resultStr;
    }
}
