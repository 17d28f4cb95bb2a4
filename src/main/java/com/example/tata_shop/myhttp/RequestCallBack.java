/*
 * Callback through which an HTTP request hands back either a parsed result of type T or an error
 * message and code.
 */
package com.example.tata_shop.myhttp;

public interface RequestCallBack<T> {

    void requestSuccess(T result);

    void requestError(String errorMsg, int errorCode);
}
