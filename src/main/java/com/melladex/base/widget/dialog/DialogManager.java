/*
 * Static helpers that build and show dialogs. The three SweetAlertDialog methods keep the latest
 * dialog in the shared static mDialog, and each call replaces that reference. The P2pAlertDialog
 * methods report button presses back by posting a Message to the caller's Handler. In that
 * message, what and arg1 echo the caller's values, and arg2 marks the button or carries the
 * caller's arg2. Depending on isFinish, some buttons close the given Activity instead of posting
 * anything. Every method must run on a thread that can show dialogs, with a Context that can host
 * them.
 */
package com.melladex.base.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melladex.base.R;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.StringUtil;

public class DialogManager {

    /**
     * Holds only the most recent dialog built by the three show methods. Each call overwrites it
     * before showing the new one.
     */
    private static SweetAlertDialog mDialog;
    public static final String confirm = "确定";
    /**
     * Negative button label for dlgTwoBtnCancelInput and inputButton. It is not final, so
     * assigning it changes the label of every later dialog built by those methods.
     */
    public static String cancel = "取消";
    public static final String alert = "提示";

    /**
     * Only the confirm press is routed to click. No listener is attached to the cancel button
     * here.
     */
    public static void showWarningDialog(Context context, String title,
                                         String content, SweetAlertDialog.OnSweetClickListener click) {
        if (null != mDialog) {
            mDialog = null;
        }
        // The library setters return the dialog, so the whole configuration is one chained
        // expression that finishes before show().
        mDialog = new SweetAlertDialog(context,
                SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title).setContentText(content)
                .setConfirmText(confirm)
                .setCancelText("取消")
                .setConfirmClickListener(click);
        mDialog.show();
    }

    /**
     * Builds an error dialog with a single confirm button, and click receives that press.
     */
    public static void showErrorDialog(Context context, String title,
                                       String content, SweetAlertDialog.OnSweetClickListener click) {
        if (null != mDialog) {
            mDialog = null;
        }
        mDialog = new SweetAlertDialog(context,
                SweetAlertDialog.ERROR_TYPE)
                .setConfirmText(confirm)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmClickListener(click);
        mDialog.show();
    }

