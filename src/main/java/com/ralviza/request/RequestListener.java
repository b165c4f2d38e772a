/*
 * Gets HttpRequest's outcome: the body on success, an error text otherwise.
 */
package com.ralviza.request;

public interface RequestListener {
    void onFinish(Object result);

    void onError(String result);
}
