package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

/**
 * Pairs a remote config with its version number, as stored in the database.
 */
public class AdState {
    public RemoteConfig adInfo;
    public long counter;
}
