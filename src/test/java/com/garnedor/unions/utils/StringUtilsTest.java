/*
 * Pins StringUtils' static helpers under Robolectric with a plain Application, so the app's own
 * Application class does not start. The helpers covered split HTML at img tags, take the last src
 * of img and video tags, convert between full-width and half-width, filter punctuation and add
 * highlight spans.
 */
package com.garnedor.unions.utils;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void cutStringByImgTagKeepsTextAndTagsInOrder() {
        String html = "<img src=\"a.png\"/>text one<img src=\"b.png\"/><img src=\"c.png\"/>end";
        List<String> parts = StringUtils.cutStringByImgTag(html);
        assertEquals(Arrays.asList("<img src=\"a.png\"/>", "text one", "<img src=\"b.png\"/>",
                "<img src=\"c.png\"/>", "end"), parts);
        // Joining the parts gives back the input, so the split neither drops nor adds characters.
        assertEquals(html, String.join("", parts));
    }

    @Test
    public void srcTakesTheLastTagWithASource() {
        // The middle IMG without a source is skipped, while tag and attribute names match in any
        // case and with either quote style, so the last sourced tag, b.png, wins.
        assertEquals("b.png", StringUtils.getImgSrc("<img src=\"a.png\"/> <IMG alt='x'> <img SRC='b.png'>"));
        assertEquals("v2.mp4", StringUtils.getVideoSrc("<video src=\"v1.mp4\"></video><video src='v2.mp4'/>"));
        assertNull(StringUtils.getImgSrc("<p>no picture</p>"));
    }

    @Test
    public void widthConversionsUndoEachOther() {
        // Each ASCII letter, digit and mark maps to its full-width form, and the space maps to the
        // ideographic space U+3000.
        assertEquals("ＡＢ　１！", StringUtils.toSBC("AB 1!"));
        assertEquals("AB 1!", StringUtils.toDBC(StringUtils.toSBC("AB 1!")));
    }

    @Test
    public void stringFilterReplacesPunctuation() {
        // Traced: outer spaces go, 【】 become [], "," becomes "，", "！" becomes "!", "\r\n" is
        // dropped, "：" becomes ":", "\n" stays, and 『』 vanish.
        assertEquals("[a]，b!c:d\ne", StringUtils.stringFilter(" 【a】,b！c\r\n：d\n『e』 "));
    }

    @Test
    public void highlightSpansEachMatch() {
        SpannableStringBuilder s = StringUtils.highlight("ab-ab-ab", "ab");
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        // "ab-ab-ab" holds three non-overlapping matches, one ForegroundColorSpan each.
        assertEquals(3, spans.length);
    }
}
