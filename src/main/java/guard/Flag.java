/*
 * Constructed from options, but keeps no fields or state afterward.
 */
package guard;

import options.Options;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Flag {
    public Flag(Options config) {
        new AtomicBoolean();
    }
}
