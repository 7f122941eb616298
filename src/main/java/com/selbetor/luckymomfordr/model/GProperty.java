/*
 * A node of a GBaseProperty tree. getChildren may return null when a node has no nested entries.
 */
package com.selbetor.luckymomfordr.model;

import java.io.Serializable;

public class GProperty implements Serializable {
    private String id;
    private String value;
    private GProperty[] children;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public GProperty[] getChildren() {
        return children;
    }
}
