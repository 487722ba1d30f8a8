package com.lk.superclub.redpag;

/**
 * <p>
 * desc : 跑动的红包实体类
 * </p >
 */
public class MoveModel {
    /**
     * 点坐标
     */
    public float x;
    /**
     * The click animation reads x and y as the tap position.
     */
    public float y;
    /**
     * 随机点坐标
     */
    public float randomX;
    public float randomY;
    public int moveId;
}
