// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): chat manager holding the conversations in memory. The IM
// server is the backend stand-in's route EaseMob/Messages, on a host of the app's (the hosts file points it at this
// machine): a sent message goes into its conversation at once and to the server on a worker thread; while an account
// is logged in, a thread asks the server every second for what it keeps for that account, puts it into its
// conversations and hands it to the message listeners on that thread. File downloads are plain HTTP GETs.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final String SERVER = "http://www.service.example/webapi/api/EaseMob/Messages";

    private volatile Thread receiver;
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        new Thread() {
            @Override
            public void run() {
                String error = null;
                try {
                    String file = message.getBody() instanceof EMImageMessageBody ? ((EMImageMessageBody) message.getBody()).getLocalUrl()
                            : message.getBody() instanceof EMVoiceMessageBody ? ((EMVoiceMessageBody) message.getBody()).getLocalUrl() : null;
                    exchange(message.toJson(), file == null ? null : new File(file));
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                    EMLog.e("EMChatManager", "send failed: " + error);
                }
                message.setStatus(error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
                if (message.callback != null && error == null) {
                    message.callback.onSuccess();
                } else if (message.callback != null) {
                    message.callback.onError(500, error);
                }
            }
        }.start();
    }

    /**
     * One call to the IM server: it keeps the message given (with its file) for its receiver's chat id, and answers
     * with what it kept for the logged-in account, each once, which goes into the conversations and to the listeners.
     */
    private void exchange(JsonObject message, File file) throws IOException {
        JsonObject param = new JsonObject();
        param.addProperty("easemobId", EMClient.getInstance().getCurrentUser());
        param.addProperty("easemobPassword", EMClient.getInstance().password());
        param.add("message", message);
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"param\"\r\n\r\n{\"param\":" + param + "}\r\n").getBytes("UTF-8"));
        if (file != null) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
        // The server's reply is URL-encoded JSON inside a JSON string.
        JsonObject reply = JsonParser.parseString(URLDecoder.decode(JsonParser.parseReader(in).getAsString(), "UTF-8")).getAsJsonObject();
        in.close();
        if (reply.get("status").getAsInt() != 200) {
            throw new IOException(reply.get("errorMsg").getAsString());
        }
        List<EMMessage> received = new ArrayList<EMMessage>();
        for (JsonElement json : reply.getAsJsonArray("datas")) {
            EMMessage arrived = EMMessage.received(json.getAsJsonObject());
            getConversation(arrived.conversationId(), EMConversation.EMConversationType.Chat, true).appendMessage(arrived);
            if (arrived.getBody() instanceof EMVoiceMessageBody) {
                downloadAttachment(arrived);
            }
            received.add(arrived);
        }
        if (received.isEmpty()) {
            return;
        }
        for (EMMessageListener listener : messageListeners) {
            try {
                listener.onMessageReceived(received);
            } catch (RuntimeException e) {
                EMLog.e("EMChatManager", "message listener failed: " + e);
            }
        }
    }

    /**
     * Started by EMClient.login, ended by logout: asks the IM server every second for what it keeps for the account
     * logged in.
     */
    synchronized void startReceiving() {
        if (receiver != null) {
            return;
        }
        receiver = new Thread("EMChatManager receiver") {
            @Override
            public void run() {
                while (receiver == this) {
                    try {
                        exchange(null, null);
                    } catch (Exception e) {
                        EMLog.e("EMChatManager", "receiving failed: " + e);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        receiver.setDaemon(true);
        receiver.start();
    }

    synchronized void stopReceiving() {
        if (receiver != null) {
            receiver.interrupt();
            receiver = null;
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /**
     * Conversations are already in memory.
     */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }

    public void ackMessageRead(String from, String msgId) {
        EMConversation conversation = conversations.get(from);
        if (conversation != null) {
            conversation.markMessageAsRead(msgId);
        }
    }

    /**
     * Fetches the remote file of an image or voice message to its local path; a message sent from
     * here already has its file.
     */
    public void downloadAttachment(final EMMessage message) {
        String remote = null;
        String local = null;
        if (message.getBody() instanceof EMImageMessageBody) {
            remote = ((EMImageMessageBody) message.getBody()).getRemoteUrl();
            local = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        } else if (message.getBody() instanceof EMVoiceMessageBody) {
            remote = ((EMVoiceMessageBody) message.getBody()).getRemoteUrl();
            local = ((EMVoiceMessageBody) message.getBody()).getLocalUrl();
        }
        if (local != null && new File(local).exists() || remote == null) {
            message.setStatus(local != null && new File(local).exists() ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
            if (message.callback != null) {
                if (message.status() == EMMessage.Status.SUCCESS) {
                    message.callback.onSuccess();
                } else {
                    message.callback.onError(400, "no attachment");
                }
            }
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        downloadFile(remote, local, null, new EMCallBack() {
            public void onSuccess() {
                message.setStatus(EMMessage.Status.SUCCESS);
                if (message.callback != null) {
                    message.callback.onSuccess();
                }
            }

            public void onError(int code, String error) {
                message.setStatus(EMMessage.Status.FAIL);
                if (message.callback != null) {
                    message.callback.onError(code, error);
                }
            }

            public void onProgress(int progress, String status) {
                if (message.callback != null) {
                    message.callback.onProgress(progress, status);
                }
            }
        });
    }

    public void downloadFile(final String remoteUrl, final String localFilePath, final Map<String, String> headers, final EMCallBack callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        connection.disconnect();
                        callback.onError(code, "download failed: HTTP " + code);
                        return;
                    }
                    long total = connection.getContentLength();
                    File file = new File(localFilePath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total), null);
                        }
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(400, String.valueOf(e.getMessage()));
                }
            }
        }.start();
    }

    void clear() {
        conversations.clear();
    }
}
