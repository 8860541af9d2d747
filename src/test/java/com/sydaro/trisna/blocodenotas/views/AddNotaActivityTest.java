/*
 * Runs AddNotaActivity under Robolectric through its menu, toolbar and back key. It checks that
 * empty fields block saving, that sharing sends the text, and that leaving saves nothing. The rest
 * covers the daily interstitial count that the screen keeps in the "introSlid" prefs, next to the
 * first-launch flag PrefManager writes there.
 */
package com.sydaro.trisna.blocodenotas.views;

import static com.sydaro.trisna.blocodenotas.views.Telas.escrever;
import static com.sydaro.trisna.blocodenotas.views.Telas.hoje;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;
import com.sydaro.trisna.blocodenotas.R;
import com.sydaro.trisna.blocodenotas.data.banco.BD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddNotaActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same file PrefManager writes; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("introSlid", 0);

    private static AddNotaActivity abrir() {
        // setup() creates, starts and resumes the screen, so its views and options menu exist
        // before a test clicks them.
        return Robolectric.buildActivity(AddNotaActivity.class).setup().get();
    }

    private static CharSequence erro(AddNotaActivity add, int id) {
        // Null means that field shows no error.
        return ((TextInputLayout) add.findViewById(id)).getError();
    }

    @Test
    public void camposVaziosNaoSalvam() {
        AddNotaActivity add = abrir();
        escrever(add, "", "texto");
        shadowOf(add).clickMenuItem(R.id.salvar_add_nota_menu);
        assertNotNull(erro(add, R.id.layoutTitulo));
        // Once the title is filled its error clears and only the text field reports one. The
        // screen stays open and the database stays empty.
        escrever(add, "titulo", "");
        shadowOf(add).clickMenuItem(R.id.salvar_add_nota_menu);
        assertNull(erro(add, R.id.layoutTitulo));
        assertNotNull(erro(add, R.id.layoutNota));
        assertFalse(add.isFinishing());
        assertTrue(new BD(app).buscarNota().isEmpty());
    }

    @Test
    public void compartilharEnviaOTextoDaNota() {
        AddNotaActivity add = abrir();
        escrever(add, "titulo", "corpo da nota");
        shadowOf(add).clickMenuItem(R.id.share);
        Intent envio = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        // Only the note's text plus a trailing newline is sent; the title is left out.
        assertEquals("corpo da nota\n", envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void desfazerEVoltarFechamSemSalvar() {
        AddNotaActivity add = abrir();
        escrever(add, "titulo", "nota");
        ViewGroup toolbar = add.findViewById(R.id.toolbar_add_nota);
        // The toolbar's navigation button is one of its ImageButton children; clicking each closes
        // the screen without saving.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(add.isFinishing());
        add = abrir();
        escrever(add, "titulo", "nota");
        add.onBackPressed();
        assertTrue(add.isFinishing());
        assertTrue(new BD(app).buscarNota().isEmpty());
    }

    @Test
    public void voltarContaOAnuncioDoDia() {
        abrir().onBackPressed();
        // A single back press counts one interstitial and leaves the first-launch flag false,
        // checked with default true so an absent flag fails.
        assertEquals(1, prefs.getInt("contAddNotaIntertificial", 0));
        assertFalse(prefs.getBoolean("IsFirstTimeLaunch", true));
    }

    /** Calls the limit with the stored day and count given and checks the count and day left. */
    private void limite(String data, int cont, int contDepois, String dataDepois) {
        // commit() so the stored day and count are written before the new screen reads them.
        prefs.edit().putString("data", data).putInt("contAddNotaIntertificial", cont).commit();
        abrir().limiteIntertificial();
        assertEquals(contDepois, prefs.getInt("contAddNotaIntertificial", 0));
        assertEquals(dataDepois, prefs.getString("data", ""));
    }

    @Test
    public void limiteDiarioDeAnuncios() {
        // Today with 10 counted changes nothing. The flag is read with default false, so this only
        // shows it was not set true.
        limite(hoje(), 10, 10, hoje());
        assertFalse(prefs.getBoolean("IsFirstTimeLaunch", false));
        // An earlier day with 10 counted resets the count to 1 and stores today.
        limite("01/01/2000", 10, 1, hoje());
        // An earlier day with only 7 counted just adds one, to 8, and keeps the old day. So the
        // day is rewritten only when a full count is reset.
        limite("01/01/2000", 7, 8, "01/01/2000");
    }
}
