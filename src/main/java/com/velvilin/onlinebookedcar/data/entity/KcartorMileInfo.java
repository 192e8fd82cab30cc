/*
 * Extends BaseResult with a public result field typed as MileData.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 里程信息
 */
public class KcartorMileInfo extends BaseResult {
    public MileData result;
}
