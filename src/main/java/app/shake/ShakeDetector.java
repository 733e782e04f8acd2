/*
 * Detects a shake from accelerometer readings and, when one is found, tracks an analytics event
 * and starts the host's easter-egg animation. Each reading becomes a Sample appended to a
 * SampleWindow, which is a linked queue from oldest to newest that also counts its strong
 * readings. Samples leaving the window are pushed onto a SamplePool free list and reused, so a new
 * node is allocated only when the pool is empty. The window is emptied after every detected shake,
 * so each shake must be built from fresh readings.
 */
package app.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.soltator.activities.BaseWineActivity;

import analytics.Analytics;

public class ShakeDetector implements SensorEventListener {
    public Sensor sensor;
    public final SampleWindow samples = new SampleWindow();
    /**
     * The host is cast to BaseWineActivity when a shake fires, outside the try block, so it has to
     * be one.
     */
    public final ShakeHost shakeHost;

    public ShakeDetector(ShakeHost shakeHost) {
        this.shakeHost = shakeHost;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        // squared acceleration above 13 m/s^2
        boolean strong = (double) (az * az + (ay * ay + ax * ax)) > 169;
        long timestamp = event.timestamp;
        SampleWindow sampleWindow = this.samples;
        // samples older than 0.5 s are recycled while at least four remain
        long cutoff = timestamp - 500000000L;
        int size;
        while (true) {
            size = sampleWindow.size;
            if (size < 4) {
                break;
            }
            Sample sample = sampleWindow.oldest;
            if (sample == null || cutoff - sample.timestamp <= 0L) {
                break;
            }
            if (sample.strong) {
                sampleWindow.strongCount--;
            }
            size--;
            sampleWindow.size = size;
            sampleWindow.oldest = sample.next;
            if (sampleWindow.oldest == null) {
                sampleWindow.newest = null;
            }
            Sample sample2 = sampleWindow.pool.head;
            sample.next = sample2;
            sampleWindow.pool.head = sample;
        }
        Sample sample3 = sampleWindow.pool.head;
        if (sample3 == null) {
            sample3 = new Sample();
        } else {
            sampleWindow.pool.head = sample3.next;
        }
        sample3.timestamp = timestamp;
        sample3.strong = strong;
        sample3.next = null;
        if (sampleWindow.newest != null) {
            sampleWindow.newest.next = sample3;
        }
        sampleWindow.newest = sample3;
        if (sampleWindow.oldest == null) {
            sampleWindow.oldest = sample3;
        }
        // The local size already reflects any evictions, so adding one here keeps the count in
        // step with the queue.
        sampleWindow.size = size + 1;
        if (strong) {
            sampleWindow.strongCount++;
        }
        sampleWindow = this.samples;
        // a shake spans at least 0.25 s with three quarters of the samples strong
        boolean isShake = sampleWindow.newest != null && sampleWindow.oldest != null && sampleWindow.newest.timestamp - sampleWindow.oldest.timestamp >= 250000000L && sampleWindow.strongCount >= (sampleWindow.size >> 1) + (sampleWindow.size >> 2);
        if (isShake) {
            // Every node goes back to the pool before the counters are reset, so later readings
            // reuse them instead of allocating.
            while (sampleWindow.oldest != null) {
                Sample sample = sampleWindow.oldest;
                sampleWindow.oldest = sample.next;
                sample.next = sampleWindow.pool.head;
                sampleWindow.pool.head = sample;
            }
            sampleWindow.oldest = null;
            sampleWindow.newest = null;
            sampleWindow.size = 0;
            sampleWindow.strongCount = 0;
            BaseWineActivity host = (BaseWineActivity) this.shakeHost;
            try {
                host.analytics.track(Analytics.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "shake");
                host.easterEggAnimation.start();
            } catch (Exception ex) {
                // the easter egg is optional, failures are ignored
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Queue node holding one reading's nanosecond timestamp and strength flag, linked to the next
     * newer sample.
     */
    public static class Sample {
        public boolean strong;
        public long timestamp;
        public Sample next;
    }

    /**
     * Singly linked free list of recycled samples, with its top at head.
     */
    public static class SamplePool {

        public Sample head;
    }

    /**
     * Queue runs from oldest to newest through next; size and strongCount are kept in step by
     * onSensorChanged.
     */
    public static class SampleWindow {

        public Sample oldest;

        public Sample newest;

        public int size;
        public final SamplePool pool;
        public int strongCount;

        public SampleWindow() {
            this.pool = new SamplePool();
            this.size = 0;
            this.strongCount = 0;
        }
    }

    /**
     * Marker type with no methods; the detector's only requirement is the cast described at the
     * field above.
     */
    public interface ShakeHost {
    }
}
