/*
 * Picks whether HttpRequest.execute sends a form body (Post) or none (Get).
 */
package com.ralviza.request;

public enum RequesMode {
    Get, Post
}
