/*
 * Mutable holder of connection settings. The constructor fills host, port, timeout and buffer, so
 * ignoreErrors starts false and tag starts null.
 */
package app.dns;

public class ConnectionConfig {

    public String host;

    public int port;

    public int timeout;

    public boolean ignoreErrors;

    public String tag;

    public StringBuffer buffer;

    public ConnectionConfig(String host, int port, int timeout, StringBuffer buffer) {
        this.host = host;
        this.timeout = timeout;
        this.port = port;
        this.buffer = buffer;
    }
}
