/*
 * Splash screen activity that, on every resume, runs a background task comparing the app version
 * saved in shared preferences with the installed version. When the saved one is lower, it empties
 * the local database tables, refills them from JSON through JSONParser, names each etapa from its
 * localidades and then saves the current version; otherwise it only waits a fixed delay. A
 * full-screen progress dialog is shown before the task and dismissed after it. Buttons set a
 * locale and open EtapaSeleccion, or open external links from a menu layout that starts hidden.
 */
package com.lantevo;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lantevo.model.EtapaModel;
import com.lantevo.model.LocalidadModel;
import com.lantevo.utils.Constants;
import com.lantevo.utils.JSONParser;
import com.lantevo.utils.ShareObjectManager;
import com.lantevo.view.ProgressDialogFullScreen;

import java.util.ArrayList;

public class Splash extends AppCompatActivity {

    /**
     * Menu of external links, hidden by initActivity and toggled by openMenu and closeMenu.
     */
    private LinearLayout layoutMenu;
    /**
     * Created on the first call to mostrarDialogoCarga and reused on later resumes.
     */
    private ProgressDialogFullScreen progressDialog;


    /**
     * Reads and writes the saved app version used by isNewVersion and loadDataJson.
     */
    ShareObjectManager som;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // Hides the status bar so the splash fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        som = new ShareObjectManager(getApplicationContext());

