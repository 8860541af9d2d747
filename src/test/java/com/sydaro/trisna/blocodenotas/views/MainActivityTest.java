/*
 * Runs MainActivity under Robolectric over notes stored through BD and checks what the list shows:
 * newest first, with the preview cut to 25 characters. The FAB and a row tap each open
 * AddNotaActivity, and the test comes back through voltarPara. Other tests cover the two-tap
 * delete, the menu, the one-time launcher shortcut, the FAB's hide-on-scroll behavior and the tint
 * helper.
 */
package com.sydaro.trisna.blocodenotas.views;

import static com.sydaro.trisna.blocodenotas.views.Telas.abrir;
import static com.sydaro.trisna.blocodenotas.views.Telas.escrever;
import static com.sydaro.trisna.blocodenotas.views.Telas.hoje;
import static com.sydaro.trisna.blocodenotas.views.Telas.linha;
import static com.sydaro.trisna.blocodenotas.views.Telas.linhas;
import static com.sydaro.trisna.blocodenotas.views.Telas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydaro.trisna.blocodenotas.R;
import com.sydaro.trisna.blocodenotas.data.banco.BD;
import com.sydaro.trisna.blocodenotas.entitis.Nota;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void guardar(String titulo, String texto) {
        // Id 0 and a null preview, as BD fills the preview from the text; the fixed date tells
        // these rows from ones saved today.
        Nota nota = new Nota(0, 0, titulo, null, "01/01/2020");
        nota.setNota(texto);
        new BD(app).inserirNota(nota);
    }

    private static void voltarPara(ActivityController<MainActivity> main) {
        // The lifecycle an activity goes through when the user comes back from another screen. The
        // new rows appear only after this, so the list is refilled in one of these callbacks.
        main.pause().stop().restart().start().resume();
    }

    @Test
    public void listaNotasMaisNovasPrimeiroComPrevia() {
        guardar("Compras", "leite, pão, café e um pouco de manteiga");
        guardar("Curta", "só isto");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second note saved comes first. "leite, pão, café e um pouco de manteiga" shows as
        // its first 25 characters, "leite, pão, café e um pou"; "só isto" is shorter and stays
        // whole.
        assertEquals(Arrays.asList("Curta|só isto|01/01/2020", "Compras|leite, pão, café e um pou|01/01/2020"), linhas(main));
    }

    @Test
    public void fabAdicionaNotaNoTopo() throws Exception {
        guardar("Antiga", "texto antigo");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.fab).performClick();
        // The FAB starts AddNotaActivity; it is opened with that same intent so its extras reach
        // it.
        AddNotaActivity add = abrir(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(hoje(), texto(add.getWindow().getDecorView(), R.id.dtvDataAddNota));
        escrever(add, "Nova", "texto novo");
        shadowOf(add).clickMenuItem(R.id.salvar_add_nota_menu);
        // The exact toast for a new note, as against "atualizada" for an edit.
        assertEquals("Anotação adcionada com sucesso", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        voltarPara(main);
        // The saved note takes today's date and sits above the older one.
        assertEquals(Arrays.asList("Nova|texto novo|" + hoje(), "Antiga|texto antigo|01/01/2020"), linhas(main.get()));
    }

    @Test
    public void tocarNaLinhaEditaAMesmaNota() throws Exception {
        guardar("Antiga", "texto antigo");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        linha(main.get(), 0).performClick();
        // The row's intent carries the note, so the editor opens with its title and text filled
        // in.
        AddNotaActivity add = abrir(shadowOf(main.get()).getNextStartedActivity());
        assertEquals("Antiga", texto(add.getWindow().getDecorView(), R.id.editTituloAddNota));
        assertEquals("texto antigo", texto(add.getWindow().getDecorView(), R.id.editNotaAddNota));
        escrever(add, "Editada", "texto editado");
        shadowOf(add).clickMenuItem(R.id.salvar_add_nota_menu);
        assertEquals("Anotação atualizada com sucesso", ShadowToast.getTextOfLatestToast());
        voltarPara(main);
        // Saving an edit replaces the note rather than adding one: a single row, and the date
        // moves to today.
        assertEquals(Arrays.asList("Editada|texto editado|" + hoje()), linhas(main.get()));
        assertEquals(1, new BD(app).buscarNota().size());
    }

    @Test
    public void excluirPedeDoisToques() {
        guardar("Fica", "esta fica");
        guardar("Sai", "esta sai");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First tap: a warning toast and a red icon on that row only; row 1 keeps the normal icon.
        linha(main, 0).findViewById(R.id.btnDeletarItemMain).performClick();
        assertEquals(app.getString(R.string.avisoDeClickDuploParaExclusao), ShadowToast.getTextOfLatestToast());
        View botao = linha(main, 0).findViewById(R.id.btnDeletarItemMain);
        // getCreatedFromResId gives the drawable resource the background was built from.
        assertEquals(R.drawable.delete_forever_red, shadowOf(botao.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.delete_forever, shadowOf(linha(main, 1).findViewById(R.id.btnDeletarItemMain).getBackground()).getCreatedFromResId());
        // A second tap on the same row deletes it. The list and the database both keep only
        // "Fica".
        botao.performClick();
        assertEquals(app.getString(R.string.avisoDeExclusaoDeNota), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Fica|esta fica|01/01/2020"), linhas(main));
        List<Nota> restantes = new BD(app).buscarNota();
        assertEquals(1, restantes.size());
        assertEquals("Fica", restantes.get(0).getTitulo());
    }

    @Test
    public void menuAbreConfiguracoes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The aaaa item is handled (true) but starts no screen.
        assertTrue(shadowOf(main).clickMenuItem(R.id.aaaa));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.create_new);
        // create_new opens Setings. After that the "setings" file holds true, true and 12 for
        // these keys.
        Setings setings = abrir(shadowOf(main).getNextStartedActivity());
        Toolbar toolbar = setings.findViewById(R.id.toolbar_setings);
        assertEquals(app.getString(R.string.configuracoes), toolbar.getTitle().toString());
        SharedPreferences prefs = app.getSharedPreferences("setings", 0);
        assertTrue(prefs.getBoolean("exibirPrevia", false));
        assertTrue(prefs.getBoolean("ordemDecrecente", false));
        assertEquals(12, prefs.getInt("idName", 0));
    }

    @Test
    public void atalhoSoNaPrimeiraVez() {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Intent> enviados = shadowOf(app).getBroadcastIntents();
        // The first start sends one INSTALL_SHORTCUT broadcast, with the app name and the ico
        // icon, and sets isAppInstalled in the default prefs.
        assertEquals(1, enviados.size());
        Intent atalho = enviados.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", atalho.getAction());
        assertEquals(app.getString(R.string.app_name), atalho.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icone = atalho.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(app.getResources().getResourceName(R.drawable.ico), icone.resourceName);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAppInstalled", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start sends nothing more, since the flag is already set.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void fabSaiDaFrenteSoAoRolarNaVertical() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatingActionButton fab = main.findViewById(R.id.fab);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        ScrollAwareFABBehavior comportamento = (ScrollAwareFABBehavior) params.getBehavior();
        CoordinatorLayout pai = (CoordinatorLayout) fab.getParent();
        View lista = main.findViewById(R.id.recyclerViewTelaInicial);
        // The behavior only takes part in vertical nested scrolls.
        assertFalse(comportamento.onStartNestedScroll(pai, fab, lista, lista, ViewCompat.SCROLL_AXIS_HORIZONTAL));
        assertTrue(comportamento.onStartNestedScroll(pai, fab, lista, lista, ViewCompat.SCROLL_AXIS_VERTICAL));
        // A downward scroll (dy 30) slides the FAB down by its height plus its bottom margin. The
        // one-second idle lets the animation finish.
        comportamento.onNestedScroll(pai, fab, lista, 0, 30, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Height above zero makes sure the expected offset is more than just the margin.
        assertTrue(fab.getHeight() > 0);
        assertEquals(fab.getHeight() + params.bottomMargin, fab.getTranslationY(), 0.01);
        // Scrolling up (dy -30) brings the FAB back to no offset.
        comportamento.onNestedScroll(pai, fab, lista, 0, -30, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, fab.getTranslationY(), 0.01);
    }

    @Test
    public void setTintDrawablePintaComACor() {
        Drawable pintado = MainActivity.setTintDrawable(ContextCompat.getDrawable(app, R.drawable.ico), Color.RED);
        // The tint is a SRC_IN colour filter, compared by colour and mode with a new filter.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), pintado.getColorFilter());
    }
}
