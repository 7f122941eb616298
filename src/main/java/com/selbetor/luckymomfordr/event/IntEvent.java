package com.selbetor.luckymomfordr.event;

/**
 * Event that carries only a type: 1000 hospital chosen, 1001 report changed, 1002 profile saved.
 */
public class IntEvent {

    private int type;

    public IntEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
