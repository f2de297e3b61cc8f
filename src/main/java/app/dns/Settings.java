/*
 * Settings has no members. Holder exposes one shared instance that can be reassigned.
 */
package app.dns;

public class Settings {
    public static class Holder {
        public static Settings instance = new Settings();
    }
}
