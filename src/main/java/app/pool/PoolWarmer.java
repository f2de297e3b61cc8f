package app.pool;

public final class PoolWarmer implements Runnable {

    /**
     * Stateless shared instance; once CommonPool is initialized, further runs do nothing more.
     */
    public static final PoolWarmer INSTANCE = new PoolWarmer();

    @Override
    public final void run() {
        // Reading the static field forces CommonPool's class initialization.
        CommonPool instance = CommonPool.INSTANCE;
    }
}
