/*
 * Reads Android system properties by reflection on the hidden SystemProperties class. It returns
 * the caller's default when the class or its get method cannot be reached or the call fails. The
 * static block looks up the class and method once at load and only logs when either is missing. It
 * keeps neither, so each read repeats the lookup.
 */
package app.location.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logging.LogUtil;

/**
 * 安卓系统属性工具类，通过反射获取系统属性
 */
public class SystemPropertiesUtil
{
    static {
        Class systemPropertiesClass;
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            LogUtil.log("ReflectionUtils",
                    "className not found:" + "android.os.SystemProperties");
            systemPropertiesClass = null;
        }

        Class<?>[] parameterTypes = {String.class, String.class};

        if (systemPropertiesClass != null && !TextUtils.isEmpty("get")) {
            try {
                systemPropertiesClass.getMethod("get", parameterTypes);
            } catch (NoSuchMethodException noSuchMethodException) {
                LogUtil.log("ReflectionUtils", "getMethod NoSuchMethodException");
            }
        }
    }

    /**
     * The default is passed into get itself, so the platform returns it for an unset key.
     */
    public static String getSystemProperty(String key, String defaultValue)
    {
        String value = defaultValue;

        String exceptionInfo;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            // get is static, so the first argument to invoke is ignored.
            Object valueString = method.invoke(clazz, key, value);
            // A result that is not a String falls back to the default.
            value = valueString instanceof String ? ((String) valueString) : value;
            return value;
        } catch (IllegalAccessException exception) {
            exceptionInfo = "getProperty IllegalAccessException";
        } catch (NoSuchMethodException ex) {
            exceptionInfo = "getProperty NoSuchMethodException";
        } catch (InvocationTargetException ex) {
            exceptionInfo = "getProperty InvocationTargetException";
        } catch (ClassNotFoundException ex) {
            exceptionInfo = "getProperty ClassNotFoundException";
        } catch (SecurityException ex) {
            exceptionInfo = "getProperty SecurityException";
        }
        // This line is reached only after a caught exception; the exception is logged and the
        // default is returned.
        LogUtil.log("SystemPropertiesUtil", exceptionInfo);
        return value;
    }
}
