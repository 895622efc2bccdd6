/*
 * Static text helpers: clipboard read and write, truncation by an estimated GBK byte count or by
 * UTF-8 byte count, URL detection with a regex or the platform's web-URL pattern, comma joining
 * and splitting, file extension and image-type checks, and escaping text into a javascript: call
 * string. The methods share no state and can be called in any order. Each works only on its
 * arguments, except the clipboard pair, which goes through the Context's clipboard service.
 */
package com.chat.vt.vidtalk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 获取粘贴板内容
     *
     * @param context
     * @return
     */
    public static String pastTxt(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getText() is read twice. A null first result gives the empty string rather than a
        // failure, and non-null text comes back trimmed.
        if (cmb.getText() != null) {

            return cmb.getText().toString().trim();
        }
        return "";
    }

    /**
     * 复制到粘贴板
     *
     * @param context
     * @param copyContent
     */
    public static void copyTxt(Context context, CharSequence copyContent) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text also serves as the clip's label.
        ClipData clipData = ClipData.newPlainText(copyContent, copyContent);
        cm.setPrimaryClip(clipData);
    }


    /**
     * 根据GBK编码方式，字节数来截取字串
     */
    public static String subStringCN(String strString, int length) {
        String strReturn = "";
        if (strString == null)
            return strReturn;
        StringBuilder buff = new StringBuilder();
        // Bytes are estimated from the char value: anything at 0xa1 or above counts as 2,
        // everything else as 1. This is not a real GBK encode.
        char[] c = strString.trim().toCharArray();
        int intCount = 0;
        int intIndex = 0;
        for (char aC : c) {
            // 得到的是字节数
            int len = aC >= 0xa1 ? 2 : 1;
            intCount = intCount + len;
        }
        // When the whole trimmed text fits, the untrimmed input is returned as it is, with no
        // ellipsis.
        if (intCount <= length) {
            return strString;
        }
        for (char aC : c) {
            int len = aC >= 0xa1 ? 2 : 1;
            intIndex = intIndex + len;
            // Three units are kept free for the "...". For "abcdef" and length 5 the total of 6 is
            // over the limit; a gives 1+3=4 and b gives 2+3=5, so both are kept; c gives 3+3=6>5,
            // so the result is "ab...".
            if ((intIndex + 3) > length) {
                return buff.toString() + "...";
            }
            buff.append(aC);
        }
        return buff.toString() + "...";
    }


    /**
     * One trailing char is dropped per recursive call until the UTF-8 size is at most len. For
     * "a中" (4 bytes) and len 2, "a" (1 byte) is returned after one cut. Recursion depth equals the
     * number of chars removed.
     */
    public static String cutToUtf8Length(String s, int len) throws Exception {

        if (s.getBytes("UTF-8").length > len) {

            return cutToUtf8Length(s.substring(0, s.length() - 1), len);
        } else {
            return s;
        }
    }

    public static boolean isChineseChar(char ch)
            throws UnsupportedEncodingException {
        // Any char needing more than one UTF-8 byte counts, so accented Latin letters pass as well
        // as CJK.
        return String.valueOf(ch).getBytes("UTF-8").length > 1;
    }

    public static String substring(String source, int count)
            throws UnsupportedEncodingException {
        if (source != null && !"".equals(source)) {
            source = new String(source.getBytes(), "UTF-8");
            int i;
            // Text is cut only when count is positive and below the UTF-8 byte length. Otherwise
            // source is returned after the re-decode above.
            if ((count > 0) && (count < source.getBytes("UTF-8").length)) {
                StringBuilder dest = new StringBuilder();
                for (i = 0; i < count && i < source.length(); i++) {
                    System.out.println(count);
                    char c = source.charAt(i);
                    dest.append(c);
                    // Each multi-byte char lowers count, which also shrinks the loop bound. For
                    // "中a" and count 2: 中 is appended and count drops to 1, then i=1 is not below
                    // 1, so "中" is returned.
                    if (isChineseChar(c)) {
                        --count;
                    }
                }
                return new String(dest.toString().getBytes(), "UTF-8");
            }
        }
        return source;
    }

    /**
     * 判断字符串是否包含URl
     */
    public static boolean containsUrl(String text) {
        String reg = "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?";
        Pattern p1 = Pattern.compile(reg);
        Matcher m1 = p1.matcher(text);
        return m1.find();
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * 判断字符串是否是一个链接
     *
     * @param url
     */
    public static String isLink(String url) {
        String str = "";
        Matcher matcher = Patterns.WEB_URL.matcher(url);
        // matches() needs the whole input to be a URL, so group() equals the input. Any other text
        // yields the empty string.
        if (matcher.matches()) {
            str = matcher.group();
        }
        return str;

    }

    /**
     * 获取链接在字符串中的起止位置
     *
     * @param url
     */
    public static int[] linkPosition(String url) {
        // Both positions stay 0 without a full match. On a match they are 0 and url.length().
        int[] a = new int[2];
        Matcher matcher = Patterns.WEB_URL.matcher(url);
        if (matcher.matches()) {
            a[0] = matcher.start();
            a[1] = matcher.end();
        }
        return a;

    }

    public static List<String> stringToList(String strs) {
        // split drops trailing empty strings, so "a,b," gives [a, b]. The list from Arrays.asList
        // is fixed-size, and add or remove throws UnsupportedOperationException.
        String[] str = strs.split(",");
        return Arrays.asList(str);
    }

    /**
     * 把list里的元素用逗号分隔
     */
    public static String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // The flag puts a comma before every element except the first. An empty list gives "", and
        // null elements append "null".
        boolean flag = true;
        for (String string : stringList) {
            if (flag) {
                flag = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Same joining as listToString, but for Integer values: [1, 2] gives "1,2".
     */
    public static String listToStringint(List<Integer> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = true;
        for (Integer string : stringList) {
            if (flag) {
                flag = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * get the absolute path's extension name<br/>
     **/
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // "a.txt" gives "txt". A name with no dot, or one ending in a dot, is returned whole,
            // and null is returned as null.
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * 是否是图片
     *
     * @return
     */
    public static boolean isPic(String filename) {
        // A null filename throws NullPointerException here. Because a dotless name comes back
        // whole, the bare name "png" also counts as a picture.
        String endstr = getExtensionName(filename).toLowerCase();
        switch (endstr) {
            case "jpg":
                return true;
            case "gif":
                return true;
            case "png":
                return true;
            case "jpeg":
                return true;
            case "bmp":
                return true;
            default:
                return false;
        }
    }


    /**
     * 转义特殊字符，并拼成 javascript 方法调用
     *
     * @param jsMethod
     * @param str
     * @return
     */
    public static String escapeSpecialChars(String jsMethod, String str) {
        char[] chars = str.toCharArray();
        StringBuilder buffer = new StringBuilder();
        for (char c : chars) {
            // Backslash and single quote are escaped because the result is placed inside single
            // quotes. Double quotes are left as they are.
            switch (c) {
                case '\r':
                    buffer.append("\\r");
                    break;
                case '\n':
                    buffer.append("\\n");
                    break;
                case '\f':
                    buffer.append("\\f");
                    break;
                case '\b':
                    buffer.append("\\b");
                    break;
                case '\\':
                    buffer.append("\\\\");
                    break;
                case '\'':
                    buffer.append("\\'");
                    break;
                default:
                    buffer.append(c);
            }
        }
        // U+2028 and U+2029 end a line inside older JavaScript string literals, so they are
        // written as escape sequences.
        String result = buffer.toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // For jsMethod "show" and str "it's", the result is javascript:show('it\'s').
        String formatResult = String.format("javascript:%s('%s')", jsMethod, result);
        return formatResult;
    }

}
