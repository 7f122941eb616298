package com.selbetor.luckymomfordr.model;

import java.io.Serializable;

/**
 * Score breakdown of one monitoring record. The measured values are kept as strings and only the
 * five scores are summed.
 */
public class MonitorScoreRespones implements Serializable{
    public String fetalValue;//基线值
    public String variationVle;//变异值
    public String shortVariation;//短变异值
    public String accelerate15;//加速数量：时间？
    public String accelerateVle;//加速峰值
    public String cycleValue;//周期数
    public String slowValue;//减速值
    public String signalLoss;//信号丢失
    public String ucNum;//宫缩呈数量
    public String movementNum;//胎动数量
    public String classifyResult;//一级分型

    public int fetalScore;//基线评分
    public int variationScore;//变异评分
    public int cycleScore;//周期评分
    public int accelerateScore;//加速评分
    public int slowScore;//减速评分

    /**
     * This is a plain sum, for example 2+2+1+2+2 = 9. Adding a sub-score requires updating this
     * sum.
     */
    public int getScore() {
        return fetalScore + variationScore + cycleScore + accelerateScore  + slowScore;
    }
}
