/*
 * Calls BD directly on Robolectric's application, which is fresh for each test, so each test
 * starts with no notes.
 */
package com.sydaro.trisna.blocodenotas.data.banco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sydaro.trisna.blocodenotas.entitis.Nota;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDTest {

    private final BD bd = new BD(RuntimeEnvironment.getApplication());

    private void inserir(String texto) {
        // Id 0 and a null preview; the preview read back is filled from the text.
        Nota nota = new Nota(0, 0, "titulo " + texto, null, "01/01/2020");
        nota.setNota(texto);
        bd.inserirNota(nota);
    }

    @Test
    public void previaDeExatos25Caracteres() {
        assertTrue(bd.buscarNota().isEmpty());
        inserir("1234567890123456789012345");
        // Text of exactly 25 characters comes back whole; longer text is cut to 25 in the list.
        assertEquals("1234567890123456789012345", bd.buscarNota().get(0).getPrevia());
    }

    @Test
    public void atualizarEExcluirSoTocamAquelaLinha() {
        inserir("a");
        inserir("b");
        inserir("c");
        // Notes come back newest first. After a, b, c the list is c, b, a, so index 1 is b and
        // index 0 is c.
        List<Nota> notas = bd.buscarNota();
        Nota b = notas.get(1);
        b.setNota("b2");
        bd.atualizarNota(b);
        // Removes c. What is left is still newest first: b2, then a.
        bd.deletarNotaEsp(notas.get(0));
        notas = bd.buscarNota();
        assertEquals(2, notas.size());
        assertEquals("b2", notas.get(0).getNota());
        assertEquals("a", notas.get(1).getNota());
    }
}
