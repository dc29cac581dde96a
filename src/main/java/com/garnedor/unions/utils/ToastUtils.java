/*
 * Shows short or long toasts through the Context given to the constructor, which the instance
 * keeps for its whole life.
 */
package com.garnedor.unions.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    public void shortShow(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public void longShow(String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }
}
