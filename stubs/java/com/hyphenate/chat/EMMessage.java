// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a chat message held in memory, passed between accounts as
// JSON by EMChatManager.
package com.hyphenate.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    private static final Gson GSON = new Gson();

    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private boolean acked;
    private boolean deliverAcked;
    boolean listened;
    boolean unread;
    EMCallBack callback;

    EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.unread = direct == Direct.RECEIVE;
    }

    private static EMMessage createSendMessage(Type type, String to, EMMessageBody body) {
        return new EMMessage(type, Direct.SEND, EMClient.getInstance().getCurrentUser(), to, body);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, username, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return createSendMessage(Type.IMAGE, username, new EMImageMessageBody(new File(filePath)));
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String username) {
        return createSendMessage(Type.LOCATION, username, new EMLocationMessageBody(locationAddress, latitude, longitude));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return createSendMessage(Type.VOICE, username, new EMVoiceMessageBody(new File(filePath), timeLength));
    }

    /**
     * The message as the IM server keeps it: its body's fields (an image's or voice's file travels beside it), type,
     * receiver, id, time and attributes.
     */
    JsonObject toJson() {
        JsonObject json = GSON.toJsonTree(body).getAsJsonObject();
        json.addProperty("type", type.name());
        json.addProperty("to", to);
        json.addProperty("msgId", msgId);
        json.addProperty("msgTime", msgTime);
        json.add("attributes", GSON.toJsonTree(attributes));
        return json;
    }

    /**
     * A message the IM server hands over (see toJson; the server adds the sender). An image's or voice's local file
     * is where a download puts it.
     */
    static EMMessage received(JsonObject json) {
        Type type = Type.valueOf(json.get("type").getAsString());
        Class<? extends EMMessageBody> bodyType = type == Type.TXT ? EMTextMessageBody.class : type == Type.IMAGE ? EMImageMessageBody.class
                : type == Type.VOICE ? EMVoiceMessageBody.class : EMLocationMessageBody.class;
        EMMessage message = new EMMessage(type, Direct.RECEIVE, json.get("from").getAsString(), json.get("to").getAsString(), GSON.fromJson(json, bodyType));
        if (json.has("msgId")) {
            message.msgId = json.get("msgId").getAsString();
            message.msgTime = json.get("msgTime").getAsLong();
        }
        if (json.has("attributes")) {
            message.attributes.putAll(GSON.fromJson(json.get("attributes"), Map.class));
        }
        File local = new File(PathUtil.getInstance().getImagePath(), message.msgId);
        if (message.body instanceof EMImageMessageBody) {
            ((EMImageMessageBody) message.body).localUrl = local.getPath();
        } else if (message.body instanceof EMVoiceMessageBody) {
            ((EMVoiceMessageBody) message.body).localUrl = local.getPath();
        }
        message.status = Status.SUCCESS;
        return message;
    }

    /**
     * The other party: the receiver of a sent message, the sender of a received one.
     */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public synchronized Status status() {
        return status;
    }

    synchronized void setStatus(Status status) {
        this.status = status;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public void setDeliverAcked(boolean deliverAcked) {
        this.deliverAcked = deliverAcked;
    }

    public boolean isListened() {
        return listened;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
