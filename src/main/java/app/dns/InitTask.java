package app.dns;

public class InitTask implements Runnable {
    public final SharedState outer;

    public InitTask(SharedState outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reads the shared value when the task runs, not when it is constructed.
        StatsReporter.report(outer.value, "init", "init");
    }
}
