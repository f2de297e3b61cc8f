package app.dns;

public class InitTask implements Runnable {
    public final SharedState state;

    public InitTask(SharedState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Reads the shared start time when the task runs, not when it is constructed.
        StatsReporter.report(state.startTime, "init", "init");
    }
}
