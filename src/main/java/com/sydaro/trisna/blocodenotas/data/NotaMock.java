/*
 * Keeps an in-memory list of notes loaded through BD, reloading it from the database each time the
 * full list is requested. getNota reads whichever list was loaded last, at construction or by the
 * latest getListNotas call.
 */
package com.sydaro.trisna.blocodenotas.data;

import android.content.Context;

import com.sydaro.trisna.blocodenotas.data.banco.BD;
import com.sydaro.trisna.blocodenotas.entitis.Nota;

import java.util.ArrayList;
import java.util.List;

public class NotaMock {

    Context context;
    List<Nota> listNotas = new ArrayList<>();
    BD banco;

    public NotaMock(Context context) {
        this.context = context;
        banco = new BD(context);
        listNotas = banco.buscarNota();
    }

    void dadosDeTeste(){
        for (int i = 0; i < 10; i++) {
            Nota nota = new Nota(i, 0, "titulo aqui " + i, "previa aqui do texto aqui" + i, "00/00/0000");

            nota.setNota("texto de texte aqui");

            listNotas.add(nota);
        }
    }

    public List<Nota> getListNotas() {
        listNotas = banco.buscarNota();
        return listNotas;
    }

    /**
     * Indexes the list cached by the last load, not the database; a position outside 0..size-1
     * throws IndexOutOfBoundsException.
     */
    public Nota getNota(int posicao) {
        return listNotas.get(posicao);
    }
}
