package app.location.util;

public class GsonHolder
{
    /**
     * One shared instance, built at class initialisation and used by all callers.
     */
    public static final com.google.gson.f_2 GSON = new com.google.gson.f_2();
}
