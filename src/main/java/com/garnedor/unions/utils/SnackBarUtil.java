/*
 * Shows a Snackbar on the given view with white action text and a primary-colour background, in a
 * long or a short version. Both methods read colours through the App singleton, so
 * App.getInstance() must be ready before either is called.
 */
package com.garnedor.unions.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.garnedor.unions.R;
import com.garnedor.unions.app.App;

public class SnackBarUtil {
    public static void show(View view, String msg) {
        Snackbar snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackBar.setActionTextColor(App.getInstance().getResources().getColor(R.color.white));
        snackBar.getView().setBackgroundColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        snackBar.show();
    }

    /**
     * Same styling as show; only the duration differs.
     */
    public static void showShort(View view, String msg) {
        Snackbar snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        snackBar.setActionTextColor(App.getInstance().getResources().getColor(R.color.white));
        snackBar.getView().setBackgroundColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        snackBar.show();
    }
}
