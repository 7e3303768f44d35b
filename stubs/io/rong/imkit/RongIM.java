// Stand-in for RongCloud IMKit's RongIM: no chat cloud here, so connect fails, chats open the SDK's rong:// conversation Intents and nobody has unread messages.
package io.rong.imkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * The token is never read, and onError with NOT_CONNECTED is always posted to the main thread,
     * whereas the real connect reaches the RongCloud server.
     */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            }
        });
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder uri = base(context).appendPath("conversationlist");
        for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
            uri.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        start(context, uri);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startCustomerServiceChat(Context context, String customServiceId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customServiceId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        start(context, base(context).appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title));
    }

    private static Uri.Builder base(Context context) {
        return new Uri.Builder().scheme("rong").authority(context.getPackageName());
    }

    private static void start(Context context, Uri.Builder uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(context.getPackageName()));
        } catch (ActivityNotFoundException e) {
            Log.e("RongIM", "no screen for " + uri);
        }
    }

    /**
     * This reports 0 once and keeps no observer, so later counts never arrive; the real SDK keeps
     * reporting changes.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        observer.onCountChanged(0);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void logout() {
    }
}
