package soltator.web.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.StartTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;

/**
 * Starts the app in Robolectric, its host: the launcher, then each activity it opens, and saves a
 * picture of the last screen. On the first start the showcase's "Try us" is pressed, as a visitor
 * does, to make the user. The backend's stand-in (stubs/) starts first, and the app's settings
 * point at it. Not a test; the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        while ((next = activity instanceof SplashActivity ? StartTest.next((SplashActivity) activity) : shadowOf(activity).getNextStartedActivity()) != null
                || (activity instanceof ProductShowcaseActivity && (next = tryUs(activity)) != null)) {
            Class<? extends Activity> kind = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(kind, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen's first requests (such as the top lists of the start's page) land within a second.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getName() + " saved to " + png);
    }

    /** The first start's showcase: "Try us" makes the user, as a visitor does, and the home screen follows. */
    private static Intent tryUs(Activity showcase) throws InterruptedException {
        showcase.findViewById(R.id.try_us).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && (next = shadowOf(showcase).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }
}
