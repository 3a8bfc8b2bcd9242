/*
 * Keeps one lazily created controller that registers a broadcast receiver for intents whose action
 * is the app's package name. It passes each intent's "notification" string to the listener given
 * in initState. terminate unregisters the receiver and clears both fields.
 */
package com.brarovik.pushservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 *
 * PushService启动和结束之前需要调用一下控制类的方法
 *
 */
public class PushServiceController {
    private static PushServiceController instance;
    private PushServiceController(){

    }

    public static PushServiceController getInstance(){
        if(instance == null)
            instance = new PushServiceController();
        return instance;
    }

    private NotificationListener listener;
    private PushMessageReceiver pushReceiver;

    /**
     *
     * 初始化PushService
     * @param listener 通知监听器
     * @throws Exception 监听器不能为null
     */
    public void initState(Context context, NotificationListener listener) throws Exception {
        if(listener == null)
            throw new Exception("没有注册监听器， 监听器不能为null");
        if(pushReceiver == null)
            pushReceiver = new PushMessageReceiver();
        // The filter's action is the package name, so only intents sent with that action reach the
        // receiver.
        IntentFilter filter = new IntentFilter(context.getPackageName());
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        context.registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        this.listener = listener;
    }

    /**
     *
     * 结束PushService
     */
    public void terminate(Context context){
        if(pushReceiver != null)
            context.unregisterReceiver(pushReceiver);
        this.listener = null;
        // With the field cleared, a second terminate call skips unregisterReceiver.
        this.pushReceiver = null;
    }

    private class PushMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Once terminate clears the listener, incoming messages are dropped.
            if(PushServiceController.this.listener != null){
                // If the intent has no "notification" extra, this is null and null is passed on.
                String message = intent.getStringExtra("notification");
                PushServiceController.this.listener.onMessage(message);
            }
        }
    }
}
