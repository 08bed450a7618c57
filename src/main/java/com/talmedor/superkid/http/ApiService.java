/*
 * Keeps a single lazily created ApiService, built on the first getInstance call and then reused.
 */
package com.talmedor.superkid.http;

/**
 * 远程请求
 */
public class ApiService {

    private static ApiService service;

    private ApiService() {

    }

    public static ApiService getInstance() {
        if (service == null) {
            service = new ApiService();
        }
        return service;
    }
}
