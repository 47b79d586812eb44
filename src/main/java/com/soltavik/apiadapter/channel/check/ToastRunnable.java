/*
 * Shows one toast with the stored message, using the tool bar's Activity.
 * FloatToolBar.showMessage() posts it to the UI thread, where the toast has to be made.
 */
package com.soltavik.apiadapter.channel.check;

final class ToastRunnable implements Runnable {
    private final String message;
    final FloatToolBar toolBar;

    ToastRunnable(FloatToolBar toolBar, String message) {
        this.toolBar = toolBar;
        this.message = message;
    }

    @Override
    public final void run() {
        ToastMaker.makeText(this.toolBar.activity, this.message).show();
    }
}
