package com.sydaro.trisna.blocodenotas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start (mvn test -Dtest=IniciarApp): Robolectric is Android's host here, so this opens
 * the manifest's launcher activity, lets the splash's timers run, opens the screen the splash
 * starts and prints what the notes screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = abrir(launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity tela = abrir(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = tela.findViewById(R.id.toolbar_main);
        System.out.println("== " + toolbar.getTitle() + " ==");
        RecyclerView lista = tela.findViewById(R.id.recyclerViewTelaInicial);
        for (int i = 0; i < lista.getChildCount(); i++) {
            System.out.println(texto(lista.getChildAt(i), R.id.tvTituloItemMain) + " | "
                    + texto(lista.getChildAt(i), R.id.tvPreviaItemMain) + " | "
                    + texto(lista.getChildAt(i), R.id.tvDataItemMain));
        }
        System.out.println(lista.getChildCount() + " nota(s)");
    }

    private static Activity abrir(Intent intent) throws Exception {
        Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    private static CharSequence texto(android.view.View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText();
    }
}
