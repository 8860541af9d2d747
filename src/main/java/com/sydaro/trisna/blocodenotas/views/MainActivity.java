/*
 * Home screen that lists saved notes with the newest first, with a banner ad, a button to add a
 * note and a home-screen shortcut request made once. listNotas is the list the adapter shows; mock
 * refills it from NotaMock, which reads the database, when the screen is created and on every
 * onRestart, so changes made in AddNotaActivity appear on return. Tapping a row opens
 * AddNotaActivity with that note in the extras for editing. Deleting takes two presses on the
 * row's button, tracked by the note's click counter.
 */
package com.sydaro.trisna.blocodenotas.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydaro.trisna.blocodenotas.R;
import com.sydaro.trisna.blocodenotas.adapter.NotaListAdapter;
import com.sydaro.trisna.blocodenotas.constants.Constants;
import com.sydaro.trisna.blocodenotas.data.NotaMock;
import com.sydaro.trisna.blocodenotas.data.banco.BD;
import com.sydaro.trisna.blocodenotas.entitis.Nota;
import com.sydaro.trisna.blocodenotas.listener.OnListClickInteractionlistener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    NotaListAdapter notaListAdapter;

    Context context;
    NotaMock notaMock;

    /**
     * The adapter's data. It is changed in place by mock and by deletions, and each change is
     * followed by notifyDataSetChanged.
     */
    List<Nota> listNotas;

    SharedPreferences.Editor editor;

    private AdView mAdView;

    public static class ViewHolder {
        Toolbar myToolbar;
        Constants constants;
        private RecyclerView recyclerView;
        private FloatingActionButton fabButton;
    }

    ViewHolder viewHolder = new ViewHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewHolder.constants = new Constants();

        SharedPreferences prefs = getSharedPreferences("introSlid", MODE_PRIVATE);
        prefs.getString("primeiraVez", "").equals("");

        //iniciando anuncio
        mAdView = findViewById(R.id.adView_main);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Sends the shortcut request only while a preference flag is unset, so it happens once per
        // install.
        installShortCut();

        viewHolder.recyclerView = findViewById(R.id.recyclerViewTelaInicial);

        viewHolder.myToolbar = findViewById(R.id.toolbar_main);

        viewHolder.fabButton = findViewById(R.id.fab);

        setSupportActionBar(viewHolder.myToolbar);
        viewHolder.myToolbar.setTitleTextColor(Color.WHITE);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        listNotas = new ArrayList<>();
        notaMock = new NotaMock(this);
        context = MainActivity.this;

        mock();

        // Stays open for the life of the activity and is used by the delete callback below.
        final BD banco = new BD(MainActivity.this);

        OnListClickInteractionlistener listener = new OnListClickInteractionlistener() {
            @Override
            public void onClick(Nota nota) {

                Bundle bundle = new Bundle();
                bundle.putString("titulo", nota.getTitulo());
                bundle.putString("nota", nota.getNota());
                bundle.putString("data", nota.getData());
                // The id is sent as a string; AddNotaActivity parses it back with
                // Integer.parseInt.
                bundle.putString("id", nota.getId()+"");

                Intent intent = new Intent(context, AddNotaActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onClickDeletarItem(Nota nota) {

                // The first press sets the counter to 1 and shows a warning; a second press on the
                // same Nota object removes it from the shown list and deletes its row. The counter
                // is kept only on the in-memory object, not in the database.
                if (nota.getContBtn() > 0) {
                    notaMock.getListNotas().remove(nota);
                    listNotas.remove(nota);
                    banco.deletarNotaEsp(nota);
                    Toast.makeText(context, R.string.avisoDeExclusaoDeNota, Toast.LENGTH_SHORT).show();

                } else {
                    nota.setContBtn(1);
                    Toast.makeText(context, R.string.avisoDeClickDuploParaExclusao, Toast.LENGTH_SHORT).show();
                }
                // Redraws every row, so the pressed note's button turns red after the first press
                // and the row disappears after the second.
                notaListAdapter.notifyDataSetChanged();
            }
        };

        notaListAdapter = new NotaListAdapter(listNotas, listener, getApplicationContext());

        viewHolder.recyclerView.setAdapter(notaListAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        viewHolder.recyclerView.setLayoutManager(layoutManager);

        //Salvar nota
        viewHolder.fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AddNotaActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Clears and refills the same list object instead of assigning a new one, so the list object
     * passed to NotaListAdapter is the one that changes.
     */
    public void mock() {
        listNotas.clear();
        listNotas.addAll(notaMock.getListNotas());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads on return from another screen, for example after a save in AddNotaActivity, so
        // new or edited notes appear at the top.
        mock();
        notaListAdapter.notifyDataSetChanged();
    }

    //menu action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.drawable.ic_sync_black_24dp);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create_new:
                startActivity(new Intent(this, Setings.class));
                return true;
            case R.id.aaaa:
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Tints in two steps: first a SRC_IN color filter on the given drawable, then a tint on a
     * wrapped, mutated copy. Callers must use the returned drawable, which may be a different
     * object from the one passed in.
     */
    public static Drawable setTintDrawable(Drawable drawable, @ColorInt int colorFilter) {
        drawable.clearColorFilter();
        drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
        drawable.invalidateSelf();

        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, colorFilter);
        return drawable;
    }

    /**
     * Reads isAppInstalled from the default preferences. When it is false, broadcasts the launcher
     * INSTALL_SHORTCUT action with an intent that opens MainActivity, the app name and the ico
     * icon, then stores true so later launches skip this. Whether a shortcut appears depends on
     * the launcher handling that broadcast.
     */
    public void installShortCut() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        boolean isAppInstalled = prefs.getBoolean("isAppInstalled",false);


        if (!isAppInstalled) {
            Intent shortcutIntent = new Intent(getApplicationContext(), MainActivity.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            Intent addIntent = new Intent();
            addIntent
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                            R.drawable.ico));
            addIntent
                    .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(addIntent);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.commit();
        }
    }
}
