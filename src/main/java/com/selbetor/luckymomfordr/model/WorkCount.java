package com.selbetor.luckymomfordr.model;

/**
 * Work counts by period. The counts are kept as strings as received.
 */
public class WorkCount {
    // All services are monitored in real time.
    public String dayNum;

    //所有服务归档
    public String historyNum;

    public String monthNum;
}
