/*
 * Plain holder that Gson fills from stored JSON text; its link fields hold the rule text that
 * LinkRule parses.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

public class RemoteConfig {
	
    public long smtp, notify, titten, yukta, creative;
    public String bids, thus, link31, link32, silky, pardon;


    public String link11, link12, link21, link22, link41, link42;

}
