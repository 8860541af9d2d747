/*
 * Shows the settings screen under its toolbar and, on each creation, writes fixed values into the
 * private "setings" preferences file: exibirPrevia and ordemDecrecente set to true and idName set
 * to 12.
 */
package com.sydaro.trisna.blocodenotas.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sydaro.trisna.blocodenotas.R;

public class Setings extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setings);


        Toolbar toolbar = findViewById(R.id.toolbar_setings);
        setSupportActionBar(toolbar);

        toolbar.setTitle(R.string.configuracoes);


        // MODE_PRIVATE keeps this preferences file readable only by this app, and the same name
        // must be used wherever these settings are read.
        SharedPreferences setings = getSharedPreferences("setings", MODE_PRIVATE);
        SharedPreferences.Editor editor = setings.edit();
        editor.putBoolean("exibirPrevia", true);
        editor.putBoolean("ordemDecrecente",true);
        editor.putInt("idName",12);
        // apply stores the values in memory at once and writes them to disk in the background, so
        // onCreate does not wait on the file.
        editor.apply();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
