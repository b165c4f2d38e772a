package com.branelor.platn.utils;

/**
 * Static, so it holds only the last config set: each fetch, and each AdsControlTest case,
 * overwrites it.
 */
public class Data {
    /** The ad config, read from the server's JSON. */
    public static Control control;
}
