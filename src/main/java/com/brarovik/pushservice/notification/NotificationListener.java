/*
 * Callback the application implements to receive the text of push notifications.
 */
package com.brarovik.pushservice.notification;

/**
 *
 * 推送通知监听器，由应用实现
 *
 */
public interface NotificationListener {
    void onMessage(String message);
}
