package com.x.m.r.log;

/**
 * Settings of the UPLog logging: its lines are written only while debugEnabled is set.
 */
final class Config {
    static boolean debugEnabled;
}
