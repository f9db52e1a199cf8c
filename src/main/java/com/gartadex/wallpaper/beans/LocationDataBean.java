/*
 * Declares an empty class with no fields or methods.
 */
package com.gartadex.wallpaper.beans;

public class LocationDataBean {
}
