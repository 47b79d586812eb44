/*
 * A round orange button labelled 测试 in white text, 44 dp on each side, that turns a darker orange
 * while pressed. The constructor builds the whole look, using UiStyleHelper only to turn 44 dp
 * into pixels, and the private helper makes each oval fill.
 */
package com.soltavik.apiadapter.channel.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 悬浮按钮
 */
final class FloatButton extends Button {

    public FloatButton(Context context) {
        super(context);
        UiStyleHelper helper = new UiStyleHelper(context);

        // One orange round shape that stands out over a game; it turns darker while pressed.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, createCircle("#C05A00"));
        background.addState(new int[]{}, createCircle("#FF8000"));
        setBackgroundDrawable(background);

        // At a density of 3, helper.dp(44) gives (int)(44*3+0.5) = 132 pixels for both the width
        // and the height.
        int size = helper.dp(44);
        setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // Zero minimums and zero padding stop the platform's default button minimums and insets
        // from making the view larger than the square that the oval fills.
        setMinWidth(0);
        setMinHeight(0);
        setPadding(0, 0, 0, 0);
        setText("测试");
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(12);
    }

    private GradientDrawable createCircle(String fillColor) {
        GradientDrawable circleShape = new GradientDrawable();
        circleShape.setShape(GradientDrawable.OVAL);
        circleShape.setColor(Color.parseColor(fillColor));
        return circleShape;
    }
}
