// Stand-in for OkGo (com.lzy.okgo), which no registry serves here; it hands the work on to OkHttp 3.
package com.lzy.okgo.cache;

/**
 * Only NO_CACHE here, while OkGo's CacheMode has further modes.
 */
public enum CacheMode {
    NO_CACHE
}
