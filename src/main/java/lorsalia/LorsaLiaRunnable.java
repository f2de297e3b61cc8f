/*
 * Looks up a work spec by id through the DAO from database.q(). If the spec exists and its b()
 * check passes, the runnable records the spec with the dispatcher while holding the monitor of
 * service.d.
 */
package lorsalia;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workmodel.WorkSpec;
import workmodel.WorkSpecDao;
import workmodel.WorkSpecDaoImpl;

public class LorsaLiaRunnable implements Runnable {
    public final SystemForegroundDispatcher service;
    public final WorkDatabase database;
    public final String workSpecId;

    public LorsaLiaRunnable(
            SystemForegroundDispatcher service,
            WorkDatabase database,
            String workSpecId
    ) {
        this.service = service;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpecDao workSpecDao = database.q();
        // The cast throws ClassCastException if q() returns another DAO implementation.
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).j(workSpecId);
        if (workSpec == null || !workSpec.b()) {
            return;
        }
        // All three updates run under service.d's monitor, so code synchronized on that object
        // sees either all of them or none.
        synchronized (service.d) {
            service.g.put(workSpecId, workSpec);
            service.h.add(workSpec);
            service.i.b(service.h);
        }
    }
}
