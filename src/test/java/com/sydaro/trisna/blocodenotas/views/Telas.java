/*
 * Static helpers that work on live Robolectric activities. abrir builds and runs up the class an
 * intent names; escrever and texto reach views by id. linha and linhas first run pending
 * main-looper work, so the RecyclerView has laid out its rows before they are read.
 */
package com.sydaro.trisna.blocodenotas.views;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydaro.trisna.blocodenotas.R;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the screen tests share: opening the screen an intent names, typing a note and reading the
 * rows of the list; the app's start reads the list through it too.
 */
public class Telas {

    public static <T extends Activity> T abrir(Intent intent) throws ClassNotFoundException {
        // Unchecked cast to the caller's type. A null intent, as when nothing was started, or a
        // class name with no class fails here.
        Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed along so the activity's getIntent() sees its extras.
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    static String hoje() {
        // Today in the same pattern and default locale the screens use for dates.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(System.currentTimeMillis());
    }

    /**
     * Works only on a screen that has both edit fields; elsewhere findViewById gives null and
     * setText throws.
     */
    static void escrever(Activity tela, String titulo, String nota) {
        ((EditText) tela.findViewById(R.id.editTituloAddNota)).setText(titulo);
        ((EditText) tela.findViewById(R.id.editNotaAddNota)).setText(nota);
    }

    static String texto(View tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static View linha(Activity tela, int posicao) {
        // Runs posted work first, so adapter changes and layout have reached the RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts laid-out child views, not adapter positions. Past the last child, getChildAt
        // gives null.
        return ((RecyclerView) tela.findViewById(R.id.recyclerViewTelaInicial)).getChildAt(posicao);
    }

    /** Each row as "titulo|previa|data". */
    public static List<String> linhas(Activity tela) {
        List<String> linhas = new ArrayList<>();
        // Stops at the first missing child, so only rows that were laid out are listed.
        for (View linha; (linha = linha(tela, linhas.size())) != null; ) {
            linhas.add(texto(linha, R.id.tvTituloItemMain) + "|" + texto(linha, R.id.tvPreviaItemMain) + "|"
                    + texto(linha, R.id.tvDataItemMain));
        }
        return linhas;
    }
}
