/*
 * Splash screen that opens MainActivity once, either when an interstitial ad has loaded or when a
 * timer runs out, whichever comes first. One main-thread Handler schedules every step, and three
 * Boolean flags shared by those callbacks record what has already happened. A one-second mark
 * decides how long a loaded ad waits before it is shown. A four-second timeout opens the main
 * screen if no ad appeared, and a fixed three-second timer is used when there is no network or
 * EM_DEV is null. onDestroy clears the Handler so that no step fires after the splash is gone.
 */
package com.sydaro.trisna.blocodenotas.views;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sydaro.trisna.blocodenotas.R;
import com.sydaro.trisna.blocodenotas.constants.Constants;

public class SplashSceenActivity extends AppCompatActivity {

    //classe para armazenar a requisição de anúncio e as constantes
    private static class ViewHolder {
        AdRequest adRequest;
        private Constants constants;
    }

    private ViewHolder mViewHolder = new ViewHolder();

    private InterstitialAd mInterstitialAd;
    /**
     * Built when the activity is constructed on the main thread, so every Runnable posted here
     * runs on the main thread and the flags below need no locking.
     */
    private final Handler handler = new Handler();
    /**
     * test_load_ads is set by whichever path opens the main screen through the ad or the fixed
     * timer. test_load_timeout is set by the four-second timeout, and each path checks the other's
     * flag before acting.
     */
    Boolean test_load_ads = false, test_load_timeout = false, test_1_segundo_time = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_sceen);

        this.mViewHolder.constants = new Constants();

        this.mViewHolder.adRequest = new AdRequest.Builder().build();

        //marca que já se passou 1 segundo desde a abertura
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                test_1_segundo_time = true;
            }
        }, 1000);

        // When EM_DEV is null no ad is created, and the check further down falls through to the
        // fixed three-second timer.
        if (this.mViewHolder.constants.EM_DEV != null) {
            // The two branches differ only in the ad unit: false selects production and true
            // selects development.
            if (!this.mViewHolder.constants.EM_DEV) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(this.mViewHolder.constants.ID_AD_INTERTICIAL_SPLASH_PRODUCAO);
                mInterstitialAd.loadAd(this.mViewHolder.adRequest);
            } else if (this.mViewHolder.constants.EM_DEV) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(this.mViewHolder.constants.ID_AD_INTERTICIAL_SPLASH_DEV);
                mInterstitialAd.loadAd(this.mViewHolder.adRequest);
            }

            //se o anuncio foi carregado
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    int delayMillis;
                    // An ad loaded at 0.6 s waits 2 s and opens the main screen at 2.6 s, while
                    // one loaded at 1.5 s waits 0.5 s and opens it at 2.0 s.
                    if (test_1_segundo_time) {
                        delayMillis = 500;
                    } else {
                        delayMillis = 2000;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skip if the 4 s timeout already opened the main screen, or the splash
                            // was left before the ad loaded. For example, an ad loaded at 3.7 s runs
                            // this at 4.2 s and does nothing.
                            if (!test_load_timeout && !isDestroyed()) {
                                test_load_ads = true;
                                Intent abrirMainActivity = new Intent(getApplicationContext(), MainActivity.class);
                                // MainActivity starts before the ad is shown so that it sits under
                                // the ad, and finish removes the splash from the back stack.
                                startActivity(abrirMainActivity);
                                mInterstitialAd.show();
                                finish();
                            }
                        }
                    }, delayMillis);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        }


        // The timeout only runs when an ad could be loading: for example, with no ad shown by 4 s,
        // it opens the main screen without an ad.
        if (isNetworkAvailable(getApplicationContext()) && this.mViewHolder.constants.EM_DEV != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //teste para confirmar se os anuncios nao foram carregados no tempo previsto
                    if (!test_load_ads) {
                        test_load_timeout = true;
                        Intent abrirMainActivity = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(abrirMainActivity);

                        finish();
                    }
                }
            }, 4000);
        } else {
            //sem rede ou sem configuração de anúncios
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    test_load_ads = true;
                    Intent abrirMainActivity = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(abrirMainActivity);
                    finish();
                }
            }, 3000);
        }
    }


    @Override
    protected void onDestroy() {
        // Leaving or recreating the splash drops its pending timers, so the main screen opens once.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // função para saber se a rede está disponivel
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                NetworkInfo.State networkState = networkInfo.getState();
                return (networkState == NetworkInfo.State.CONNECTED);
            }
        }
        return false;
    }
}
