package com.beldevex.alina.presentation.common.utils;

import android.widget.Toast;

import com.beldevex.alina.presentation.common.BaseApplication;

/**
 * Short toasts from anywhere, shown with the application context.
 */
public class ToastUtils {

    public static void show(String message) {
        // Uses the application context, so no activity is needed. BaseApplication.onCreate must
        // have run first.
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }
}
