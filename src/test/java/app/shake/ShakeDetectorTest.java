/*
 * Feeds synthetic accelerometer readings straight into the activity's shakeDetector and checks
 * whether the easter egg animation starts. Each sample puts its force on the x axis only, and
 * samples are 50 ms apart, so the sample count sets the span: six samples cover 250 ms, five cover
 * 200 ms.
 */
package app.shake;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import com.soltator.activities.BaseWineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shaking the phone on a wine screen plays the easter egg. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private final BaseWineActivity activity = Robolectric.buildActivity(BaseWineActivity.class).setup().get();

    /**
     * Sample i is stamped start plus i times 50,000,000 ns; the long literal makes the product a
     * long.
     */
    private void feed(float force, int samples, long start) {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < samples; i++) {
            activity.shakeDetector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(new float[]{force, 0, 0}).setTimestamp(start + i * 50_000_000L).build());
        }
    }

    @Test
    public void aStrongShakeOverAQuarterSecondPlaysTheEasterEgg() {
        // Force 15 over six samples, with the last one at 250 ms, reaches a quarter second.
        feed(15f, 6, 0);
        assertTrue(activity.easterEggAnimation.isStarted());
    }

    @Test
    public void gentleMovesDoNot() {
        // Force 12 over twenty samples spans 950 ms, which is long enough but too weak.
        feed(12f, 20, 0);
        assertFalse(activity.easterEggAnimation.isStarted());
    }

    @Test
    public void aJoltShorterThanAQuarterSecondDoesNot() {
        // Force 15 over five samples ends at 200 ms, short of a quarter second.
        feed(15f, 5, 0);
        assertFalse(activity.easterEggAnimation.isStarted());
    }
}
