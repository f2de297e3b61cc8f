/*
 * Holds one shared atomic boolean flag that starts false.
 */
package app.location.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlagHolder
{
    public static AtomicBoolean flag = new java.util.concurrent.atomic.AtomicBoolean(false);
}
