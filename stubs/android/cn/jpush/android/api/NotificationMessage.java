// Stand-in for JPush's NotificationMessage: the extras JSON of a notification.
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationExtras;
}
