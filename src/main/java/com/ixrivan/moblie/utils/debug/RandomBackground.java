package com.ixrivan.moblie.utils.debug;

import android.graphics.Color;

/**
 * 设置不同颜色的背景
 */
public class RandomBackground {
	/**
	 * 形如 argb 的color,其中 a=255
	 * @return
	 */
	public static int randomColor() {
	    return Color.parseColor("#ff" + ramdom() + ramdom() + ramdom());
	}
	
	/**
	 * 形如 argb 的color
	 * @param minAlpha alpha下界
	 * @return
	 */
	public static int randomARGB(int minAlpha) {
		return randomARGB(minAlpha, 255);
	}
	
	/**
	 * 形如 argb 的color
	 * @param minAlpha alpha下界
	 * @param maxAlpha alpha上界
	 * @return
	 */
	public static int randomARGB(int minAlpha, int maxAlpha) {
		String colorString = "#" + randomRange(minAlpha, maxAlpha) + ramdom()
				+ ramdom() + ramdom();
		return Color.parseColor(colorString);
	}
	
	/**
	 * 随机产生[a, b]范围内的十六进制数，假设 0<=a<b<=255
	 * @param a
	 * @param b
	 * @return
	 */
	static String randomRange(int a, int b) {
		if (a<0) {
			a=0;
		}
		if (b>255) {
			b=255;
		}
		int range = (b-a);
		// Clamping happens only at the ends, so a > b is not checked. The result can fall half a
		// step below a: with a = 0 it can reach -1, and toHexString(-1) gives "ffffffff", which
		// breaks the color string.
		return int2Hex((int)(range*Math.random()+a-0.5));
	}
	
	/**
	 * 随机产生[0,255]上的十六进制数
	 * @return
	 */
	static String ramdom() {
		// Math.random() * 255 truncates, so the value stays in 0..254 and 255 (ff) is never
		// produced.
		return int2Hex((int)(Math.random()*255));
	}
	
	/**
	 * 整数转十六进制数类型的字符串 [0x00,0xff]
	 */
    private static String int2Hex(int hex) {
        // Values below 16 give one hex digit. Padding them to two keeps each channel at two
        // characters, so the total stays #AARRGGBB with eight digits.
        String result = Integer.toHexString(hex);
        if (result.length() == 1) {
            result = '0' + result;
        }
        return result;
    }

}
