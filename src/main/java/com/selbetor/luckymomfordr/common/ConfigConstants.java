/*
 * Derives cache size limits from the heap the runtime allows, with the memory cache at a quarter
 * of it.
 */
package com.selbetor.luckymomfordr.common;

public class ConfigConstants {
    public static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    public static final int MAX_CACHE_MEMORY_SIZE = MAX_HEAP_SIZE / 4;
    public static final int MAX_CACHE_DISK_SIZE = 50 * 1024 * 1024;
}
