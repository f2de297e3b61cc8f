package app.dns;

/**
 * Per-host QUIC hint stored by ComposedNetworkKit.addQuicHint. Both ports default to 443, and
 * toString feeds its log line.
 */
public class QuicHostConfig {
    public int port = 443;
    public int alternatePort = 443;

    public String host;

    public boolean enable;

    @Override
    public String toString() {
        return "Host:"
                + host
                + ", Port:"
                + port
                + ", AlternatePort:"
                + alternatePort
                + ", Enable:"
                + enable;
    }
}
