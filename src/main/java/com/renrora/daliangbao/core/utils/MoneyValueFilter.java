package com.renrora.daliangbao.core.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through digits and one decimal point, with at most `digits` places after the point
 * (2 unless set). Typing past the limit is refused; longer pasted or set text is cut to it.
 */
public class MoneyValueFilter implements InputFilter {

    private int digits = 2;

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        boolean hasPoint = before.indexOf('.') >= 0 || after.indexOf('.') >= 0;
        StringBuilder out = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == '.' && !hasPoint) {
                hasPoint = true;
                out.append(c);
            } else if (c >= '0' && c <= '9') {
                out.append(c);
            }
        }
        while (out.length() > 0 && decimals(before + out + after) > digits) {
            out.setLength(out.length() - 1);
        }
        if (decimals(before + out + after) > digits) {
            return "";
        }
        if (before.isEmpty() && out.length() > 0 && out.charAt(0) == '.') {
            out.insert(0, '0');
        }
        return out.toString().contentEquals(source.subSequence(start, end)) ? null : out.toString();
    }

    private static int decimals(String text) {
        int point = text.indexOf('.');
        return point < 0 ? 0 : text.length() - point - 1;
    }
}
