// Stand-in for OkGo (com.lzy.okgo), which no registry serves here; it hands the work on to OkHttp 3.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were put; a null value is not sent.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
