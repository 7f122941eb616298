package com.selbetor.luckymomfordr.service;

import android.content.Context;
import android.content.Intent;

import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.event.JEvent;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives the push service's callbacks. An opened notification brings MainActivity up and hands
 * it the notification's extras as a sticky JEvent, which MainActivity marks read and follows.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        EventBus.getDefault().postSticky(new JEvent(message.notificationExtras));
    }
}
