package com.ralrobex.tvstationproject.utils;

import android.text.TextUtils;

import com.ralrobex.tvstationproject.model.NewsEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * String helpers.
 */
public class StringUtlis {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Builds "?k=v&k=v" in map iteration order; nothing is URL-encoded and an empty map gives "".
     */
    public static String joinParams(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            i++;
            stringBuilder.append(i == 1 ? "?" : "&");
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return stringBuilder.toString();
    }

    /**
     * The first image of the news' comma-separated image list, "" when it has none.
     */
    public static String getNewsImg(NewsEntity entity) {
        String img = entity.getImg();
        if (TextUtils.isEmpty(img)) {
            return "";
        }
        return img.split(",")[0];
    }

    /**
     * Two digits for clock display: 5 gives "05".
     */
    public static String handNumber(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Counts from ten thousand on in 万 with one decimal: 12345 gives "1.2万".
     */
    public static String handCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%.1f万", count / 10000.0);
    }

    /**
     * Like JavaScript's encodeURIComponent; null gives "".
     */
    public static String encodeURIComponent(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * Array text for JSON.parseArray: an empty text becomes "[]".
     */
    public static String handleArrayString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "[]";
        }
        return str;
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     */
    public static String handPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A file path turned into a download URL: backslashes become slashes and a relative path is
     * joined to the backend base.
     */
    public static String repalce(String path) {
        if (path == null) {
            return null;
        }
        return ImageLoader.handleImagePath(path.replace("\\", "/"));
    }
}
