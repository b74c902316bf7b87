package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

/**
 * Pairs an ad object with a counter.
 */
public class AdState {
    public pollutant adInfo;
    public long counter;
}
