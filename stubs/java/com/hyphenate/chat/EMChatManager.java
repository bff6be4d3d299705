// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): chat manager holding the conversations in memory.
// A sent message goes into its conversation at once; file downloads are plain HTTP GETs on a worker thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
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

    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.callback != null) {
            message.callback.onSuccess();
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
