/*
 * Builds short-duration toasts for the check channel. The caller must still call show on the
 * returned toast.
 */
package com.soltavik.apiadapter.channel.check;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
final class ToastMaker {

    static Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
