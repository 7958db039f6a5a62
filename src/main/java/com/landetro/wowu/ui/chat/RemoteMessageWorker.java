/*
 * Turns chat messages into an encoded single-line text form and appends them to per-key files
 * under the app cache directory. It also turns the newest stored line back into an FCM
 * RemoteMessage for a ChatMessageAdapter. Writers build a flat JSON object, encode it with
 * getSerialiszeData, append it to the key's .data file and overwrite the key's .hash file with the
 * MD5 of that line. addChatMessage reads the last line back, undoes the encoding with
 * loadStringFromSerializedData and rebuilds a RemoteMessage through changeStringtoRemoteMesssage
 * and buildRemoteMessage, so readers and writers must agree on JSON key names and encoding steps.
 */
package com.landetro.wowu.ui.chat;

import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.fcm.PushChatData;
import com.landetro.wowu.network.data.ChatDetailData;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.adapter.ChatMessageAdapter;
import com.landetro.wowu.ui.fragment.ChatFragment;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringBufferInputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteMessageWorker {
    private final String TAG = RemoteMessageWorker.class.getSimpleName();
    /**
     * Read by getMessageType, getPushCode and getRemotemessage, each of which uses only entry 0.
     */
    private ArrayList<RemoteMessageEntry> mRemoteMessageList = null;
    private DatabaseManager mDBManager = DatabaseManager.getSingleton(WowUApplication.getContext());
    public static String SENDER_ID = "YOUR_FCM_SENDER_ID";
    /**
     * Holds the object parsed by the latest changeStringtoRemoteMesssage call; being static, every
     * instance and thread shares and overwrites it.
     */
    public static JSONObject decoderemotejsonObject;

    /**
     * Copies item through a reader in chunks of up to 8192 chars until read reports the end of
     * input. StringBufferInputStream keeps only the low byte of each char, so the copy matches the
     * input for the ASCII Base64 text both callers pass in.
     */
    private String readStream(String item) throws IOException {
        StringBufferInputStream input;
        char[] buf;
        int read;
        StringBuilder builder;
        BufferedReader reader;
        int offset;

        offset = 0;
        input = new StringBufferInputStream(item);
        buf = new char[8192];
        reader = new BufferedReader(new InputStreamReader(input));
        builder = new StringBuilder();

        // offset stays 0, so each read fills buf from its start and append copies exactly the read
        // chars.
        while(true) {
            read = reader.read(buf, offset, buf.length);
            if(read <= 0) {
                break;
            }
            builder.append(buf, offset, read);
        }
        return builder.toString();
    }
    /**
     * Appends item to the key's .data file and replaces the .hash file with the MD5 of item, so
     * the .hash file describes only the latest appended line. File names are the MD5 of userSeq,
     * so one key always maps to the same pair of files. Callers in this file pass a chat room id
     * here. Any exception, from hashing or writing, is printed and swallowed.
     */
    private void writeToCache(String item, String userSeq) {
        try {
            File cacheDir, partDir;
            String partList, hash;

            // Concatenating with "" turns a null item into the text "null" rather than failing.
            partList = item + "" ;
            hash = Utility.generateMD5(partList);

            // The subdirectory is named by the app_name string resource; mkdirs does nothing when
            // it already exists.
            cacheDir = new File(WowUApplication.getContext().getCacheDir(), WowUApplication.getContext().getString(R.string.app_name));
            cacheDir.mkdirs();

            partDir = new File(cacheDir, Utility.generateMD5(userSeq)+".hash");
            File dataFile = new File(cacheDir, Utility.generateMD5(userSeq)+".data");

            FileUtils.appendToFile(dataFile, partList);
            FileUtils.saveToFile(partDir, hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Serializes the object as UTF-8 JSON and Base64-encodes it with DEFAULT flags, which insert
     * line breaks. It then XORs each byte with the low 8 bits of its index: byte 0 is unchanged,
     * byte 3 is XORed with 3, and byte 257 with 1. The result may not be text, so callers
     * Base64-encode it again. getAsJsonObject throws IllegalStateException when item is not an
     * object; null is returned only if UTF-8 is unsupported.
     */
    private byte[] encodeJsonPayload(JsonElement item) {
        try {
            byte[] payload = Base64.encode(item.getAsJsonObject().toString().getBytes("UTF-8"), Base64.DEFAULT);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= (i & 0xff);
            }
            return payload;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every key read here must be present in item. A missing one throws JSONException and the
     * method returns null. The three sender fields are nested as a JSON string under sender;
     * senderId also stands alone, for ChatMessageAdapter.getLastMessageType.
     */
    public static RemoteMessage buildRemoteMessage(JSONObject item) {
        String email ;
        JSONObject senderJSON;
        try {
            // RemoteMessage.Builder needs a destination address, built here from SENDER_ID.
            email = SENDER_ID+"@gcm.googleapis.com";
            // The three sender values are gathered into their own object so they travel as one
            // JSON string under the sender key.
            senderJSON = new JSONObject();
            senderJSON.put("id",item.get("senderId"));
            senderJSON.put("nickname",item.get("senderNickname"));
            senderJSON.put("thumbnailUrl",item.get("senderThumbnailUrl"));

            // Each data value is the toString() of the item value, so a number 5 is stored as "5"
            // and JSONObject.NULL as "null".
            return new RemoteMessage.Builder(email)
                    .addData("pushType", item.get("pushType").toString())
                    .addData("chatRoomId", item.get("chatRoomId").toString())
                    .addData("messageId", item.get("messageId").toString())
                    .addData("message", item.get("message").toString())
                    .addData("sendDate", item.get("sendDate").toString())
                    .addData("sender", senderJSON.toString())
                    .addData("senderId", item.get("senderId").toString())
                    .addData("messageType", item.get("messageType").toString())
                    .build();
        } catch (JSONException e) {
            e.printStackTrace();
            return null ;
        }

    }

    /**
     * Parses item, keeps the result in decoderemotejsonObject and delegates to buildRemoteMessage.
     * Returns null when item is not valid JSON or when a key that buildRemoteMessage reads is
     * missing.
     */
    public static RemoteMessage changeStringtoRemoteMesssage(String item) {
        try {
            decoderemotejsonObject = new JSONObject(item);
            return buildRemoteMessage(decoderemotejsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null ;
    }

    /**
     * Rebuilds the newest cached message for the key userSeq and passes it to adapter.addMessage;
     * nothing happens when the .data file does not exist. synchronized only excludes other
     * synchronized methods on this instance, such as saveMessageData. Any failure while reading or
     * decoding is printed and swallowed.
     */
    public synchronized void addChatMessage(String userSeq, ChatMessageAdapter adapter) {
        try {
            File cacheDir = new File(WowUApplication.getContext().getCacheDir(), WowUApplication.getContext().getString(R.string.app_name));
            cacheDir.mkdirs();
            File partDir = new File(cacheDir, Utility.generateMD5(userSeq)+".data");
            if(!partDir.exists()) {
                return ;
            }
            String partList = FileUtils.loadFromFile(partDir);

            // String.split drops trailing empty strings, so a file holding "A\nB\n" yields [A, B]
            // and the last element is B, not an empty line.
            String [] splitListArray = partList.split("\n");
            String lastData = splitListArray[splitListArray.length - 1];
            // The outer layer was written with NO_WRAP, so decoding it the same way gives back the
            // XORed bytes that loadStringFromSerializedData expects.
            lastData = loadStringFromSerializedData(Base64.decode(lastData, Base64.NO_WRAP));
            DebugMsg.d("chatlog","get last array item" + lastData);
            adapter.addMessage(changeStringtoRemoteMesssage(lastData));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the flat JSON shape that buildRemoteMessage reads, with all three sender fields set
     * to "me", and encodes it the same way getSerialiszeData does. It only returns the text and
     * writes nothing to the cache. Returns an empty string on any exception.
     */
    public String buildSendMessage(String messageId, String sendDate, String message, String chatRoomId, String pushType, String messageType) {
        JsonObject jsonObject = new JsonObject();
        Gson gson = new Gson();
        try {
            jsonObject.addProperty("chatRoomId", chatRoomId);
            jsonObject.addProperty("message", message);
            jsonObject.addProperty("messageId", messageId);
            jsonObject.addProperty("sendDate", sendDate);
            jsonObject.addProperty("pushType", pushType);
            jsonObject.addProperty("senderId", "me");
            jsonObject.addProperty("senderNickname", "me");
            jsonObject.addProperty("senderThumbnailUrl", "me");
            jsonObject.addProperty("messageType", messageType);
            // The JSON is reparsed into a Gson JsonElement because encodeJsonPayload takes Gson
            // types.
            return readStream(Base64.encodeToString(
                    encodeJsonPayload(gson.fromJson(jsonObject.toString(), JsonElement.class)), Base64.NO_WRAP));
        }catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Converts one pushed chat message into the stored JSON shape and appends it to the cache file
     * keyed by its room id. pushType is always PUSH_CODE_CHATTING.
     */
    public void chageToSendbirdMessageFormat(PushChatData item) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatRoomId", item.roomId);
            jsonObject.put("message", item.message);
            jsonObject.put("messageId", item.messageId);
            jsonObject.put("sendDate", item.sendDate);
            jsonObject.put("pushType", WowUApplication.PUSH_CODE_CHATTING);
            jsonObject.put("senderId", item.sender.userSeq);
            jsonObject.put("senderNickname", item.sender.nickname);
            jsonObject.put("senderThumbnailUrl", item.sender.photoUrl);
            // messageType defaults to the text constant, and put replaces it only for the image
            // type, so any other or null type is stored as text.
            jsonObject.put("messageType", ChatActivity.CHATTING_MESSAGE_TYPE_TEXT);
            if(TextUtils.equals(item.messageType,ChatFragment.MESSAGE_TYPE_TEXT)){
                jsonObject.put("messageType", ChatActivity.CHATTING_MESSAGE_TYPE_TEXT);
            }else if(TextUtils.equals(item.messageType,ChatFragment.MESSAGE_TYPE_IMAGE)){
                jsonObject.put("messageType", ChatActivity.CHATTING_MESSAGE_TYPE_IMAGE);
            }

           // Exceptions are printed and dropped, so a message that fails to convert is not stored.
           String savetoData = getSerialiszeData(gson.fromJson(jsonObject.toString(), JsonElement.class));
            writeToCache(savetoData,item.roomId);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Appends each chat history item to the room's cache in list order, one encoded line per item.
     * One JSONObject is reused, so each key is overwritten for every item. The exception is
     * messageType when an item's type is neither text nor image: the previous item's value then
     * stays, or the key is absent for the first item.
     */
    public void chageToSendbirdMessageFormat(ArrayList<ChatDetailData.ChatList> item,String chatRoomId) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        for(int i =0;i<item.size();i++){
            ChatDetailData.ChatList mChatdata = item.get(i);
        // The try sits inside the loop, so a failing item is skipped and the later items are still
        // written.
        try {
            jsonObject.put("chatRoomId", chatRoomId);
            jsonObject.put("message", mChatdata.message);
            jsonObject.put("messageId", mChatdata.messageId);
            jsonObject.put("sendDate", mChatdata.sendDate);
            jsonObject.put("pushType", WowUApplication.PUSH_CODE_CHATTING);

            // Items in this branch store "me" in all three sender fields, as buildSendMessage
            // does, and take the user-side type constants. Other items keep the sender's own id,
            // nickname and photo URL.
            if(TextUtils.equals(mChatdata.messageSender,"10")) { // message send
                jsonObject.put("senderId", "me");
                jsonObject.put("senderNickname", "me");
                jsonObject.put("senderThumbnailUrl", "me");
                if(TextUtils.equals(mChatdata.messageType,ChatFragment.MESSAGE_TYPE_TEXT)){
                    jsonObject.put("messageType", ChatActivity.CHATTING_MESSAGE_USER_TEXT);
                }else if(TextUtils.equals(mChatdata.messageType,ChatFragment.MESSAGE_TYPE_IMAGE)){
                    jsonObject.put("messageType", ChatActivity.CHATTING_MESSAGE_USER_IMAGE);
                }
            }else{ //message received
                jsonObject.put("senderId", mChatdata.userSeq);
                jsonObject.put("senderNickname", mChatdata.nickname);
                jsonObject.put("senderThumbnailUrl", mChatdata.photoUrl);
                if(TextUtils.equals(mChatdata.messageType,ChatFragment.MESSAGE_TYPE_TEXT)){
                    jsonObject.put("messageType", ChatActivity.CHATTING_MESSAGE_TYPE_TEXT);
                }else if(TextUtils.equals(mChatdata.messageType,ChatFragment.MESSAGE_TYPE_IMAGE)){
                    jsonObject.put("messageType", ChatActivity.CHATTING_MESSAGE_TYPE_IMAGE);
                }
            }
            String savetoData = getSerialiszeData(gson.fromJson(jsonObject.toString(), JsonElement.class));
            writeToCache(savetoData,chatRoomId);

        }catch (Exception e) {
            e.printStackTrace();
        }
      }
    }

    /**
     * getValue returns an empty string when the key is absent from entry 0.
     */
    public String getMessageType() {
        return mRemoteMessageList.get(0).getValue(RemoteMessageEntry.FIELD_PUSH_MESSAGE_TYPE);
    }

    public String getPushCode() {
        return mRemoteMessageList.get(0).getValue(RemoteMessageEntry.FIELD_PUSH_PUSHCODE);
    }

    public RemoteMessageEntry getRemotemessage() {
        return mRemoteMessageList.get(0);
    }

    /**
     * Full encoding: JSON to UTF-8, Base64 with line breaks, per-index XOR, then Base64 again with
     * NO_WRAP. The result is one line with no newline inside, which lets a .data file hold one
     * message per line. readStream passes the text through unchanged.
     */
    public String getSerialiszeData(JsonElement jsonElement)throws IOException {
        return readStream(Base64.encodeToString(
                encodeJsonPayload(jsonElement), Base64.NO_WRAP));
    }


    /**
     * Undoes encodeJsonPayload. XORing each byte again with its index restores the inner Base64
     * text, since x ^ k ^ k equals x, and it changes payload in place. DEFAULT decoding accepts
     * the line breaks in the inner layer. Reparsing with JsonParser returns compact JSON;
     * malformed text makes Gson throw an unchecked JsonSyntaxException to the caller, and a
     * non-object throws IllegalStateException.
     */
    public String loadStringFromSerializedData(byte[] payload) {
        for (int i = 0; i < payload.length; i++) {
            payload[i] ^= (i & 0xff);
        }
        try {
            String deserialized = new String(Base64.decode(payload, Base64.DEFAULT), "UTF-8");
            JsonParser parser = new JsonParser();
            return parser.parse(deserialized).getAsJsonObject().toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 is unsupported.
        return null;
    }
    /**
     * Uses the same storage steps as writeToCache, but is synchronized and catches only
     * NoSuchAlgorithmException and IOException, so unchecked exceptions reach the caller.
     * addChatMessage can read item back only if it is in the getSerialiszeData form, such as the
     * result of buildSendMessage.
     */
    public synchronized void saveMessageData(String item, String userSeq) {
        try {
            File partDir;
            String partList, hash;
            partList = item + "" ;

            hash = Utility.generateMD5(partList);

            File cacheDir = new File(WowUApplication.getContext().getCacheDir(), WowUApplication.getContext().getString(R.string.app_name));
            cacheDir.mkdirs();

            // The .hash file is overwritten on each call, while the .data file only grows.
            partDir = new File(cacheDir, Utility.generateMD5(userSeq)+".hash");
            File dataFile = new File(cacheDir, Utility.generateMD5(userSeq)+".data");

            FileUtils.appendToFile(dataFile, partList);
            FileUtils.saveToFile(partDir, hash);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
