/*
 * Small label with a dark grey rounded background, light 12-size text and equal padding on all
 * sides, all set up in the constructor.
 */
package com.soltavik.apiadapter.channel.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * 标记文本显示
 */
final class RoundedTextView extends TextView {
    private UiStyleHelper helper;

    public RoundedTextView(Context context) {
        super(context);
        helper = new UiStyleHelper(context);

        // Corner radius and padding both pass through helper.dp; each label creates its own
        // UiStyleHelper.
        int cornerRadius = helper.dp(4);
        int fillColor = Color.parseColor("#545454");
        GradientDrawable roundRectShape = new GradientDrawable();
        roundRectShape.setColor(fillColor);
        roundRectShape.setCornerRadius(cornerRadius);

        setBackgroundDrawable(roundRectShape);
        // AbsListView layout params let an adapter return this view directly as an item of a
        // ListView or GridView.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setTextColor(Color.parseColor("#F8F8FF"));
        setTextSize(12);
        setPadding(
                helper.dp(6),
                helper.dp(6),
                helper.dp(6),
                helper.dp(6));

    }

    private Drawable createBackground() {
        int cornerRadius = helper.dp(4);
        int fillColor = Color.parseColor("#545454");
        GradientDrawable roundRectShape = new GradientDrawable();
        roundRectShape.setColor(fillColor);
        roundRectShape.setCornerRadius(cornerRadius);
        return roundRectShape;
    }
}
