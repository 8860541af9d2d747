/*
 * Times SplashSceenActivity on the main looper. With a network the stubbed interstitial loads and
 * the list opens after two seconds; without one, after three. In both cases the splash finishes
 * and starts the list only once. A back press before either wait ends starts nothing.
 */
package com.sydaro.trisna.blocodenotas.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashSceenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** Opens the launcher activity and checks that it opens the list only once the wait is over. */
    private void abreListaApos(long millis) throws Exception {
        // The manifest's launcher intent names the splash.
        SplashSceenActivity splash = Telas.abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Stops 100 ms short of the mark, when nothing may have started yet; the next 200 ms
        // crosses it.
        looper.idleFor(Duration.ofMillis(millis - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Five more seconds: no later timer starts the list a second time.
        looper.idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anuncioCarregadoAbreListaEm2s() throws Exception {
        abreListaApos(2000);
    }

    @Test
    public void semRedeAbreListaEm3s() throws Exception {
        // No active network makes the stub's loadAd report no ad, which takes the three-second
        // path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        abreListaApos(3000);
    }

    @Test
    public void voltarNoSplashNaoAbreLista() {
        ActivityController<SplashSceenActivity> splash = Robolectric.buildActivity(SplashSceenActivity.class).setup();
        // Back, then destroy: even five seconds later no activity has been started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        looper.idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
