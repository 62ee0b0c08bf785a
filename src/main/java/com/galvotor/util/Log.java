package com.galvotor.util;

import timber.log.Timber;

/**
 * The app's logging facade: every call goes through Timber, so the trees that
 * GalvotorApplication plants decide where the lines end up.
 */
public class Log {
    public static void v(String tag, String msg) {
        // Timber.tag applies to the next log call only, so each method sets it again.
        Timber.tag(tag).v(msg);
    }

    public static void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        // Timber takes the throwable first, the reverse of this facade's order.
        Timber.tag(tag).w(tr, msg);
    }

    public static void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Timber.tag(tag).e(tr, msg);
    }
}
