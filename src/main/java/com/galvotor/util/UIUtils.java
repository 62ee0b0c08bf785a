/*
 * Stateless Android helpers for views and contexts: they map screen density to a resource bucket
 * name, pick black or white to contrast a color, toggle strikethrough and link styling on a
 * TextView, hide or show the soft keyboard, and offer visibility shortcuts and HTML-to-text
 * conversion. They also walk a view's context chain to its Activity and Config. getConfig builds
 * on getActivity(View), which delegates to the recursive getActivity(Context); the other methods
 * stand alone.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;

public class UIUtils {
    public static final String LDPI = "ldpi";
    public static final String MDPI = "mdpi";
    public static final String HDPI = "hdpi";
    public static final String XHDPI = "xhdpi";

    /**
     * Only low, medium and high get their own bucket; tv, xhigh, xxhigh and xxxhigh collapse to
     * xhdpi, and any other density, such as 280 or 400, falls to hdpi through the default branch.
     */
    public static String getDpi(Context c) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        String dpi;
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW: // 120
                dpi = LDPI;
                break;
            case DisplayMetrics.DENSITY_MEDIUM: // 160
                dpi = MDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH: // 240
                dpi = HDPI;
                break;
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_XXHIGH:
            case DisplayMetrics.DENSITY_XXXHIGH:
            case DisplayMetrics.DENSITY_XHIGH: // 320
                dpi = XHDPI;
                break;
            default:
                dpi = HDPI;
                break;
        }
        return dpi;
    }

    /**
     * Sums the largest and smallest channel, which is twice the HSL lightness, and returns black
     * for light colors and white for dark ones, keeping the input alpha. Example: (200, 100, 50)
     * gives 250, not over 255, so white; (200, 100, 60) gives 260, so black.
     */
    public static int getInverseColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);

        int maxLuma;
        int maxChroma = red > green ? red : green;
        maxChroma = maxChroma > blue ? maxChroma : blue;
        int minChroma = red < green ? red : green;
        minChroma = minChroma < blue ? minChroma : blue;
        maxLuma = maxChroma + minChroma;
        if (maxLuma > 255) {
            return Color.argb(alpha, 0, 0, 0);
        } else {
            return Color.argb(alpha, 255, 255, 255);
        }
    }

    public static void strikeThroughTextView(TextView textView, boolean strikethrough) {
        if (strikethrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if ((textView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    /**
     * Spans the whole text of the TextView with a URLSpan so that it is shown as a link.
     */
    public static void makeTextViewHyperlink(TextView tv) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tv.getText());
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the link span.
        ssb.setSpan(new URLSpan("#"), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb, TextView.BufferType.SPANNABLE);
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // With no focused view there is no window token to hide from, so the window's soft
            // input mode is set to always hidden instead, and that mode stays on the window after
            // this call.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static void showKeyboard(BaseActivity activity, View requestedView) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Focus moves first so that the input method attaches to this view before showSoftInput
        // asks for it.
        requestedView.requestFocus();
        inputMethodManager.showSoftInput(requestedView, 0);
    }

    public static boolean isVisible(View v) {
        int visibility = v.getVisibility();
        // Only VISIBLE yields true, since it is the one remaining visibility value.
        return visibility != View.INVISIBLE && visibility != View.GONE;
    }

    public static void setVisibility(View subject, boolean visible) {
        if (visible) {
            subject.setVisibility(View.VISIBLE);
        } else {
            // Hiding uses GONE, so the view also gives up its layout space; isVisible treats it as
            // hidden.
            subject.setVisibility(View.GONE);
        }
    }

    public static String htmlToText(String text) {
        // Null or empty text, as StringUtils judges it, comes back unchanged; otherwise tags are
        // dropped and entities decoded.
        if (!StringUtils.isEmpty(text)) {
            text = Html.fromHtml(text).toString();
        }
        return text;
    }

    public static Activity getActivity(View view) {
        return getActivity(view.getContext());
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears. It returns null if the
     * chain ends in a context that is neither, as with an application context.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static Config getConfig(View view) {
        // The view must sit inside a BaseActivity: a null activity throws NullPointerException,
        // and any other Activity throws ClassCastException.
        return ((BaseActivity) getActivity(view)).getConfig();
    }
}
