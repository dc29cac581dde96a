/*
 * Text helpers for HTML-like content and Chinese text: splitting a string around tags that carry a
 * src, pulling the last img or video src out of markup, colouring regex matches, switching between
 * half-width and full-width characters, and normalising punctuation. The methods are independent
 * and share only the precompiled pattern that cutStringByImgTag uses.
 */
package com.garnedor.unions.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Lazy quantifiers keep each match to one tag, from "<" through the first src="..." to the
     * next "/>". Any tag name matches, not only img. The pattern is compiled once and shared, and
     * each call makes its own Matcher.
     */
    private static Pattern pattern = Pattern.compile("<.*?src=\"(.*?)\".*?/>");

    /**
     * 1、利用正則表達式來截取字符串
     *
     * @return ["这是一段榴莲<img src="http://", "这是第二段字符串"]
     */
    public static List<String> cutStringByImgTag(String str) {
        List<String> result = new ArrayList<>();
        LogUtils.d("cutStringByImgTag:" + str);
        Matcher matcher = pattern.matcher(str);
        // lastIndex is the end of the previous tag, and text between tags is added only when it is
        // non-empty. Example: "ab<img src=\"x\"/>cd" gives ["ab", "<img src=\"x\"/>", "cd"]. An
        // empty input gives an empty list.
        int lastIndex = 0;
        // 遍历匹配的结果并分割字符串
        while (matcher.find()) {
            if (matcher.start() > lastIndex) {
                // 向前追溯标签外的字符串
                result.add(str.substring(lastIndex, matcher.start()));
            }
            // 匹配到img标签
            result.add(str.substring(matcher.start(), matcher.end()));
            lastIndex = matcher.end();
        }

        // 遍历结束, 加入最后一段字符串
        if (lastIndex != str.length()) {
            result.add(str.substring(lastIndex, str.length()));
        }
        return result;
    }


    /**
     * 从HTML标签中取出图片链接（多个时取最后一个）
     */
    public static String getImgSrc(String htmlCode) {
        Pattern p = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
        Matcher m = p.matcher(htmlCode);
        String srcText = null;
        // Each img tag that has a quoted src overwrites srcText, so the last one wins. A tag
        // without src keeps the earlier value, and markup with no such tag returns null.
        boolean result = m.find();
        while (result) {
            String match = m.group(2);
            Matcher srcMatcher = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')").matcher(match);
            if (srcMatcher.find()) {
                srcText = srcMatcher.group(3);
            }
            result = m.find();
        }
        return srcText;
    }
    /**
     * 从HTML标签中取出视频链接（多个时取最后一个）
     */
    public static String getVideoSrc(String htmlCode) {
        Pattern p = Pattern.compile("<(video|VIDEO)(.*?)(/>|></video>|>)");
        Matcher m = p.matcher(htmlCode);
        String srcText = null;
        boolean result = m.find();
        while (result) {
            String match = m.group(2);
            Matcher srcMatcher = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')").matcher(match);
            if (srcMatcher.find()) {
                srcText = srcMatcher.group(3);
            }
            result = m.find();
        }
        return srcText;
    }

    public static SpannableStringBuilder highlight(String text, String target) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // target is compiled as a regex, so characters such as "." or "(" act as pattern syntax.
        // Each match gets its own exclusive span, so text later typed at its edges stays
        // uncoloured.
        Pattern p = Pattern.compile(target);
        Matcher m = p.matcher(text);
        while (m.find()) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static String composeString(String s) {
        return toSBC(s);
    }

    public static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);

        // True for any character in these five Unicode blocks, so full-width letters and digits
        // and general punctuation count as well.
        return ub == Character.UnicodeBlock.GENERAL_PUNCTUATION || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS || ub == Character.UnicodeBlock.VERTICAL_FORMS;
    }

    /**
     * 全角转换为半角
     */
    public static String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 (12288), the ideographic space, becomes an ASCII space. Characters
            // 65281–65374 drop by 65248 to 33–126, so full-width 'Ａ' (65313) becomes 'A' (65).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 半角轉換為全角
     */
    public static String toSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Reverses toDBC. Every other character below 127 rises by 65248, so 'A' (65) becomes
            // 65313. This includes control characters: newline (10) becomes 65258.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    //若字符串中包含 【】,！：換行『』，我們將這些替換

    public static String stringFilter(String str) {
        // The literals contain no regex syntax. Only "\r\n" pairs are removed, so a lone "\n"
        // stays. Example: "【A】,B！" becomes "[A]，B!".
        String replaced = str.replaceAll("【", "[")
                .replaceAll("】", "]")
                .replaceAll(",", "，")
                .replaceAll("！", "!")
                .replaceAll("\r\n", "")
                .replaceAll("：", ":");
        Pattern pat = Pattern.compile("[『』]");
        return pat.matcher(replaced).replaceAll("").trim();

    }
}
