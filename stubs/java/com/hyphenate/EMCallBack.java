// Stand-in for the Easemob chat SDK written for this app: told how an operation such as sending a message ended.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
