/*
 * Sends HTTP requests through OkGo wrapped in RxJava and reports each outcome to the caller as an
 * android.os.Message on the supplied Handler, distinguished by the `what` code. postMethod adds
 * common fields and a signature to a parameter map, sends it, parses the JSON envelope into a
 * NewsResponse and maps its status to 4001, 4002 or 4005. uploadFile posts files and reports 4006
 * or 4007, while downloadFile turns a callback-based download into an Observable and reports
 * start, progress, completion and failure as 4012–4015. Every callback builds its Message in the
 * shared static msg_ field and sends it straight away. Each subscription is handed to the
 * BaseActivity so it can be disposed with the activity.
 */
package com.briretia.xf.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.rsa.Des3;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.UserUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    /**
     * Shared by every request in this class; each callback overwrites it and calls sendToTarget
     * before returning, so it holds only the most recently built message.
     */
    static Message msg_ = null;

    /**
     * 一般请求
     *
     * @param handler  消息处理
     * @param mContext 上下文
     * @param type     返回的类型
     * @param subType  不能确定类型的二次判断
     * @param map      请求的参数
     * @param url      请求的地址
     * @param activity 要求与Activity生命周期同步
     */
    public static void postMethod(final Handler handler, final Context mContext, final int type, final int subType,
                                  Map map, final String url, final BaseActivity activity) {
        HttpParams params = new HttpParams();
        // A null map is replaced so that callers may pass no parameters and still get the common
        // fields and signature.
        if (map == null) {
            map = new HashMap<>();
        }
        // A null url returns before any request is made, and the handler receives no message at
        // all.
        if (url == null) {
            return;
        }
        map.put("version_online", "" + UserUtil.getAppVersionName(mContext));  //版本号
        map.put("osType", "android"); //平台
        // Session fields are added only for a logged-in user, so they are part of the signed set
        // only in that case.
        if (UserUtil.isLogin()) {
            map.put("sessionId", UserUtil.getJsonString("userId")); //用户ID
            map.put("token", UserUtil.getUserToken());
        }
        JSONObject json = null;
        try {
            json = new JSONObject();
            // The map is sorted by key before signing, so the signature is computed over the same
            // ordered content that is then sent.
            map = Util.sortMapByKey(map); //按key字符A-Z排序
            String signCodeStr = Util.signCode(map, mContext);
            // signCode is added to the request params only, not to the map, so it is not covered
            // by the signature it carries.
            params.put("signCode", signCodeStr);  //签名
            if (map != null && !map.isEmpty()) {
                for (Object key : map.keySet()) {
                    // Entries with null values are skipped, so a key with a null value is signed
                    // by Util.signCode but never sent.
                    if (map.get(key) != null) {
                        params.put(key.toString(), map.get(key).toString());
                        json.put(key.toString(), map.get(key).toString());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Map finalMap = map;

        // Despite the method name, the request goes out as a GET with every field as a query
        // parameter; tagging it with the activity ties it to that activity in OkGo.
        OkGo.<String>get(url).params(params)
                .tag(activity)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()) //将subscribeOn操作符下变成io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The activity is optional here; without one the request cannot be disposed
                // through an activity and runs to completion.
                if (activity != null) {
                    activity.addDisposable(d);
                }
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                NewsResponse<String> result = new NewsResponse<String>();

                try {
                    // Any parse failure, or a null status or status code reaching the equals calls
                    // below, falls through to the outer catch and produces a 4001 with the generic
                    // failure text.
                    result = GsonUtil.getObject(stringResponse.body(), NewsResponse.class);

                    try {
                        JSONObject json = new JSONObject();
                        if (finalMap != null && !finalMap.isEmpty()) {
                            for (Object key : finalMap.keySet()) {
                                if (finalMap.get(key) != null) {
                                    json.put(key.toString(), finalMap.get(key).toString());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (result != null) {
                        //请求是否成功
                        if (result.getStatus().equals("success") &&
                                result.getStatusCode().equals("200")) {
                            if (result.data != null) {
                                try {
                                    //解密
                                    String code = result.getData();
                                    // The data string is passed through Des3.decode before
                                    // logging; if decoding throws, the same result with its
                                    // undecoded data is still sent as 4002, so the handler cannot
                                    // tell these cases apart by code.
                                    result.setData(Des3.decode(code));
                                    Logger.json(result.getData());  //打印返回的数据
                                    msg_ = handler.obtainMessage(4002, result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    msg_ = handler.obtainMessage(4002, result);
                                }
                            } else {
                                msg_ = handler.obtainMessage(4002, result);
                            }
                        } else if (result.getStatus().equals("black") && result.getStatusCode().equals("200")) {
                            // A "black" status shows a toast, ends the session through the
                            // activity when one was given, and reports 4005 with the server
                            // message or a fallback text.
                            ToastUtil.show("您已经被拉黑，请联系管理员", mContext);
                            if (activity != null) {
                                activity.logOut();
                            }
                            msg_ = handler.obtainMessage(4005,
                                    result.getMessage() != null ? result.getMessage() : "暂无数据，请检查网络或稍候再试");
                        } else if (result.getStatus().equals("login") && result.getStatusCode().equals("200")) {
                            // A "login" status does the same as "black" but without the toast.
                            if (activity != null) {
                                activity.logOut();
                            }
                            msg_ = handler.obtainMessage(4005,
                                    result.getMessage() != null ? result.getMessage() : "暂无数据，请检查网络或稍候再试");
                        } else {
                            // For any other status the payload prefers data, then message, then
                            // the fallback text, so a failing response that carries data hands
                            // that data to the handler as the error object.
                            msg_ = handler.obtainMessage(4001, result.getData() != null ? result.getData() : (result.getMessage() != null ? result.getMessage() : "暂无数据，请检查网络或稍候再试"));
                        }
                    } else {
                        msg_ = handler.obtainMessage(4001, "暂无数据，请检查网络或稍候再试");
                    }
                } catch (Exception e) {
                    msg_ = handler.obtainMessage(4001, "抱歉，加载失败，请稍候再试");
                }
                // arg1 and arg2 echo the caller's type and subType on every outcome, letting one
                // handler tell apart the requests it started.
                msg_.arg1 = type;
                msg_.arg2 = subType;
                msg_.sendToTarget();
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("result.url--->" + url + "---报错信息--->" + e.getMessage());   //打印地址和测错信息
                e.printStackTrace();
                String errorMessage = e.getMessage();
                // Transport errors are matched by substrings of the exception message: a connect
                // failure gets a network-settings hint, the 404/5xx message gets the generic text,
                // and anything else passes the raw message through.
                if (errorMessage != null && errorMessage.contains("Failed to connect to")) {
                    msg_ = handler.obtainMessage(4001, "请检查网络设置");
                } else if (errorMessage != null && errorMessage.contains("network error! http response code is 404 or 5xx!")) {
                    msg_ = handler.obtainMessage(4001, "暂无数据，请检查网络或稍候再试");
                } else {
                    msg_ = handler.obtainMessage(4001, errorMessage != null ? errorMessage : "暂无数据，请检查网络或稍候再试");
                }
                msg_.arg1 = type;
                msg_.arg2 = subType;
                msg_.sendToTarget();
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 文件上传
     *
     * @param mContext  上下文
     * @param urls      上传的地址
     * @param files     上传的文件
     * @param handler   消息处理
     * @param activity  绑定生命周期
     */
    public static void uploadFile(Context mContext, String urls, List<File> files, final Handler handler, final BaseActivity activity) {

        //获取OkHttpRequest对象
        OkGo.<String>post(urls)
                .tag(mContext)
                .addFileParams("file", files)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // The activity is dereferenced here without a null check, so callers must pass
                // one.
                activity.addDisposable(disposable);  //绑定生命周期
            }

            @Override
            public void onNext(Response<String> response) {
                // Success is judged by the raw HTTP code alone: a 200 sends the unparsed body as
                // 4006, and any other code sends 4007; no arg1 or arg2 is set for uploads.
                if (response.getRawResponse().code() == 200) {
                    msg_ = handler.obtainMessage(4006, response.body());
                } else {
                    msg_ = handler.obtainMessage(4007, "IO异常，请稍候再试");
                }
                msg_.sendToTarget();

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable != null) {
                    // throwable is already dereferenced on the line above, so the else branch only
                    // handles a null that never reaches it.
                    msg_ = handler.obtainMessage(4007, throwable.getMessage() != null ? throwable.getMessage() : "暂无数据，请检查网络或稍候再试");
                } else {
                    msg_ = handler.obtainMessage(4007, "暂无数据，请检查网络或稍候再试");
                }
                msg_.sendToTarget();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * 后台下载文件
     *
     * @param urls     文件下载的地址
     * @param handler  消息处理
     * @param activity 绑定生命周期
     */
    public static void downloadFile(Context mContext, String urls, final Handler handler, final BaseActivity activity) {
        // A one-element array lets the anonymous callbacks store the downloaded file while the
        // local reference itself stays final.
        final File[] file = {null};
        Observable.create(new ObservableOnSubscribe<Progress>() {
            @Override
            public void subscribe(final ObservableEmitter<Progress> e) {
                // A fresh tag per subscription means cancelTag stops only this download, not other
                // requests that share the activity tag.
                final Object downloadTag = new Object();
                // Disposing the subscription, for example through the activity's disposables, runs
                // this cancel and aborts the OkGo download.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        OkGo.getInstance().cancelTag(downloadTag);
                    }
                });
                OkGo.<File>get(urls)
                        .tag(downloadTag)
                        .execute(new FileCallback() {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // The file is stored before onComplete so that the observer's
                                // onComplete can read it from file[0].
                                file[0] = response.body();
                                e.onComplete();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                // Failures are forwarded as Rx errors, which reach the observer's
                                // onError and produce 4015.
                                e.onError(response.getException());
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                e.onNext(progress);
                            }
                        });

            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // 4012 is sent as soon as the subscription starts, so it always arrives before any
                // progress message.
                msg_ = handler.obtainMessage(4012, null);
                msg_.sendToTarget();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Progress>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        activity.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Progress progress) {
                        // Each progress update is sent as its own 4013 message carrying the
                        // Progress object.
                        msg_ = handler.obtainMessage(4013, progress);
                        msg_.sendToTarget();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // 4015 carries no details; the cause is only printed to the log.
                        msg_ = handler.obtainMessage(4015, null);
                        msg_.sendToTarget();
                    }

                    @Override
                    public void onComplete() {
                        // 4014 carries the downloaded file that onSuccess stored.
                        msg_ = handler.obtainMessage(4014, file[0]);
                        msg_.sendToTarget();
                    }
                });
    }

}
