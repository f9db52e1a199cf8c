/*
 * Small replacement for OkGo's cache modes: no cache, or the last good answer when a request fails.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}
