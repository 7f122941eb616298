/*
 * Mutable event object that carries a single string of notification extras, set when it is created
 * and replaceable afterwards.
 */
package com.selbetor.luckymomfordr.event;

public class JEvent {

    private String notificationExtras;

    public JEvent(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public String getNotificationExtras() {
        return notificationExtras;
    }

    public void setNotificationExtras(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }
}
