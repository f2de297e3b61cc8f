// Stand-in for kotlinx-coroutines' CommonPool, which the served kotlinx-coroutines no longer has:
// only the shared instance the copies read (reading it initialises the class).
package app.pool;

public final class CommonPool {
    public static final CommonPool INSTANCE = new CommonPool();
}
