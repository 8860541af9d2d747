/*
 * Screen for writing a new note or editing one passed in through intent extras, with a banner ad
 * and an interstitial ad. When it opens with extras (titulo, nota, id), the fields are filled in
 * and the note counts as existing, so saving updates that row instead of inserting a new one. The
 * save menu item runs validarNota, which requires both fields before salvarNota writes through BD
 * with today's date. Leaving by save, by back or by the toolbar arrow goes through
 * limiteIntertificial, which shows the interstitial only while a counter kept in SharedPreferences
 * is below QTD_ANUNCIOS_INTERTITIAL.
 */
package com.sydaro.trisna.blocodenotas.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.textfield.TextInputLayout;
import com.sydaro.trisna.blocodenotas.R;
import com.sydaro.trisna.blocodenotas.constants.Constants;
import com.sydaro.trisna.blocodenotas.data.banco.BD;
import com.sydaro.trisna.blocodenotas.entitis.Nota;
import com.sydaro.trisna.blocodenotas.intro_slide.PrefManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AddNotaActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Cap on the interstitial counter stored in the introSlid preferences; the counter is reset
     * only on a later day once it has reached this value.
     */
    private int QTD_ANUNCIOS_INTERTITIAL = 10;

    /**
     * Null for a new note. It is set in onCreate when extras are present, and salvarNota then
     * updates the row with its id.
     */
    Nota notaExistente = null;
    /**
     * Today's date as dd/MM/yyyy. It is shown on screen and stored with the saved note, and
     * limiteIntertificial refreshes it.
     */
    String currentDate;

    private AdView mAdView;

    SharedPreferences.Editor editor;

    public static class ViewHolder {
        private Toolbar myToolbar;
        private EditText editTitulo, editNota;
        private TextInputLayout layoutTitulo, layoutNota;
        private TextView tvDataAddNota;
    }

    ViewHolder viewHolder = new ViewHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nota);

        Constants constants = new Constants();

        //iniciando anuncio
        mAdView =  findViewById(R.id.adView_main);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(constants.ID_AD_INTERTICIAL_ADD_NOTA_PRODUCAO);

        AdRequest adRequestIntertitical = new AdRequest.Builder().build();
        // The interstitial is requested at start so it can finish loading by the time the user
        // leaves; isLoaded is checked before it is shown.
        mInterstitialAd.loadAd(adRequestIntertitical);

        //toolbar
        viewHolder.myToolbar = findViewById(R.id.toolbar_add_nota);

        //elementos

        viewHolder.editTitulo = findViewById(R.id.editTituloAddNota);
        viewHolder.editNota = findViewById(R.id.editNotaAddNota);
        viewHolder.layoutTitulo = findViewById(R.id.layoutTitulo);
        viewHolder.layoutNota = findViewById(R.id.layoutNota);
        viewHolder.tvDataAddNota = findViewById(R.id.dtvDataAddNota);

        //receber nota clicada
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notaExistente = new Nota(0, 0, null, null, null);
            notaExistente.setTitulo(bundle.getString("titulo"));
            notaExistente.setNota(bundle.getString("nota"));
            // The id arrives as a string, because MainActivity puts it as id+"", and is parsed
            // back here; a missing or non-numeric id throws NumberFormatException.
            notaExistente.setId(Integer.parseInt(bundle.getString("id")));

            viewHolder.editTitulo.setText(notaExistente.getTitulo());
            viewHolder.editNota.setText(notaExistente.getNota());

        }

        //data
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        currentDate = df.format(System.currentTimeMillis());
        viewHolder.tvDataAddNota.setText(currentDate);

        setSupportActionBar(viewHolder.myToolbar);
        viewHolder.myToolbar.setTitleTextColor(Color.WHITE);
        viewHolder.myToolbar.setNavigationIcon(R.drawable.undo);

        // Back arrow: runs the ad limiter only when an interstitial is ready, then closes the
        // screen without saving.
        viewHolder.myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    limiteIntertificial();
                }
                finish();
            }
        });

        viewHolder.editTitulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.layoutTitulo.setErrorEnabled(false);
            }
        });

        viewHolder.layoutTitulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.editTitulo.requestFocus();
            }
        });
    }

    //menu action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_nota, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.salvar_add_nota_menu:
                validarNota();
                return true;

            case R.id.share:
                startActivity(compartilhar());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //validar condição da nota
    public void validarNota() {

        // Each field is checked on its own so that each can show its own error, and saving happens
        // only when both are non-empty. Only an empty string fails the check; text made of spaces
        // passes.
        boolean temTitulo = false, temNota = false;

        //verificando se possui o titulo
        if (viewHolder.editTitulo.getText().toString().isEmpty()) {
            viewHolder.layoutTitulo.setErrorEnabled(false);
            viewHolder.layoutTitulo.setError("O campo titulo não pode estár vazio");
            viewHolder.editTitulo.setBackgroundColor(Color.WHITE);
            viewHolder.editTitulo.requestFocus();
            temTitulo = false;
        } else {
            viewHolder.layoutTitulo.setErrorEnabled(false);
            temTitulo = true;
        }

        //verificando se possui a nota
        if (viewHolder.editNota.getText().toString().isEmpty()) {
            viewHolder.layoutNota.setErrorEnabled(true);
            viewHolder.layoutNota.setError("O campo de anotação não pode estár vazio");
            temNota = false;
        } else {
            viewHolder.layoutNota.setErrorEnabled(false);
            temNota = true;
        }

        //se possuir nota e titulo, o processo de salvar a nota é executado
        if (temTitulo && temNota) {
            Nota nota = new Nota(0, 0, null, null, null);
            nota.setTitulo(viewHolder.editTitulo.getText().toString());
            nota.setNota(viewHolder.editNota.getText().toString());
            nota.setData(currentDate);

            salvarNota(nota);
        }
    }

    //salvar a nota com seu titulo
    public void salvarNota(Nota nota) {

        // Each save opens its own BD connection and closes it with fechar right after the write.
        BD banco = new BD(AddNotaActivity.this);

        // Whether the screen was opened on an existing note decides between insert and update.
        if (notaExistente == null) {
            banco.inserirNota(nota);
            Toast.makeText(AddNotaActivity.this, "Anotação adcionada com sucesso", Toast.LENGTH_SHORT).show();

        } else {
            // The Nota built in validarNota has id 0, so the existing id is copied in for the
            // update to match on _id.
            nota.setId(notaExistente.getId());
            banco.atualizarNota(nota);
            Toast.makeText(AddNotaActivity.this, "Anotação atualizada com sucesso", Toast.LENGTH_SHORT).show();

        }
        banco.fechar();


        limiteIntertificial();
        finish();
    }

    //enviar para compartilhar com outros aplicativos
    public Intent compartilhar() {

        Intent it = new Intent(Intent.ACTION_SEND);
        it.setAction(Intent.ACTION_SEND);
        // Shares only the note text, plus a trailing newline; the title is not included.
        it.putExtra(Intent.EXTRA_TEXT, viewHolder.editNota.getText() + "\n");
        it.setType("text/plain");
        return it;
    }

    /**
     * Counts interstitials in the introSlid preferences. If the stored date differs from today and
     * the counter has reached the cap, the date is set to today and the counter is reset to 0.
     * Then, if the counter is below the cap and an ad is loaded, the counter goes up by one and
     * the ad is shown. Example with a cap of 10: a counter of 10 stored under an earlier date
     * resets to 0 and then becomes 1; a counter of 10 stored under today's date shows nothing.
     */
    void limiteIntertificial() {

        SharedPreferences prefs = getSharedPreferences("introSlid", MODE_PRIVATE);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        currentDate = df.format(System.currentTimeMillis());

        editor = prefs.edit();

        if (!prefs.getString("data", "").equals(currentDate)) {
            if (prefs.getInt("contAddNotaIntertificial", 0) == QTD_ANUNCIOS_INTERTITIAL) {
                editor = prefs.edit();
                editor.putString("data", currentDate);
                editor.putInt("contAddNotaIntertificial", 0);
                Log.v("contDate", currentDate + " " + !prefs.getString("data", "").equals(currentDate));
                editor.commit();
            }
        }

        if (prefs.getInt("contAddNotaIntertificial", 0) < QTD_ANUNCIOS_INTERTITIAL) {

            if (mInterstitialAd.isLoaded()) {
                int cont = prefs.getInt("contAddNotaIntertificial", 0);
                cont += 1;
                new PrefManager(getApplicationContext()).setFirstTimeLaunch(false);
                finish();
                // The raised count is staged on the editor and saved by the commit below.
                editor.putInt("contAddNotaIntertificial", cont);
                Log.v("contIntertificial", prefs.getInt("contAddNotaIntertificial", 0) + "");
                mInterstitialAd.show();
            }
            editor.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press also goes through the limiter before the default back handling closes the
        // screen.
        limiteIntertificial();
        super.onBackPressed();
    }
}
