package com.ralviza.request;

/**
 * One form field of a POST request.
 */
public class Param {
    /**
     * Package-private so that HttpRequest can read them. Both are URL-encoded there.
     */
    final String name;
    final String value;

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
