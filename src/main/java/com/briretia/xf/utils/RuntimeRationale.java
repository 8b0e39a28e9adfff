/*
 * Rationale for runtime permission requests that shows the user nothing and lets the request
 * continue at once through the executor.
 */
package com.briretia.xf.utils;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * <p>运行时权限申请说明。</p>
 */

public final class RuntimeRationale implements Rationale<List<String>> {


    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // 不弹出说明，直接继续申请
        executor.execute();
    }

}
