package com.selbetor.luckymomfordr.model;

import java.io.Serializable;

/**
 * Property tree of a monitoring record: top-level groups whose children hold the values.
 */
public class GBaseProperty implements Serializable {
    private GProperty[] propertys;

    public GProperty[] getPropertys() {
        return propertys;
    }
}
