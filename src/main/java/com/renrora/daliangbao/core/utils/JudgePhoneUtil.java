package com.renrora.daliangbao.core.utils;

import java.util.regex.Pattern;

/**
 * Tells a mainland mobile number (11 digits, 13x-19x) from other account names.
 */
public class JudgePhoneUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone2(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
