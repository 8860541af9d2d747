/*
 * Wraps a writable SQLite database opened through BDSQLite and maps rows of the notas table to and
 * from Nota objects. Updates and deletes find a row by its _id column. buscarNota returns every
 * row with the newest id first, and it fills in each note's preview from the note text. The
 * connection is opened in the constructor and stays open until fechar closes it.
 */
package com.sydaro.trisna.blocodenotas.data.banco;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydaro.trisna.blocodenotas.entitis.Nota;

import java.util.ArrayList;
import java.util.List;

public class BD {
    private SQLiteDatabase bd;
    Context context;

    public BD(Context context) {
        this.bd = new BDSQLite(context).getWritableDatabase();
        this.context = context;
    }

    //salvando nota no banco
    public void inserirNota(Nota nota) {
        ContentValues content = new ContentValues();

        content.put("titulo", nota.getTitulo());
        content.put("nota", nota.getNota());
        content.put("data", String.valueOf(nota.getData()));

        // _id is left out, so SQLite assigns the next autoincrement key; the Nota passed in keeps
        // whatever id it had.
        bd.insert("notas", null, content);
    }

    //buscando notas salvas no banco
    public List<Nota> buscarNota() {
        List<Nota> listaNotas = new ArrayList<>();
        String colunas[] = new String[]{"_id", "titulo", "nota", "data"};

        // Sorting by _id DESC puts the most recently inserted notes first.
        Cursor cursor = bd.query("notas", colunas, null, null, null, null, "_id DESC");

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Nota nota = new Nota(0, 0, null, null, null);
                nota.setId(cursor.getInt(0));
                nota.setTitulo(cursor.getString(1));
                nota.setNota(cursor.getString(2));
                nota.setData(cursor.getString(3));

                // The preview is the first 25 characters: a 40-character note gives characters 0
                // through 24, and a 10-character note is used whole.
                if (nota.getNota().length() >= 25) {
                    nota.setPrevia(nota.getNota().substring(0, 25));
                } else {
                    nota.setPrevia(nota.getNota());
                }

                listaNotas.add(nota);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaNotas;
    }

    public void atualizarNota(Nota nota) {

        ContentValues content = new ContentValues();
        content.put("titulo", nota.getTitulo());
        content.put("nota", nota.getNota());
        content.put("data", nota.getData());

        // The row is matched by _id passed as a bound argument; if no row has that id, nothing
        // changes.
        bd.update("notas", content, "_id = ?", new String[]{nota.getId() + ""});
    }


    public void deletarNotaEsp(Nota nota) {
        bd.delete("notas", "_id= " + nota.getId(), null);
    }

    public void fechar() {
        bd.close();
    }

}
