/*
 * Sends tagged log messages to android.util.Log through reflection when that class and its methods
 * can be found, and otherwise to a local fallback that writes nothing. Every public level method
 * goes through logInvoke, which checks the shared Builder flags, may first log the call stack, and
 * then dispatches in log. The class lookups run once, in the static block, before any call. Output
 * stays off until builder().loggerEnable(true) is called.
 */
package com.ixrivan.moblie.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.UnknownHostException;

/**
 * <p>日志工具类。</p>
 */
public class Logs {

    /**
     * Level numbers that match Android's Log priorities. They reach sysLog only on the non-Android
     * path.
     */
    private static final int VERBOSE = 2;
    private static final int DEBUG = 3;
    private static final int INFO = 4;
    private static final int WARN = 5;
    private static final int ERROR = 6;

    private static final boolean IS_LOG = true;
    private static Class<?> logClass;
    /**
     * Single shared settings object that builder() hands out, so any flag a caller sets applies to
     * every later log call in the process.
     */
    private static Builder builder = new Builder();
    /**
     * Set to true only after all ten Android methods are found. It decides whether log uses
     * reflection or sysLog.
     */
    private static boolean isAndroid = false;
    private static Method method_v;
    private static Method method_d;
    private static Method method_i;
    private static Method method_w;
    private static Method method_e;

    /**
     * Android overloads that take a Throwable. log compares against them by identity to pick the
     * three-argument invoke.
     */
    private static Method method_v_e;
    private static Method method_d_e;
    private static Method method_i_e;
    private static Method method_w_e;
    private static Method method_e_e;

    static {
        try {
            logClass = Class.forName("android.util.Log");
            method_v = logClass.getDeclaredMethod("v", String.class, String.class);
            method_d = logClass.getDeclaredMethod("d", String.class, String.class);
            method_i = logClass.getDeclaredMethod("i", String.class, String.class);
            method_w = logClass.getDeclaredMethod("w", String.class, String.class);
            method_e = logClass.getDeclaredMethod("e", String.class, String.class);

            method_v_e = logClass.getDeclaredMethod("v", String.class, String.class, Throwable.class);
            method_d_e = logClass.getDeclaredMethod("d", String.class, String.class, Throwable.class);
            method_i_e = logClass.getDeclaredMethod("i", String.class, String.class, Throwable.class);
            method_w_e = logClass.getDeclaredMethod("w", String.class, String.class, Throwable.class);
            method_e_e = logClass.getDeclaredMethod("e", String.class, String.class, Throwable.class);
            // Reached only if every lookup above succeeded. If any lookup fails, isAndroid stays
            // false.
            isAndroid = true;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            //ignore
        }
        // Runs only when android.util.Log itself was not found. If the class was found but a
        // method lookup failed, logClass stays set and this block is skipped.
        if (logClass == null) {
            try {
                logClass = Logs.class;
                // All ten handles point at the same sysLog method. Off Android, log calls sysLog
                // directly and does not use these handles.
                method_v = method_d = method_i = method_w = method_e = logClass.getDeclaredMethod("sysLog", int.class, String.class, String.class);
                method_v_e = method_d_e = method_i_e = method_w_e = method_e_e = logClass.getDeclaredMethod("sysLog", int.class, String.class, String.class);
            } catch (NoSuchMethodException e) {
                sysLog(INFO, "e", e.getMessage());
            }
        }
    }

    public static class Builder {

        /**
         * Defaults to false, so nothing is logged until logging is turned on.
         */
        private boolean isLog = false;
        private boolean isLogInvokeStack = false;
        private boolean isLoggerException = false;

        Builder() {
        }

        public Builder loggerEnable(boolean isLog) {
            this.isLog = isLog;
            return this;
        }

        public Builder loggerInvokeStack(boolean isInvokeStack) {
            this.isLogInvokeStack = isInvokeStack;
            return this;
        }

        public Builder loggerException(boolean isLoggerException) {
            this.isLoggerException = isLoggerException;
            return this;
        }

    }

    /**
     * The two-argument level methods pass a null throwable, so log sends only the message text.
     */
    public static void v(String tag, String info) {
        logInvoke(VERBOSE, method_v, tag, info, null);
    }

    public static void d(String tag, String info) {
        logInvoke(DEBUG, method_d, tag, info, null);
    }

    public static void i(String tag, String info) {
        logInvoke(INFO, method_i, tag, info, null);
    }

