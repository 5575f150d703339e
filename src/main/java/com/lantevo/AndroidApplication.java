package com.lantevo;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lantevo.model.EtapaModel;
import com.lantevo.model.LocalidadModel;
import com.lantevo.utils.Constants;
import com.lantevo.utils.DBManager;
import com.lantevo.utils.ShareObjectManager;

import java.io.File;
import java.util.Locale;

public class AndroidApplication extends Application {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "AndroidApplication";

    private DBManager dbManager = null;

    /**
     * This is set in onCreate and is null before that.
     */
    ShareObjectManager som;

    //para guardar el contenido del menu
    int tagServicioRecurso = 0;

    //para guardar la etapa
    EtapaModel etapa = null;

    //para guardar la localidad
    LocalidadModel localidad = null;

    //locale actual
    String locale = "";

    @Override
    public void onCreate() {

        super.onCreate();

        // som has to exist before initLocale runs, because getLocale reads the saved language
        // through it. At each start the saved code, or "es" if none was saved, is applied again.
        som = new ShareObjectManager(getApplicationContext());
        initLocale(getLocale());
    }

    /**
     * The chosen tag, stage and locality are passed between activities through this object. They
     * live only in memory and start again as 0 or null in a new process.
     */
    public void setServicioRecurso(int tag) {
        this.tagServicioRecurso = tag;
    }

    public int getServicioRecurso() {
        return tagServicioRecurso;
    }

    public EtapaModel getEtapa() {
        return etapa;
    }

    public void setEtapa(EtapaModel objeto) {
        this.etapa = objeto;
    }

    public LocalidadModel getLocalidad() {
        return localidad;
    }

    public void setLocalidad(LocalidadModel objeto) {
        this.localidad = objeto;
    }

    /**
     * Inicializa los objetos singleton
     */
    protected void initSingletons() {

        dbManager = new DBManager(getApplicationContext());
    }

    /**
     * Devuelve el gestion de la BBDD
     */
    public DBManager getDB() {

        // The database manager is built on the first call to getDB, not in onCreate.
        if (dbManager == null) {
            initSingletons();
        }

        return dbManager;
    }


    /**
     * Obtiene el codigo de la version de la aplicacion, o -1 si no se encuentra
     */
    public static int getVersion(Context context) {
        int version = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e(context.getClass().getSimpleName(), "Name not found", e1);
            // A package name that cannot be resolved returns -1, as the doc comment states.
            version = -1;
        }
        return version;
    }

    /**
     * Obtiene el nombre de la version de la aplicacion
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            // If the lookup fails, the empty string is returned.
            Log.e(context.getClass().getSimpleName(), "Name not found", e1);
        }
        return version;
    }

    /**
     * Verifica si esta conectado a Internet
     */
    public static boolean verificaConexion(Context ctx) {
        boolean bConectado = false;
        ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No solo wifi, también GPRS
        NetworkInfo[] redes = connec.getAllNetworkInfo();
        for (int i = 0; i < redes.length; i++) {
            // Si alguna red tiene conexión, ponemos a true
            if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
                bConectado = true;
            }
        }
        return bConectado;
    }

    /**
     * Verifica si hay tarjeta SD
     */
    public static boolean isSDCardAvailable(Context ctx) {
        File[] dirs = ContextCompat.getExternalFilesDirs(ctx, null);
        // Index 0 is the primary external storage and index 1 the first secondary volume. A volume
        // that is not mounted gives a null entry, so both must be present to return true.
        return dirs.length > 1 && (dirs[0] != null && dirs[1] != null);
    }

    /**
     * Metodo donde se setea el locale al idioma especificado
     */
    public void initLocale(String lang) {

        locale = lang;

        final Resources resources = getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        final Configuration conf = resources.getConfiguration();
        // This changes the Configuration held by Resources and writes it back, so later resource
        // lookups use the new language. The code is also saved, so getLocale returns it after a
        // restart.
        conf.locale = new Locale(lang);
        getResources().updateConfiguration(conf, dm);

        som.SaveConfigString(Constants.SHARED_APP_LOCALE, lang);
    }

    /**
     * Metodo donde se obtiene el locale
     */
    public String getLocale() {

        return som.LoadConfigString(Constants.SHARED_APP_LOCALE, Constants.LOCALE_ES);
    }

    /**
     * Indica si el idioma actual es el ingles
     */
    public boolean isEnglish() {

        // The saved code is compared exactly, so only "en" counts as English.
        return getLocale().equals(Constants.LOCALE_EN);
    }

}
