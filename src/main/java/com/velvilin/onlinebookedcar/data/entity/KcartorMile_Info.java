/*
 * Holds MileData in result, with no success check of its own.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 公里数封装类
 */
public class KcartorMile_Info extends BaseResult {
    public MileData result;

}
