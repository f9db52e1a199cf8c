package com.gartadex.wallpaper.beans;

/**
 * An entry of SaveLocationBean's list; nothing reads or writes its fields.
 */
public class TabItem {
}
