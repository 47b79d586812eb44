package com.soltavik.apiadapter.channel.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/**
 * 弹窗样式
 */
final class UiStyleHelper {
    private final float density;

    UiStyleHelper(Context context) {
        // Density is read once, so the helper keeps the metrics of the context it was made with.
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Turns a dp value into pixels by the screen density.
     */
    int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 15dp is 22.5
        // and becomes 23px.
        return (int) (value * density + 0.5f);
    }

    /**
     * Sizes are dp values; MATCH_PARENT and WRAP_CONTENT are negative and pass through unchanged.
     */
    private int size(int value) {
        return value < 0 ? value : dp(value);
    }

    LinearLayout.LayoutParams createLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height));
    }

    LinearLayout.LayoutParams createLayoutParams(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = createLayoutParams(width, height);
        // Margins are always converted. Unlike sizes, they have no negative values that pass
        // through.
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        return params;
    }

    GradientDrawable getRootBackground() {
        return createRoundRect("#FFFFFF", 8);
    }

    GradientDrawable getCancelButtonBackground() {
        return createRoundRect("#E6E6E6", 4);
    }

    GradientDrawable getConfirmButtonBackground() {
        return createRoundRect("#26adf0", 4);
    }

    /**
     * Builds a rounded fill the way RoundedTextView builds its own background.
     */
    private GradientDrawable createRoundRect(String fillColor, int cornerRadius) {
        GradientDrawable roundRectShape = new GradientDrawable();
        roundRectShape.setColor(Color.parseColor(fillColor));
        roundRectShape.setCornerRadius(dp(cornerRadius));
        return roundRectShape;
    }
}
