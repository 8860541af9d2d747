/*
 * Drives a whole start under Robolectric and prints the list screen's title, its rows and the row
 * count. Nothing is asserted, so the run fails only when a step throws.
 */
package com.sydaro.trisna.blocodenotas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.sydaro.trisna.blocodenotas.views.Telas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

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
        Activity splash = Telas.abrir(launcher);
        // Five seconds covers both of the splash's waits: two seconds with an ad loaded, three
        // without a network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Gives null if the splash has started nothing yet. Telas.abrir then fails when it reads
        // the intent's component.
        Activity tela = Telas.abrir(shadowOf(splash).getNextStartedActivity());

        Toolbar toolbar = tela.findViewById(R.id.toolbar_main);
        System.out.println("== " + toolbar.getTitle() + " ==");
        // Only rows the RecyclerView has laid out are read, each as "titulo|previa|data".
        List<String> linhas = Telas.linhas(tela);
        for (String linha : linhas) {
            System.out.println(linha);
        }
        System.out.println(linhas.size() + " nota(s)");
    }
}
