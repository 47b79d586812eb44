/*
 * Keeps one debugging overlay button per process, built from the first Activity passed to create()
 * and placed above other windows through the WindowManager. show() and hide() do nothing until
 * create() has run. destroy() removes the view and drops the instance, so a later create() builds
 * a new one. Dragging the button moves the overlay window, and a tap opens a MenuDialog whose item
 * clicks go to ToolBarItemClickListener. showMessage() lets that listener report back with a toast
 * on the UI thread.
 */
package com.soltavik.apiadapter.channel.check;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 测试工具条,提供显示测试记录,注销账号,切换账号,切换是否有退出框
 */
public final class FloatToolBar {
    private static FloatToolBar instance = null;
    private final String logTag = "quicksdk ToolBar";
    Activity activity;
    /**
     * Last raw touch point, rewritten on every touch event; the y value is stored 25 lower than
     * the raw y.
     */
    float touchRawX;
    float touchRawY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * Tracks whether floatLayout is attached, so repeated show() or hide() calls do not add or
     * remove it twice.
     */
    private boolean showing = false;
    private LinearLayout floatLayout;
    private MenuDialog dialog;

    private FloatToolBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first call builds the window; later calls with another Activity keep the old one
     * until destroy().
     */
    public static void create(Activity activity) {
        if (instance == null) {
            instance = new FloatToolBar(activity);
            instance.setupWindow();
        }
    }

    public static void hide() {
        if (instance != null) {
            instance.removeFloatView();
        }
    }

    public static void show() {
        if (instance != null) {
            instance.addFloatView();
        }
    }

    /**
     * Hides first, so the overlay is removed from the WindowManager before the only reference to
     * it is dropped.
     */
    public static void destroy() {
        hide();
        instance = null;
    }

    private void setupWindow() {

        windowParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);

        // 设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        //设置图片格式，效果为背景透明
        windowParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗显示的停靠位置为左侧置顶
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        windowParams.x = 0;
        windowParams.y = 0;
        //设置悬浮窗口长宽数据
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatLayout.setLayoutParams(params);
        floatLayout.setOrientation(LinearLayout.HORIZONTAL);

        Button floatButton = new FloatButton(activity);
        floatLayout.addView(floatButton);


        // The listener only moves the window and returns false, so the button's own touch handling
        // still runs and decides whether the press becomes a click.
        floatButton.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float downY;
            // Where the finger went down on screen; moving past the touch slop from there makes the
            // press a drag.
            float downRawX;
            float downRawY;
            boolean dragged;
            final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: a press at (10, 20) inside the button, then a move with raw point (300,
                // 500), gives x = 300 - 10 = 290 and y = 500 - 25 - 20 = 455, keeping the grabbed
                // spot under the finger.
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - 25;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        windowParams.x = (int) (touchRawX - downX);
                        windowParams.y = (int) (touchRawY - downY);
                        windowManager.updateViewLayout(floatLayout, windowParams);
                        // Once a move passes the touch slop on either axis, dragged stays true
                        // until the next ACTION_DOWN.
                        dragged |= Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop;
                        break;
                    case MotionEvent.ACTION_UP:
                        downY = 0;
                        downX = 0;
                        if (dragged) {
                            // The button moved with the finger, so the release is still inside it:
                            // ending a drag as a cancel clears the press and fires no click.
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }
                        break;
                }
                return false;
            }
        });

        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    /**
     * Creates the dialog and its item listener once and reuses them. On the first call the inner
     * show() opens the dialog, so the isShowing check skips the second show.
     */
    private void showMenu() {
        if (dialog == null) {
            dialog = new MenuDialog(activity);
            dialog.setOnItemClickListener(new ToolBarItemClickListener(this));
            dialog.show();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    private void removeFloatView() {
        // showing is cleared whenever floatLayout exists, even if removeView threw.
        if (showing) {
            if (floatLayout == null) {
                Log.d(logTag, "mFloatLayout is null,maybe should restart application");
            } else {
                try {
                    windowManager.removeView(floatLayout);
                } catch (Exception e) {
                }
                showing = false;
            }
        }
    }

    private void addFloatView() {
        if (!showing) {
            if (windowManager == null) {
                // setupWindow() runs only while the window manager is not set, so a show after hide()
                // keeps the floatLayout, button and dragged position.
                setupWindow();
            }
            if (floatLayout == null) {
                Log.d(logTag, "mFloatLayout is null,maybe should restart application");
            } else {
                try {
                    // showing becomes true even when addView throws, for example without the
                    // overlay permission, so a later show() does not try again until hide() runs.
                    windowManager.addView(floatLayout, windowParams);
                } catch (Exception e) {
                }
                showing = true;
            }
        }
    }


    /**
     * Can be called from any thread, since the toast is created on the Activity's UI thread.
     */
    void showMessage(String text) {
        activity.runOnUiThread(new ToastRunnable(this, text));
    }
}
