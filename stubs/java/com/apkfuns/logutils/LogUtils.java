/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils:library): static v/d/i/w/e that write
 * through android.util.Log, configured once through the getLogConfig() chain.
 */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final LogUtils CONFIG = new LogUtils();

    private boolean allowLog = true;

    private String tagPrefix = "LogUtils";

    private boolean showBorders = false;

    /** Lowest android.util.Log priority that is written. */
    private int minLevel = Log.VERBOSE;

    private LogUtils() {
    }

    /**
     * The single configuration object; its config* methods return it so they can be chained.
     */
    public static LogUtils getLogConfig() {
        return CONFIG;
    }

    public LogUtils configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogUtils configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix == null ? "" : tagPrefix;
        return this;
    }

    public LogUtils configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    /**
     * Sets the lowest level written, on the library's scale: 1 verbose, 2 debug, 3 info, 4 warn,
     * 5 error (one below the android.util.Log priorities).
     */
    public LogUtils configLevel(int level) {
        this.minLevel = level + 1;
        return this;
    }

    public static void v(Object msg, Object... args) {
        CONFIG.print(Log.VERBOSE, msg, args);
    }

    public static void d(Object msg, Object... args) {
        CONFIG.print(Log.DEBUG, msg, args);
    }

    public static void i(Object msg, Object... args) {
        CONFIG.print(Log.INFO, msg, args);
    }

    public static void w(Object msg, Object... args) {
        CONFIG.print(Log.WARN, msg, args);
    }

    public static void e(Object msg, Object... args) {
        CONFIG.print(Log.ERROR, msg, args);
    }

    private void print(int priority, Object msg, Object... args) {
        if (!allowLog || priority < minLevel) {
            return;
        }
        String text = format(msg, args);
        String tag = tagPrefix + "-" + callerName();
        if (showBorders) {
            text = "╔════════════════\n║ " + text.replace("\n", "\n║ ") + "\n╚════════════════";
        }
        Log.println(priority, tag, text);
    }

    /**
     * A String message with arguments is a format when it holds a '%'; otherwise the arguments
     * are appended after it, so e("filePath", path) still logs the path.
     */
    private static String format(Object msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        if (msg instanceof String && text.indexOf('%') >= 0) {
            try {
                return String.format(text, args);
            } catch (RuntimeException ignored) {
                // not a valid format: fall through and append
            }
        }
        StringBuilder sb = new StringBuilder(text);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    /** Simple name of the class that called v/d/i/w/e, used in the tag. */
    private static String callerName() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                String name = element.getClassName();
                int dot = name.lastIndexOf('.');
                return name.substring(dot + 1);
            }
        }
        return "";
    }
}
