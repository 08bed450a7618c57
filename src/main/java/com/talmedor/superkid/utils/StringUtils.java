package com.talmedor.superkid.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Text helpers: highlighted spans, input checks, md5.
 */
public class StringUtils {

    // Chinese mainland mobile: 11 digits starting with 1
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    // 6 to 20 letters or digits, as the password screen asks
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    /**
     * Colours every occurrence of key in text.
     */
    public static SpannableString matcherString(int color, String text, String key) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return span;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
        return span;
    }

    /**
     * Makes the first occurrence of key in text clickable (the TextView needs a
     * LinkMovementMethod).
     */
    public static CharSequence matcherString(String text, String key, ClickableSpan clickableSpan) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return span;
        }
        int start = text.indexOf(key);
        if (start >= 0) {
            span.setSpan(clickableSpan, start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Puts the class-type icon in front of the text, scaled to the text size of about 16dp high.
     * A null icon gives the plain text.
     */
    public static SpannableString getClassTagSpan(Context context, Drawable drawable, String text) {
        String content = text == null ? "" : text;
        if (drawable == null) {
            return new SpannableString(content);
        }
        SpannableString span = new SpannableString("  " + content);
        int height = DipPixUtil.dip2px(context, 16);
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int width = intrinsicHeight > 0
                ? drawable.getIntrinsicWidth() * height / intrinsicHeight : height;
        drawable.setBounds(0, 0, width, height);
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isMobileNum(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return !TextUtils.isEmpty(text) && PASSWORD.matcher(text).matches();
    }

    /**
     * Lowercase hex md5 of the UTF-8 text.
     */
    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Masks the middle of a mobile number: "13812345678" gives "138****5678".
     */
    public static String settingphone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
