// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// its Chinese-sort helper; validate tells whether the Chinese collator it sorts with is there.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

public class PinYin {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static boolean validate() {
        return context != null && Arrays.asList(Collator.getAvailableLocales()).contains(Locale.CHINA);
    }
}
