package com.gartadex.wallpaper.beans;

/**
 * An entry of SaveBean's list; nothing reads or writes its fields.
 */
public class HistoryBean {
}
