/*
 * Holds one shared Gson instance with default settings for reuse.
 */
package app.location.util;

public class GsonHolder
{
    public static final com.google.gson.Gson GSON = new com.google.gson.Gson();
}
