/*
 * Stores string key-value pairs for the chat entry classes, whose subclasses here only add
 * key-name constants. Lookups never return null: getValue maps an absent key or a stored null to
 * an empty string.
 */
package com.landetro.wowu.ui.chat;

import com.landetro.wowu.util.DebugMsg;

import java.util.HashMap;

public class EntryBase {
    private static final String TAG = "EntryBase";
    private HashMap<String, String> fields;

    private static final String[] EMPTY_KEYS = new String[0];

    public EntryBase() {
        fields = new HashMap<String, String>();
    }

    /**
     * Returns a fresh array of the current keys in HashMap order, which is unspecified; EMPTY_KEYS
     * only supplies the array type.
     */
    public String[] getKeys() {
        return fields.keySet().toArray(EMPTY_KEYS);
    }

    public String getValue(String key) {
        if (fields == null) {
            DebugMsg.e(TAG, "fields is null, class : " + getClass().toString() + ", key : " + key);
            return "";
        }

        String value = fields.get(key);
        if (value == null) {
            return "";
        }
        return value;
    }

    protected void removeKey(String key) {
        if (fields == null) {
            DebugMsg.e(TAG, "fields is null, class : " + getClass().toString() + ", key : " + key);
            return;
        }
        fields.remove(key);
    }

    /**
     * Logs every key and value at info level before storing; an existing key is replaced.
     */
    public void setValue(String key, String inputValue) {
        if (fields == null) {
            DebugMsg.e(TAG, "fields is null, class : " + getClass().toString() + ", key : " + key);
            return;
        }

        DebugMsg.i(TAG, key + " : " + inputValue);
        fields.put(key, inputValue);
    }
}
