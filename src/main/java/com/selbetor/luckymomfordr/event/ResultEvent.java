/*
 * Mutable event object pairing an int position with a name. The constructor sets both, and both
 * can be replaced later; nothing checks the position's range.
 */
package com.selbetor.luckymomfordr.event;

public class ResultEvent {

    private int resultPos;
    private String name;

    public ResultEvent(int resultPos,String name) {
        this.resultPos = resultPos;
        this.name=name;
    }

    public int getResultPos() {
        return resultPos;
    }

    public void setResultPos(int resultPos) {
        this.resultPos = resultPos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
