/*
 * Checks that writing a locale code to the app's preferences while the settings screen exists
 * updates CoreApplication.locale and sends the language to the backend user. The default locale is
 * saved when the test instance is created and put back after each test, together with
 * CoreApplication.locale, so later tests see the original locale.
 */
package app.settings.listeners;

import static org.junit.Assert.assertEquals;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.network.TestUsers;
import backend.BackendServer;

/** A language chosen on the settings screen is applied and sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class LocaleRecreateTest {
    /**
     * Captured when the test instance is created, before the test changes anything.
     */
    private final Locale initial = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(initial);
        CoreApplication.locale = initial;
    }

    @Test
    public void aNewLanguageIsAppliedAndSent() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // commit writes synchronously, so the locale can be checked on the very next line without
        // waiting.
        CoreApplication.instance.getPreferences().edit().putString("localeCode", "pt_BR").commit();

        // The local locale is asserted at once; only the backend update is awaited.
        assertEquals(new Locale("pt", "BR"), CoreApplication.locale);
        // Polls up to 100 times at 50 ms, about five seconds, until the backend user has a
        // language member.
        for (int i = 0; i < 100 && !backend.users.get(me.id).has("language"); i++) {
            Thread.sleep(50);
        }
        // The backend receives only the language part, pt, of pt_BR.
        assertEquals("pt", backend.users.get(me.id).get("language").getAsString());
        // The screen holds its preference listeners, which the preferences hold weakly.
        java.lang.ref.Reference.reachabilityFence(screen);
    }
}
