/*
 * Handles JPush broadcasts by their action string. Registration and custom-message events are only
 * logged. A received notification is passed to receivingNotification. When the user taps a
 * notification, its extra JSON is parsed with Gson, and the message id opens the platform message
 * detail screen. The notification manager is looked up once and kept in a field for later
 * broadcasts to this receiver instance.
 */
package com.torritro.phonemall.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritro.phonemall.activity.mine.platformmessage.PlatFormMessageDetailActivity;
import com.torritro.phonemall.bean.NotifyMessage;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager nm;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up only on the first broadcast this instance receives; later calls reuse it.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");

        // Each constant is compared on the left, so a null action matches no branch and is logged
        // as unhandled.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    private void receivingNotification(Context context, Bundle bundle){
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String message = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
    }

    private void openNotification(Context context, Bundle bundle){
        String message = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e(TAG, "open message=>"+message);
        Log.e(TAG, "open extras=>"+extras);
        // Without extra JSON nothing is opened; only the two log lines above are written.
        if(!TextUtils.isEmpty(extras)){
            Gson gson = new Gson();
            Bundle bundlepl = new Bundle();
            // The TypeToken supplies NotifyMessage as the target type; only its id is read
            // afterwards.
            NotifyMessage notifyMessage = gson.fromJson(extras, new TypeToken<NotifyMessage>() {}.getType());
            // Concatenating with the empty string turns id into text whatever its field type, so
            // the bundle always holds a String under the key id.
            bundlepl.putString("id", ""+notifyMessage.id);
            Intent mIntent = new Intent(context, PlatFormMessageDetailActivity.class).putExtras(bundlepl);
            // A receiver's Context is not an Activity, so Android requires a new task to start the
            // detail screen from here.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }

    }

}