    public static void w(String tag, String info) {
        logInvoke(WARN, method_w, tag, info, null);
    }

    public static void e(String tag, String info) {
        logInvoke(ERROR, method_e, tag, info, null);
    }

    /**
     * These overloads pass the Throwable on, and on Android it goes to Log's own Throwable
     * parameter.
     */
    public static void v(String tag, String info, Throwable e) {
        logInvoke(VERBOSE, method_v_e, tag, info, e);
    }

    public static void d(String tag, String info, Throwable e) {
        logInvoke(DEBUG, method_d_e, tag, info, e);
    }

    public static void i(String tag, String info, Throwable e) {
        logInvoke(INFO, method_i_e, tag, info, e);
    }

    public static void w(String tag, String info, Throwable e) {
        logInvoke(WARN, method_w_e, tag, info, e);
    }

    public static void e(String tag, String info, Throwable e) {
        logInvoke(ERROR, method_e_e, tag, info, e);
    }

    public static Builder builder() {
        return builder;
    }


    /**
     * Logs the current thread's description at debug level, under the same enable check as d.
     */
    public static void thread() {
        Logs.d("[Thread]: ", "" + Thread.currentThread());
    }

    /**
     * Prints the stack trace only when loggerException is on. It ignores the loggerEnable setting.
     */
    public static void exp(Exception e) {
        if (builder.isLoggerException)
            e.printStackTrace();
    }

    public static boolean isCanLog() {
        return builder == null ? false : builder.isLog;
    }

    /**
     * When the flags allow it, the stack is logged before the message, so it appears first in the
     * output.
     */
    private static void logInvoke(int level, Method method, String tag, String info, Throwable throwable) {
        if (isCanLog()) {
            printInvokeStack();
            log(level, method, tag, info, throwable);
        }
    }

    // Fallback outside Android: output is discarded.
    private static void sysLog(int level, String tag, String info) {
        switch (level) {
            default:
                break;
        }
    }

    /**
     * A null info drops the message, even when a throwable is given.
     */
    private static void log(int level, Method method, String tag, String info, Throwable throwable) {
        if (info != null) {
            if (isAndroid) {
                try {
                    // The Throwable overloads take the exception as a separate argument. The
                    // others get its trace appended after a newline. Any reflection failure is
                    // swallowed.
                    if (method == method_d_e || method == method_i_e || method == method_e_e || method == method_w_e || method == method_v_e)
                        method.invoke(logClass, tag, info, throwable);
                    else
                        method.invoke(logClass, tag, info + (throwable == null ? "" : "\n" + getStackTraceString(throwable)));
                } catch (Exception e) {
                    //ignore
                }
            } else {
                // Appends the stack trace to the text before passing it to the fallback.
                sysLog(level, tag, info + (throwable == null ? "" : "\n" + getStackTraceString(throwable)));
            }
        }
    }

    /**
     * Logs at INFO under the tag "stack" through log directly, so it is not checked against
     * isCanLog a second time.
     */
    private static void printInvokeStack() {
        if (builder.isLogInvokeStack) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            StringBuilder sb = new StringBuilder();
            boolean start = false;
            for (int i = 0; i < stackTrace.length; i++) {
                // Output starts at the last Logs frame in the run of Logs frames. For the stack
                // [getStackTrace, printInvokeStack, logInvoke, d, caller], it begins at Logs.d and
                // then lists caller and everything above it.
                if (start == false && i < stackTrace.length - 1 && stackTrace[i].getClassName().equals(Logs.class.getName())) {
                    if (!stackTrace[i + 1].getClassName().equals(Logs.class.getName()))
                        start = true;
                }
                if (start) {
                    StackTraceElement e = stackTrace[i];
                    sb.append("   ").append(e.getClassName()).append(".").append(e.getMethodName()).append("(").append(e.getFileName()).append(":")
                            .append(e.getLineNumber()).append(")").append("\n");
                }
            }
            log(INFO, method_i, "stack", sb.toString(), null);
        }
    }

    /**
     * Returns an empty string for null, and also when any exception in the cause chain is an
     * UnknownHostException. In that case the message is logged without a trace.
     */
    private static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No stack trace when an UnknownHostException is anywhere in the cause chain.
        Throwable currentTr = tr;
        while (currentTr != null) {
            if (currentTr instanceof UnknownHostException) {
                return "";
            }
            currentTr = currentTr.getCause();
        }

        // Writes the trace into an in-memory writer. The flush makes sure all buffered text is in
        // the string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

}
