/*
 * Logs debug and error messages under one tag, and the static enabled flag gates every method.
 * Each message gets the caller's method name, file and line, found by walking the current thread's
 * stack. logFormat turns %d, %b, %f and %l into %s, turns the args into strings, and then passes
 * the result on to logDebug.
 */
package com.telrovan.witbook.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * These specifiers are swapped for %s because every argument is turned into a String first.
     */
    public static final String[] FORMAT_SPECIFIERS = { "%d", "%b", "%f", "%l"};

    private static final String TAG = "DrWorld";

    /**
     * A static boolean starts as false, so all three methods return at once until the flag is set
     * to true.
     */
    private static boolean enabled;  //on/off Log.d output


    public static void logDebug(String msg){
        if(!enabled){
            return;
        }

        Log.d(TAG, buildLogMessage(msg));
    }

    public static void logFormat(String format, Object ... args){
        if(!enabled){
            return;
        }

        format= replaceSpecifiers(format);
        args= stringifyArgs(args);
        logDebug(String.format(format, args));
    }

    public static void logError(String msg){
        if(!enabled){
            return;
        }

        Log.e(TAG, buildLogMessage(msg));
    }

    // Prefixes the message with the caller's method name and appends its file and line
    private static String buildLogMessage(String msg){
        String callerClazz = null;
        int line = 0;
        String methodName = null;
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        try {
            // Walks the stack trace to the first LogUtil frame whose next frame is not LogUtil.
            // For example, with logFormat → logDebug → buildLogMessage, the frame found is
            // logFormat's caller.
            for(int i = 0;i < sts.length;i++ ){
                if(!TextUtils.equals(LogUtil.class.getName(),sts[i].getClassName())){
                    continue;
                }
                if (!TextUtils.equals(LogUtil.class.getName(),sts[i + 1].getClassName())) {
                    callerClazz = sts[i + 1].getFileName();
                    line = sts[i + 1].getLineNumber();
                    methodName = sts[i+1].getMethodName();
                    break;
                }
            }
        } catch (Exception e) {
        }
        // If no caller frame was found, the message reads "null msg - (null:0)".
        return methodName+" "+msg + " - (" + callerClazz + ":" + line + ")";
    }

    private static Object[] stringifyArgs(Object[] args){
        for(int i=0; i<args.length; i++){
            // Replaces the elements of the caller's array in place, so the varargs array passed in
            // is changed.
            args[i]= String.valueOf(args[i]);
        }
        return args;
    }

    private static String replaceSpecifiers(String input) {
        for(String specifier: FORMAT_SPECIFIERS){
            // replaceAll treats the specifier as a regex, and these have no special characters.
            // For example, "%d items" with 5 becomes "%s items" with "5", which formats as "5
            // items".
            input= input.replaceAll(specifier, "%s");
        }
        return input;
    }
}