        // Must follow setContentView, since it looks up layoutMenu in the inflated layout.
        initActivity();

    }
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including when the user comes back from EtapaSeleccion; once a
        // reload has saved the version, later runs only wait.
        new LoadTask().execute();
    }


    private class LoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {


            // Runs on a worker thread, keeping database and JSON work off the UI thread. Deleting
            // before loading stops the new rows from piling on top of the old ones.
            if (isNewVersion()){
                borrarDatos();
                loadDataJson();
            }else{
                try {
                    // Keeps the splash and dialog up for SPLASH_DELAY milliseconds when nothing
                    // needs reloading.
                    Thread.sleep(Constants.SPLASH_DELAY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * onPreExecute and onPostExecute run on the UI thread, around doInBackground.
         */
        @Override
        protected void onPreExecute() {
            mostrarDialogoCarga();
        }

        @Override
        protected void onPostExecute(Void result) {
            ocultarDialogoCarga();
        }


        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }


    private void initActivity(){
        getSupportActionBar().hide();
        layoutMenu = (LinearLayout)findViewById(R.id.layoutMenu);
        layoutMenu.setVisibility(View.GONE);

    }


    private void cerrarActivity(){


        // Starts EtapaSeleccion without finishing this activity, so returning to it resumes this
        // screen and runs LoadTask again.
        Intent i = new Intent (this,EtapaSeleccion.class);
        startActivity(i);

    }



    public void borrarDatos(){

        borrarEtapas();

        borrarLocalidades();

        borrarElementos();

        borrarClasificaciones();

        borrarEtapasLocalidades();


    }


    public void borrarEtapas(){
        ((AndroidApplication)getApplication()).getDB().removeAllEtapas();
    }


    public void borrarLocalidades(){
        ((AndroidApplication)getApplication()).getDB().removeAllLocalidades();
    }


    public void borrarElementos(){
        ((AndroidApplication)getApplication()).getDB().removeAllElementos();
    }


    public void borrarClasificaciones(){
        ((AndroidApplication)getApplication()).getDB().removeAllClasificaciones();
    }

    public void borrarEtapasLocalidades(){
        ((AndroidApplication)getApplication()).getDB().removeAllEtapasLocalidades();
    }



    public void goEnglish(View v){

        ((AndroidApplication)getApplication()).initLocale(Constants.LOCALE_EN);

        cerrarActivity();

    }

    public void goCastellano(View v){

        ((AndroidApplication)getApplication()).initLocale(Constants.LOCALE_ES);

        cerrarActivity();

    }



    public void openLinkCamino(View view){

        openLink("https://www.route-site.example");

    }


    public void openLinkMenu(View view){

        // The tapped view's tag must hold an integer, or Integer.valueOf throws
        // NumberFormatException. Tags 1 to 5 each open one link; any other number only closes the
        // menu.
        int indice = Integer.valueOf(view.getTag().toString());

        closeMenu(view);

        switch (indice){

            case 1:

                openLink("https://www.region-a.example/es");
                break;
            case 2:

                openLink("https://region-b.example");
                break;

            case 3:

                openLink("http://www.region-c.example");
                break;

            case 4:

                openLink("https://www.region-d.example");
                break;

            case 5:

                openLink("https://www.partner-group.example");
                break;

        }

    }




    public void openLink(String link){

        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(link));

        startActivity(browse);

    }



    public void closeMenu(View view){

        layoutMenu.setVisibility(View.GONE);

    }


    public void openMenu(View view){

        layoutMenu.setVisibility(View.VISIBLE);

    }





    public void loadDataJson(){



        // loadNombreEtapas reads etapas and their localidades back from the database, so it has to
        // come after the loads that fill those tables.
        loadEtapas();
        loadLocalidades();
        loadElementos();
        loadClasificaciones();
        loadEtapasLocalidades();
        loadNombreEtapas();

        // Saved last, so if any load throws first the version stays old and the next launch
        // repeats the full reload.
        som.SaveConfigInt(Constants.SHARED_APP_VERSION, AndroidApplication.getVersion(getApplicationContext()));


    }



    public void loadEtapas(){
        ((AndroidApplication)getApplication()).getDB().addEtapasFromArray(JSONParser.getEtapas(this));
    }


    public void loadLocalidades(){

        ((AndroidApplication)getApplication()).getDB().addLocalidadesFromArray(JSONParser.getLocalidades(this));

    }



    public void loadElementos(){

        ((AndroidApplication)getApplication()).getDB().addElementosFromArray(JSONParser.getElementos(this));

    }


    public void loadClasificaciones(){

        ((AndroidApplication)getApplication()).getDB().addElementosTipoFromArray(JSONParser.getClasificaciones(this));

    }



    public void loadEtapasLocalidades(){

        ((AndroidApplication)getApplication()).getDB().addEtapaLocalidadeFromArray(JSONParser.getEtapasLocalidades(this));

    }


    public void loadNombreEtapas(){

        ArrayList<EtapaModel> aEtapas = ((AndroidApplication)getApplication()).getDB().getEtapas();

        for (EtapaModel etapa : aEtapas) {

            ArrayList<LocalidadModel> aLocalidades = ((AndroidApplication)getApplication()).getDB().getLocalidades(etapa);

            if (!aLocalidades.isEmpty()){

                // Joins the first and last localidad: A, B, C gives "A - C"; a single localidad X
                // gives "X - X". Etapas without localidades keep their current name.
                etapa.setNombre(aLocalidades.get(0).getNombre() + " - " + aLocalidades.get(aLocalidades.size() -1).getNombre());

                ((AndroidApplication)getApplication()).getDB().updateNombreEtapa(etapa);

            }

        }


    }





    public boolean isNewVersion(){

        // Defaults to 0 when nothing is saved, so on a first install (0 against an installed
        // version of 3) the data is loaded.
        int version = som.LoadConfigInt(Constants.SHARED_APP_VERSION,0);

        if (version < AndroidApplication.getVersion(getApplicationContext())){
            return true;
        }else{
            return false;
        }


    }




    /**
     * Muestra el diálogo de carga de espera.
     */
    public void mostrarDialogoCarga() {

        if (progressDialog == null)
            progressDialog = new ProgressDialogFullScreen(this);

        // Skips show when the dialog is already visible; any exception from show is ignored and
        // loading carries on without it.
        try {
            if (!progressDialog.isShowing()) progressDialog.show();
        }catch (Exception e){

        }


    }


    /**
     * Oculta el diálogo de carga.
     */
    public void ocultarDialogoCarga() {

        if (progressDialog != null) progressDialog.dismiss();

    }





    /**
     * Empty body, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

}
