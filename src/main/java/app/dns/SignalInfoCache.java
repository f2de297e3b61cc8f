/*
 * Keeps a short history of Wi-Fi RSSI and mobile RSRP readings in a queue limited to eight
 * entries. Each call to record takes a fresh reading. It is stored only if no entry exists yet or
 * either value moved by more than SIGNAL_CHANGE_INTERVAL from the newest stored entry.
 */
package app.dns;

import android.os.SystemClock;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;

public class SignalInfoCache extends Cache {

    private static final String TAG = "SignalInfoCache";

    public static final int SIGNAL_CHANGE_INTERVAL = 15;

    private static final int SIGNAL_RECORD_MAX_SIZE = 8;

    public LimitQueue<SignalSnapshot> signals;

    /**
     * Created eagerly when the class loads.
     */
    public static volatile SignalInfoCache INSTANCE = new SignalInfoCache();

    public SignalInfoCache() {
        signals = new LimitQueue<>(SIGNAL_RECORD_MAX_SIZE);
    }

    @Override
    public void record(Object value) {
        Long timestamp = (Long) value;
        SignalSnapshot last = signals.peekLast();
        // elapsedRealtime is monotonic, so the stored time is unaffected by wall-clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SignalSample sample = new SignalSample();
        sample.wifiRssi = NetworkUtil.getWifiRssi(ContextHolder.getResourceContext());
        sample.mobileRsrp = NetworkUtil.getMobileRsrp(ContextHolder.getResourceContext());
        sample.elapsedTime = elapsedRealtime;
        Logger.v(TAG, sample);
        // Example: with a last RSSI of -60, a new reading of -80 differs by 20, which is above 15,
        // so it is stored. A reading of -70 differs by 10 and is only logged, unless RSRP also
        // moved by more than 15.
        if (last == null
                || Math.abs(last.getRssi() - sample.wifiRssi) > SIGNAL_CHANGE_INTERVAL
                || Math.abs(last.getRsrp() - sample.mobileRsrp) > SIGNAL_CHANGE_INTERVAL) {
            signals.add(sample);
        } else {
            Logger.v(TAG, "the signal not meet interval!" + sample.mobileRsrp + "/" + sample.wifiRssi);
        }
    }
}
