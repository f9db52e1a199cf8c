package com.gartadex.lib_base.funinterfaces;

/**
 * Receives the parsed data of a request that the server answered with success, or hears that it
 * failed.
 */
public interface IBaseRequestImp<T> {
    void onRequestSuccess(T t);

    default void onRequestFail() {
    }
}
