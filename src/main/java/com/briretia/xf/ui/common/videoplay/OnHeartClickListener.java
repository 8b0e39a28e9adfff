/*
 * Touch listener that tells a single tap from a double tap and reports them through
 * MyClickCallBack. Each press adds to a shared click count and schedules a check 700 ms later on a
 * Handler. If the finger is up by then, a count of 1 fires oneClick and a count of 2 fires
 * doubleClick. Any pending checks are then cancelled and the count is reset.
 */
package com.briretia.xf.ui.common.videoplay;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class OnHeartClickListener implements View.OnTouchListener {
    //单击/双击判定的等待时间(毫秒)
    private static int timeout = 700;
    //判断是否抬手
    private boolean isUp = false;
    //点击次数
    private int clickCount = 0;
    // Handler用于延时操作
    private Handler handler;
    private MyClickCallBack myClickCallBack;

    public OnHeartClickListener(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        // The no-argument Handler binds to the current thread's Looper, so the listener must be
        // built on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    /**
     * 单击事件的接口回调
     *
     */
    public interface MyClickCallBack {
        /**
         * 单击触发事件
         */
        void oneClick();

        /**
         * 双击触发事件
         */
        void doubleClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            //触摸按下
            case MotionEvent.ACTION_DOWN:
                isUp = false;
                clickCount++;
                // Snapshot of the count for this press, so its check can tell whether a later
                // press came before it ran.
                final int pressCount = clickCount;
                // 在timeout内只有一次点击，判断为单击事件。
                // 在timeout内发生第二次点击，判断为双击事件。
                // 当触发单击或双击时间，将所有的点击次数归零，并移除所有的处理方法。
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the finger is still down at check time, nothing fires, and the count
                        // is reset unless another press came since.
                        if (isUp) {
                            // Example: two presses 300 ms apart, finger lifted. The first check
                            // runs at 700 ms, sees count 2 and fires doubleClick, then removes the
                            // second check. Three or more presses fire nothing but still reset the
                            // count.
                            if (clickCount == 1) {
                                myClickCallBack.oneClick();
                            } else if (clickCount == 2) {
                                myClickCallBack.doubleClick();
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        } else if (clickCount == pressCount) {
                            clickCount = 0;
                        }
                    }
                }, timeout);
                break;
            //触摸抬起
            case MotionEvent.ACTION_UP:
                isUp = true;
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the view sending the matching
        // ACTION_UP that sets isUp.
        return true;
    }
}
