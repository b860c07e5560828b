package com.lanvanor.audioeverywheresdk.helper.logic;

import android.graphics.Color;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Aid class with method related to handling colors
 */
public abstract class ColorHelper {
    private static final String LOG_TAG = "ColorHelper";
    /**
     * Only '#' followed by exactly 6 or 3 hex digits passes. "#FFF" and "#a1B2c3" match; "FFFFFF"
     * and "#FFFFFFFF" do not.
     */
    private static final String HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
    /**
     * Formats a string var representing a hex color, correcting the missing # at the start of the
     * string when it is missing. If the string is null or empty, a valid image color value (#FFFFFF)
     * is returned instead.
     *
     * @param mColor: Color in hex or hue format.
     * @return a string formated as a hex color
     */
    public static String formatColorString(String mColor){
        // This only adds a missing leading '#', without checking the content. "FFF" becomes
        // "#FFF", but "xyz" becomes "#xyz". Use isColorValid where a real color is needed.
        if(mColor == null || mColor.isEmpty()){
            return getWhiteColorAsString();
        }else{
            String mFormattedColor;
            if(mColor.charAt(0) == '#'){
                mFormattedColor = mColor;
            }else{
                mFormattedColor = "#" + mColor;
            }
            return mFormattedColor;
        }
    }

    /**
     * White hexadecimal color as a string.
     *
     * @return the string
     */
    public static String getWhiteColorAsString(){
        // Masking keeps 24 bits and %06X pads to six uppercase digits, so this always gives
        // "#FFFFFF".
        return String.format("#%06X", (0xFFFFFF & 0xFFFFFF));
    }

    /**
     * Get a random color that will be valid as a hex color
     *
     * @return a string that will contain a hex color
     */
    public static  String getRandomColor(){
        Random rnd = new Random();
        float h = rnd.nextInt(360);
        // Saturation and value fall between 0.5 and about 0.998 (127/255 + 0.5), which avoids grey
        // and dark results. Hue is 0 to 359.
        float s = (float)rnd.nextInt(128)/255f + .5f;
        float v = (float)rnd.nextInt(128)/255f + .5f;
        int color = Color.HSVToColor(new float[]{h, s, v});
        // The mask drops the alpha byte set by HSVToColor, so the result is always "#RRGGBB".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Validate if the color format is correct or not.
     *
     * @param mBackgroundColor: Color to be evaluated.
     * @return true if the format is correct, false otherwise.
     */
    public static boolean isColorValid(String mBackgroundColor){
        Pattern tester = Pattern.compile(HEX_PATTERN);
        // A null argument throws NullPointerException instead of returning false.
        Matcher matcher = tester.matcher(mBackgroundColor);
        return matcher.matches();
    }

}
