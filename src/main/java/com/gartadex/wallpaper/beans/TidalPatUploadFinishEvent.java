/*
 * Defines an empty class with no fields, so instances carry no data.
 */
package com.gartadex.wallpaper.beans;

public class TidalPatUploadFinishEvent {
}
