/*
 * When the class first loads, sets DEFAULT_TAG to 0, gets a logger and creates a Preloader(4).
 */
package app.errors.encoding;

import app.support.Preloader;

import java.util.logging.Logger;

public final class EncoderConstants {

    public static final int DEFAULT_TAG;

    static {
        DEFAULT_TAG = 0;
        Logger.getLogger(EncoderConstants.class.getName());
        new Preloader(4);
    }
}
