/*
 * Plain holder for a lock flag and its status message text.
 */
package com.selbetor.luckymomfordr.model;

public class CommonModle {
    public boolean isItLocked;
    public String statusMessage;
}
