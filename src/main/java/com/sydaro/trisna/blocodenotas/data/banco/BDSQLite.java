/*
 * Defines the SQLite database blocodenotas at version 1 and creates its notas table, with an
 * autoincrement _id and title, text and date columns that may not be null. BD gets its connection
 * from this helper.
 */
package com.sydaro.trisna.blocodenotas.data.banco;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BDSQLite extends SQLiteOpenHelper {

    private static final String NOME_BD = "blocodenotas";
    private static final int VERSAO_BD = 1;

    public BDSQLite(Context context) {
        super(context, NOME_BD, null, VERSAO_BD);
    }

    @Override
    public void onCreate(SQLiteDatabase bd) {
        String notas = "CREATE TABLE notas(_id integer primary key autoincrement, titulo TEXT NOT NULL, nota TEXT NOT NULL, data TEXT NOT NULL);";
        bd.execSQL(notas);
    }

    @Override
    public void onUpgrade(SQLiteDatabase bd, int oldversion, int newVersion) {
        onCreate(bd);
    }
}
