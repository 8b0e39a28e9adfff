/*
 * Builds packed ARGB color ints. The parserColor overloads parse or take a color, keep its red,
 * green and blue bytes and repack them with a chosen alpha. evaluate blends two colors channel by
 * channel, and getNewColorByStartEndColor feeds it two colors read from resources.
 */
package com.briretia.xf.utils;

import android.content.Context;
import android.graphics.Color;

public class ColorUtil {
    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse. The parsed alpha
     * is replaced, so "#80FF0000" with alpha 255 gives 0xFFFF0000.
     */
    public static int parserColor(String color, int alpha) {
        int basecolor = Color.parseColor(color);
        // Masking before the shift drops the alpha byte, so the signed >> cannot carry sign bits
        // into red.
        int red = (basecolor & 0xff0000) >> 16;
        int green = (basecolor & 0x00ff00) >> 8;
        int blue = (basecolor & 0x0000ff);
        return Color.argb(alpha, red, green, blue);
    }

    public static int parserColor(int color, int alpha) {
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        return Color.argb(alpha, red, green, blue);
    }

    public static int parserColor(int color) {
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        return Color.argb(255, red, green, blue);
    }

    public static int parserColor(String color) {
        return Color.parseColor(color);
    }

    public static int getNewColorByStartEndColor(Context context, float ratio, int startcolor, int endcolor) {
        // Both ints must be color resource ids, resolved through the context's Resources.
        return evaluate(ratio, context.getResources().getColor(startcolor), context.getResources().getColor(endcolor));
    }

    /**
     * Each channel is truncated toward zero, so fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives
     * 0xFF7F7F7F. Nothing clamps the result, so keep fraction within 0 to 1.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        int startInt=startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;


        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;


        return ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                (startB + (int) (fraction * (endB - startB)));
    }
}
