package com.selbetor.luckymomfordr.model;

import java.util.List;

/**
 * One page of a paged list; hasNextPage is false on the last page.
 */
public class BasePageModle<T> {
    public List<T> list;
    public boolean hasNextPage;
}
