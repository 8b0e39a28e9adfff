// Stand-in for XPopup 1.x written for this app: a full-screen FrameLayout that show() lays over the Activity's content, with the popup's own layout inside; onCreate() runs once, onShow()/onDismiss() on each show()/dismiss(); back or a tap outside the layout dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.argb(128, 0, 0, 0);
    private static final long ANIMATION_MILLIS = 300;

    /** Options from XPopup.Builder.asCustom(); defaults when the popup is shown without one. */
    public PopupInfo popupInfo = new PopupInfo();
    /** The popup's own layout; taps outside it dismiss the popup. */
    private View popupContent;
    private boolean created;
    private boolean showing;
    private boolean movedForKeyboard;
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            moveAboveKeyboard();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Layout that fills the whole popup; used by popups that extend this class directly. */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** Layout placed by the bottom, centre and drop-down popups. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Greatest height of the placed layout in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, the first time the popup shows, after its views exist. */
    protected void initPopupContent() {
    }

    /** Runs once, the first time the popup shows, after initPopupContent(). */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Puts the popup's own views into this view and returns the part that counts as inside the popup. */
    protected View createPopupContent() {
        int layoutId = getPopupLayoutId();
        if (layoutId == 0) {
            return null;
        }
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        return getChildAt(getChildCount() - 1);
    }

    /** Places the getImplLayoutId() layout in a frame held to getMaxHeight(), at gravity, width wide. */
    protected final View addImplLayout(int gravity, int width) {
        FrameLayout frame = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = BasePopupView.this.getMaxHeight();
                if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, frame, true);
        }
        addView(frame, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
        return frame;
    }

    /**
     * Lays the popup over the content of the Activity its context belongs to. The first show
     * builds its views and runs initPopupContent() and onCreate(); every show ends in onShow().
     * Showing a popup that is showing does nothing.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        ViewGroup host = findHost();
        if (!created) {
            popupContent = createPopupContent();
        }
        host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        requestFocus();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        animateIn();
        if (popupInfo.moveUpToKeyboard) {
            getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        }
        if (popupInfo.autoOpenSoftInput) {
            openSoftInput();
        }
        onShow();
        return this;
    }

    /** Takes the popup off the screen and runs onDismiss(). Dismissing a hidden popup does nothing. */
    /** Hides the keyboard when one of the popup's fields has it, else closes the popup. */
    public void dismissOrHideSoftInput() {
        View focus = findFocus();
        if (focus instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            focus.clearFocus();
        } else {
            dismiss();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (popupContent != null) {
            popupContent.animate().cancel();
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    private ViewGroup findHost() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("a popup shows over an Activity, but its context is " + getContext());
        }
        return (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private void animateIn() {
        final View content = popupContent;
        if (content == null || popupInfo.popupAnimation != PopupAnimation.TranslateAlphaFromTop) {
            return;
        }
        content.setAlpha(0f);
        content.post(new Runnable() {
            @Override
            public void run() {
                content.setTranslationY(-content.getHeight());
                content.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_MILLIS).start();
            }
        });
    }

    private void openSoftInput() {
        final EditText editText = findEditText(this);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == VISIBLE) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** While the keyboard covers the bottom of the popup's layout, shifts the layout up above it. */
    private void moveAboveKeyboard() {
        if (popupContent == null) {
            return;
        }
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = getRootView().getHeight() - visible.bottom;
        if (keyboardHeight > getRootView().getHeight() / 5) {
            int[] location = new int[2];
            popupContent.getLocationOnScreen(location);
            int bottom = location[1] - (int) popupContent.getTranslationY() + popupContent.getHeight();
            popupContent.setTranslationY(Math.min(0, visible.bottom - bottom));
            movedForKeyboard = true;
        } else if (movedForKeyboard) {
            popupContent.setTranslationY(0);
            movedForKeyboard = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isOnPopupContent(event)) {
            dismiss();
        }
        // The popup takes every touch, so the screen under it can't be tapped while it shows.
        return true;
    }

    private boolean isOnPopupContent(MotionEvent event) {
        if (popupContent == null) {
            return false;
        }
        Rect bounds = new Rect();
        popupContent.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