    /**
     * The type argument is passed to the progress helper's setProgress. The dialog kind is always
     * PROGRESS_TYPE.
     */
    public static void showProgressDialog(Context context,
                                          String content, int type) {
        if (null != mDialog) {
            mDialog = null;
        }
        mDialog = new SweetAlertDialog(context,
                SweetAlertDialog.PROGRESS_TYPE);

        // Tints the progress bar with the app's colorPrimary resource, using the
        // Resources.getColor overload that takes only the id.
        mDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.colorPrimary));
        mDialog.setTitleText(content);
        // Cancelable, so the user can close the spinner with the back key.
        mDialog.setCancelable(true);
        mDialog.getProgressHelper().setProgress(type);
        mDialog.show();
    }


    /**
     * 底部带一个按钮的对话框
     * @param text 内容
     * @param title 标题
     * @param obj 数据
     * @param what 区别标识
     * @param arg1  区别标识
     * @param handler  handler消息处理
     * @param arg2  区别标识
     * @param flag  是否cancel
     * @param isFinish 是否结束页面
     * @param ac  Activity  当前Activity
     */
    @SuppressWarnings("deprecation")
    public static void dlgOneBtn(Context context,final String text,String title, final Object obj, final int what,
                                 final int arg1, final Handler handler, final int arg2, boolean flag,
                                 final boolean isFinish, final Activity ac, String positive, String negative) {
        // Both buttons get listeners. Setup differs from dlgTwoBtn by calling setCancelBtn(false)
        // and by letting the positive button also finish the Activity.
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle(title);
        dialog.setCancelable(flag);
        dialog.setCancelBtn(false);
        dialog.setMsg(text);
        dialog.setPositiveButton(positive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isFinish true, the press finishes ac and posts no message, so handler is
                // only used when isFinish is false.
                if(isFinish){//如果退出
                    ac.finish();
                }else{
                    // For a positive press, the message's arg2 is fixed at 1. For example, what=5
                    // and arg1=2 arrive as what=5, arg1=2, arg2=1, with obj as the data.
                    Message msg = handler.obtainMessage(what,arg1, 1, obj);
                    msg.sendToTarget();
                }
                dialog.dismiss();
            }
        }).setNegativeButton(negative, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFinish){//如果退出
                    ac.finish();
                }else{
                    // For a negative press, arg2 is fixed at 0, so the Handler tells the two
                    // buttons apart only by arg2.
                    Message msg = handler.obtainMessage(what,arg1, 0, obj);
                    msg.sendToTarget();
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 底部带两个按钮的对话框
     * @param text 内容
     * @param title 标题
     * @param obj 数据
     * @param what 区别标识
     * @param arg1  区别标识
     * @param handler  handler消息处理
     * @param arg2  区别标识
     * @param flag  是否cancel
     * @param isFinish 是否结束页面
     * @param ac  Activity  当前Activity
     */
    @SuppressWarnings("deprecation")
    public static void dlgTwoBtn(Context context,final String text,String title, final Object obj, final int what,
                                 final int arg1, final Handler handler, final int arg2, boolean flag,
                                 final boolean isFinish, final Activity ac, String positive, String negative) {
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle(title);
        dialog.setCancelable(flag);
        dialog.setMsg(text);
        dialog.setPositiveButton(positive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button always posts a message, even when isFinish is true. Only the
                // negative button can finish ac.
                Message msg = handler.obtainMessage(what,arg1, 1, obj);
                msg.sendToTarget();
                dialog.dismiss();
            }
        }).setNegativeButton(negative, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFinish){//如果退出
                    ac.finish();
                }else{
                    Message msg = handler.obtainMessage(what,arg1, 0, obj);
                    msg.sendToTarget();
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 底部带两个按钮的对话框
     * @param context 上下文
     * @param hintInfo 提示内容
     * @param title 标题
     * @param obj 数据
     * @param what 区别标识
     * @param arg1  区别标识
     * @param handler  handler消息处理
     * @param flag  是否cancel
     * @param isFinish 是否结束页面
     * @param ac  Activity  当前Activity
     */
    @SuppressWarnings("deprecation")
    public static void dlgTwoBtnCancelInput(Context context,final String hintInfo, String title, final Object obj, final int what,
                                            final int arg1, final Handler handler, boolean flag,
                                            final boolean isFinish, final Activity ac) {
        // Uses the shared confirm and cancel labels. Both buttons always post a message and
        // dismiss.
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle(title);
        dialog.setCancelable(flag);
        dialog.setMsg(hintInfo);
        dialog.setPositiveButton(confirm,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = handler.obtainMessage(what,arg1, 1, obj);
                        msg.sendToTarget();
                        dialog.dismiss();
                    }
                }).setNegativeButton(cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel posts what, arg1, arg2=0 and the same obj. Confirm posts arg2=1.
                        Message msg = handler.obtainMessage(what,arg1, 0, obj);
                        msg.sendToTarget();
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 带输入框的对话框
     * @param context 上下文
     * @param hintInfo 提示如果没有编辑
     * @param title 标题
     * @param obj 数据
     * @param what 区别标识
     * @param arg1 区别标识
     * @param handler 处理消息的
     * @param flag 是否能取消
     * @param isFinish 是否结束页面
     */
    @SuppressWarnings("deprecation")
    public static void inputButton(Context context,final String hintInfo,String title, final Object obj, final int what,
                                   final int arg1, final Handler handler, final int arg2, boolean flag,
                                   final boolean isFinish, final Activity ac) {
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle(title);
        dialog.setCancelable(flag);
        // hintInfo has two uses: it is passed to setEdt for the input field, and it is the toast
        // text shown when confirm is pressed with nothing entered.
        dialog.setEdt(hintInfo);
        dialog.setInput(true);
        dialog.setPositiveButton(confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or null input keeps the dialog open and shows hintInfo as a toast. The
                // dialog closes on confirm only after something has been entered.
                if(StringUtil.isNullOrEmpty(dialog.getEdt())){//没有输入，去提示
                    ToastUtil.show(hintInfo, context);
                }else{
                    // On success, the message carries the caller's arg2 and the entered text as a
                    // String in obj. The obj parameter is not the payload here.
                    Message msg = handler.obtainMessage(what, arg1, arg2, dialog.getEdt()
                            .toString());
                    msg.sendToTarget();
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel posts no message. It only finishes ac when isFinish is true, then
                // dismisses.
                if(isFinish){//如果退出
                    ac.finish();
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 带输入框的对话框
     * @param confirm 确认按钮的文字
     * @param cancel 取消按钮的文字
     * @param context 上下文
     * @param hintInfo 提示信息
     * @param title 标题
     * @param obj 数据
     * @param what 区别标识
     * @param arg1 区别标识
     * @param handler 处理消息的
     * @param flag 是否能取消
     */
    @SuppressWarnings("deprecation")
    public static void inputButtonAdd(Context context,final String hintInfo, String title, String confirm, String cancel,  final Object obj, final int what,
                                      final int arg1,final Handler handler,boolean flag,
                                      final boolean isFinish, final Activity ac) {
        // The confirm and cancel parameters shadow the static labels of the same names, so this
        // dialog uses the caller's button texts.
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle(title);
        dialog.setCancelable(flag);
        dialog.setEdt(hintInfo);
        dialog.setInput(true);
        dialog.setPositiveButton(confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNullOrEmpty(dialog.getEdt())){//没有输入，去提示
                    ToastUtil.show(hintInfo, context);
                }else{
                    // Confirm posts arg2=1 with the entered text as obj, and only when that text
                    // is non-empty.
                    Message msg = handler.obtainMessage(what, arg1, 1,
                            dialog.getEdt().toString());
                    msg.sendToTarget();
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(cancel, new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel also posts a message, with arg2=0 and whatever text is in the field. That
                // text can be empty, so the Handler must accept an empty string when arg2 is 0.
                Message msg = handler.obtainMessage(what, arg1, 0,
                        dialog.getEdt().toString());
                msg.sendToTarget();
                dialog.dismiss();
                dialog.dismiss();
            }
        }).show();
    }

    /*带提示的输入框
    * @param text 提示文字
    * @param title 顶部标题行
    * @param leftButton 左边按钮
    * @param textHint 输入框的提示
    * @param rightButton 右边按钮文字
    */
    @SuppressWarnings("deprecation")
    public static void inputButtonHasHint(Context context, String title,
                                          final String text, String textHint, String textContent, String leftButton, String rightButton, final Object obj, final int what,
                                          final int arg1, final Handler handler, final int arg2, boolean flag,
                                          final boolean isFinish, final Activity ac) {
        final P2pAlertDialog dialog = new P2pAlertDialog(context);
        dialog.builder().setTitle(title);
        dialog.setCancelable(flag);
        // text is shown as the dialog message and reused as the toast when the field is empty.
        // textHint goes to setEdt, and textContent goes to setEdtContent.
        dialog.setMsg(text);
        dialog.setEdt(textHint);
        dialog.setEdtContent(textContent);
        dialog.setInputHint(true);
        // rightButton labels the positive, submitting button, and leftButton labels the negative
        // one.
        dialog.setPositiveButton(rightButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNullOrEmpty(dialog.getEdt())){//没有输入，去提示
                    ToastUtil.show(text, context);
                }else{
                    // Same as inputButton: the caller's arg2 is posted, with the entered text as a
                    // String in obj, and the dialog closes only on non-empty input.
                    Message msg = handler.obtainMessage(what, arg1, arg2,
                            dialog.getEdt().toString());
                    msg.sendToTarget();
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(leftButton, new View.OnClickListener() {
            public void onClick(View v) {
                // The left button posts nothing. It finishes ac only when isFinish is true, and
                // always dismisses the dialog.
                if(isFinish){//如果退出
                    ac.finish();
                }
                dialog.dismiss();
            }
        }).show();
    }
}
