/*
 * Drives the screen for one selected stage by filling a menu slot and a content slot with
 * fragments; the fragments call back through the listener interfaces, and each callback picks
 * which menu and content to swap in next. The selected stage, locality and service-or-resource tag
 * are kept in AndroidApplication, so this activity and the fragments share them across swaps,
 * while ultimoContenidoCargado records the current content so onMenuBack can choose where to
 * return. The guided map and the map download are each gated behind a runtime permission, and a
 * grant arriving in onRequestPermissionsResult re-enters the same entry method. The download runs
 * in DescargaTask off the main thread, while existeZip checks for a zip named after the stage
 * title under an osmdroid folder; that check decides whether the guided map may open and whether
 * the download entry offers download or deletion.
 */
package com.lantevo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.lantevo.fragments.DetalleEtapaFragment;
import com.lantevo.fragments.FichaTecnicaFragment;
import com.lantevo.fragments.ListadoLocalidadesFragment;
import com.lantevo.fragments.ListadoServiciosRecursosFragment;
import com.lantevo.fragments.LocalidadMenuServiciosRecursosFragment;
import com.lantevo.fragments.MenuNivel1Fragment;
import com.lantevo.fragments.MenuNivel2Fragment;
import com.lantevo.interfaces.OnFragmentDetalleEtapaListener;
import com.lantevo.interfaces.OnFragmentListadoLocalidadesListener;
import com.lantevo.interfaces.OnFragmentLocalidadMenuServiciosRecursosListener;
import com.lantevo.interfaces.OnFragmentMenuListener;
import com.lantevo.model.EtapaModel;
import com.lantevo.model.LocalidadModel;
import com.lantevo.utils.Constants;
import com.lantevo.utils.Utils;
import com.lantevo.view.ProgressDialogFullScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Implements the four fragment listener interfaces so the fragments in frgMenu and frgContenedor
 * can drive navigation without referring to each other; the navigation callbacks swap screens
 * through pairs of cargarMenu and cargarContenedor calls.
 */
public class EtapaDetalle extends AppCompatActivity implements OnFragmentMenuListener, OnFragmentDetalleEtapaListener, OnFragmentListadoLocalidadesListener, OnFragmentLocalidadMenuServiciosRecursosListener {

    /**
     * Fetched again on each comprobarLocalizacion call and used there only to ask whether the GPS
     * provider is enabled.
     */
    private LocationManager locationManager;
    /**
     * Created lazily by mostrarDialogoCarga and then reused, so repeated downloads show the same
     * dialog instance; it stays null until the first download starts.
     */
    private ProgressDialogFullScreen progressDialog;

    //para saber el menu cargado
    int ultimoContenidoCargado = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActivity, because its fragment transactions target the
        // frgMenu and frgContenedor containers defined in it.
        setContentView(R.layout.activity_etapa_detalle);
        initActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Read once from AndroidApplication in initActivity; the zip path, the download URL and the
     * download value in the dialog all come from it, so it must be non-null before any zip or
     * download method runs. A later setEtapa on the application does not change this field.
     */
    EtapaModel etapaSelected = null;

    /*
    Método que gestiona algunos pasos iniciales
     */
    private void initActivity() {
        // Quita la barra superior
        getSupportActionBar().hide();

        //cogemos la etapa seleccionada
        etapaSelected = ((AndroidApplication) getApplication()).getEtapa();

        //cargamos el menu de la etapa por defecto
        cargarMenu(Constants.FRAGMENT_MENU_NIVEL_1);

        //cargamos el detalle de la etapa por defecto
        cargarContenedor(Constants.FRAGMENT_CONTENEDOR_DETALLE_ETAPA);
    }

    /**
     * Replaces whatever sits in frgMenu with a fresh level-1 or level-2 menu instance. An unknown
     * tipoMenu matches no case, so an empty transaction is committed and the menu stays as it was.
     * commit only schedules the change; it takes effect when the main thread next runs pending
     * transactions.
     */
    private void cargarMenu(final int tipoMenu) {
        //actualiza el fragment menu
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (tipoMenu) {
            case Constants.FRAGMENT_MENU_NIVEL_1:
                MenuNivel1Fragment menuNivel1 = new MenuNivel1Fragment();
                ft.replace(R.id.frgMenu, menuNivel1);
                break;
            case Constants.FRAGMENT_MENU_NIVEL_2:
                MenuNivel2Fragment menuNivel2 = new MenuNivel2Fragment();
                ft.replace(R.id.frgMenu, menuNivel2);
                break;
        }
        ft.commit();
    }

    /**
     * Stores tipoContenedor before swapping, so onMenuBack always sees the last request; if the
     * value matches no case, an empty transaction commits, the old content stays visible and
     * ultimoContenidoCargado holds the new value.
     */
    private void cargarContenedor(final int tipoContenedor) {

       //guardamos el último contenido cargado para saber navegar hacia atrás
        ultimoContenidoCargado = tipoContenedor;

        //actualiza el fragment contenedor según el tipo
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each case builds a new fragment instance, so coming back to a screen rebuilds it from
        // scratch instead of reusing its earlier state.
        switch (tipoContenedor) {
            case Constants.FRAGMENT_CONTENEDOR_DETALLE_ETAPA:
                DetalleEtapaFragment detalleEtapa = new DetalleEtapaFragment();
                ft.replace(R.id.frgContenedor, detalleEtapa);
                break;
            case Constants.FRAGMENT_CONTENEDOR_FICHA_TECNICA:
                FichaTecnicaFragment fichaTecnica = new FichaTecnicaFragment();
                ft.replace(R.id.frgContenedor, fichaTecnica);
                break;
            case Constants.FRAGMENT_CONTENEDOR_LOCALIDADES:
                ListadoLocalidadesFragment listadoLocalidades = new ListadoLocalidadesFragment();
                ft.replace(R.id.frgContenedor, listadoLocalidades);
                break;
            case Constants.FRAGMENT_CONTENEDOR_DETALLE_LOCALIDAD:
                LocalidadMenuServiciosRecursosFragment localidadMenuServiciosRecursos = new LocalidadMenuServiciosRecursosFragment();
                ft.replace(R.id.frgContenedor, localidadMenuServiciosRecursos);
                break;
            case Constants.FRAGMENT_CONTENEDOR_SERVICIOS_RECURSOS:
                ListadoServiciosRecursosFragment listadoServiciosRecursos = new ListadoServiciosRecursosFragment();
                ft.replace(R.id.frgContenedor, listadoServiciosRecursos);
                break;
        }
        ft.commit();
    }

    /*
   Método para cerrar la Activity
    */
    private void cerrarActivity() {
        finish();
    }

    /**
     * Left empty so the system back key does nothing; backward navigation happens only through the
     * onMenuBack callback.
     */
    @Override
    public void onBackPressed() {
        //no podemos volver cara atras
    }

    /**
     * Maps the current content to its parent: stage detail starts EtapaSeleccion and finishes, the
     * technical sheet and the locality list return to stage detail with the level-1 menu, a
     * locality's detail goes back to the locality list, and the services list rebuilds the
     * locality detail. A value matching no case does nothing.
     */
    @Override
    public void onMenuBack() {

        //navegamos hacia atrás en funcion de la posicion
        switch (ultimoContenidoCargado) {
            case Constants.FRAGMENT_CONTENEDOR_DETALLE_ETAPA:
                onMenuMain();
                break;
            case Constants.FRAGMENT_CONTENEDOR_FICHA_TECNICA:
                cargarMenu(Constants.FRAGMENT_MENU_NIVEL_1);
                cargarContenedor(Constants.FRAGMENT_CONTENEDOR_DETALLE_ETAPA);
                break;
            case Constants.FRAGMENT_CONTENEDOR_LOCALIDADES:
                cargarMenu(Constants.FRAGMENT_MENU_NIVEL_1);
                cargarContenedor(Constants.FRAGMENT_CONTENEDOR_DETALLE_ETAPA);
                break;
            case Constants.FRAGMENT_CONTENEDOR_DETALLE_LOCALIDAD:
                // This path uses the 100 ms delayed swap, so for that interval
                // ultimoContenidoCargado still reads FRAGMENT_CONTENEDOR_DETALLE_LOCALIDAD.
                onMenuEtapaLocalidades();
                break;
            case Constants.FRAGMENT_CONTENEDOR_SERVICIOS_RECURSOS:
                // Re-reads the locality stored when it was first selected; onLocalidadSelected
                // stores it again and swaps back to the locality detail with the level-2 menu.
                LocalidadModel localidad = ((AndroidApplication) getApplication()).getLocalidad();
                onLocalidadSelected(localidad);
                break;
        }
    }

    /**
     * Starts EtapaSeleccion before finishing, so this screen is replaced by it rather than only
     * removed from the stack.
     */
    @Override
    public void onMenuMain() {
        //volvemos a mostrar el main
        startActivity(new Intent(this, EtapaSeleccion.class));

        //finalizamos el menu de etapa
        finish();
    }

    @Override
    public void onMenuEtapa() {
        cargarMenu(Constants.FRAGMENT_MENU_NIVEL_1);
        cargarContenedor(Constants.FRAGMENT_CONTENEDOR_DETALLE_ETAPA);
    }

    /**
     * The tag is stored in AndroidApplication before the fragments are replaced, so it is already
     * in place when the new services list fragment is created.
     */
    @Override
    public void onServicioRecursoSelected(int tag) {
        //guardamos el servicio o recurso seleccionado
        ((AndroidApplication) getApplication()).setServicioRecurso(tag);

        cargarMenu(Constants.FRAGMENT_MENU_NIVEL_2);
        cargarContenedor(Constants.FRAGMENT_CONTENEDOR_SERVICIOS_RECURSOS);
    }

    /**
     * Storing the locality here is what lets onMenuBack rebuild this screen later from the
     * services list without the fragment passing it again.
     */
    @Override
    public void onLocalidadSelected(LocalidadModel localidad) {
        //guardamos la localidad seleccionada
        ((AndroidApplication) getApplication()).setLocalidad(localidad);

        cargarMenu(Constants.FRAGMENT_MENU_NIVEL_2);
        cargarContenedor(Constants.FRAGMENT_CONTENEDOR_DETALLE_LOCALIDAD);
    }

    /**
     * Three gates in order: fine-location permission, then the downloaded zip, then the GPS
     * provider in comprobarLocalizacion. Without the permission, the rationale dialog appears if
     * the user has denied it before, otherwise the system request is made directly; the answer
     * reaches onRequestPermissionsResult, which calls this method again on grant so the remaining
     * gates run.
     */
    @Override
    public void onMenuEtapaGuiado() {
        //mapa guiado
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // comprobamos permisos gps
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //mostramos dialogo de aviso
                mostrarAlertaLocalizacion();
            }
            else {
                //solicitamos el permiso
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.CHECK_PERMISSION_ACCESS_FINE_LOCATION);
            }
        }
        else {
            //permiso concedido

            //comprobamos que existe el zip
            if (!existeZip()) {
                // Without the zip the user only gets a toast, and MapaGuiado is not started until
                // a download has put the file in place.
                Toast.makeText(this, getString(R.string.ac_detalle_etapa_requisito_descarga), Toast.LENGTH_SHORT).show();
                return;
            }

            //mostramos la activity
            comprobarLocalizacion();
        }
    }

    @Override
    public void onMenuEtapaFichaTecnica() {
        //mostramos el fragment con un delay
        Handler handler = new Handler();
        // Posts the swap 100 ms later on a Handler bound to the calling thread's looper instead of
        // committing at once; until it runs, ultimoContenidoCargado and the visible fragments
        // still describe the previous screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cargarMenu(Constants.FRAGMENT_MENU_NIVEL_2);
                cargarContenedor(Constants.FRAGMENT_CONTENEDOR_FICHA_TECNICA);
            }
        }, 100);
    }

    @Override
    public void onMenuEtapaLocalidades() {
        //mostramos el fragment con un delay
        Handler handler = new Handler();
        // Same 100 ms deferral as the technical sheet; onMenuBack from a locality detail also
        // arrives here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cargarMenu(Constants.FRAGMENT_MENU_NIVEL_2);
                cargarContenedor(Constants.FRAGMENT_CONTENEDOR_LOCALIDADES);
            }
        }, 100);
    }

    /**
     * Mirrors onMenuEtapaGuiado for the storage permission. Once it is granted, the zip's presence
     * chooses the dialog: an existing zip offers deletion, a missing one offers the download. A
     * grant arriving in onRequestPermissionsResult re-enters here so the check runs again.
     */
    @Override
    public void onMenuEtapaDescarga() {
        //comprobamos el permiso para el storage
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // comprobamos permisos storage
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //mostramos dialogo de aviso
                mostrarAlertaAlmacenamiento();
            }
            else {
                //solicitamos el permiso
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.CHECK_PERMISSION_WRITE_EXTERNAL_STORAGE);
            }
        }
        else {
            //permiso concedido

            //si ya se ha descargado mostramos dialogo de borrar
            if (existeZip()) {
                mostrarAlertaBorrar();
            }
            else {
                //mostramos el dialogo de descarga
                mostrarAlertaDescarga();
            }
        }
    }

    @Override
    public boolean isDownloadedZip() {
        // Lets fragments query download state through the listener interface, using the same file
        // check as the map and download gates.
        return existeZip();
    }

    /**
     * Comprobamos que esta el localizador del gps encendido
     */
    public void comprobarLocalizacion() {

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If GPS is off, the dialog's accept opens the location settings with REQUEST_CODE_GPS;
        // onActivityResult then calls this method again, so MapaGuiado starts only once the
        // provider reports enabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mostrarAlertaPermisosGPS();
            return;
        }

        //mostramos la activity
        startActivity(new Intent(this, MapaGuiado.class));

    }

    /**
     * Non-cancelable confirmation: accept runs borrarZip, and the negative button just closes the
     * dialog.
     */
    private void mostrarAlertaBorrar() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getText(R.string.alert_borrar_title))
                .setMessage(getText(R.string.alert_borrar_text))
                .setCancelable(false)
                .setPositiveButton(getText(R.string.alert_borrar_accept), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        //borramos el zip
                        borrarZip();
                    }
                });
        builder.setNegativeButton(getText(R.string.alert_borrar_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //volvemos
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();

    }

    private void mostrarAlertaDescarga() {

        // The stage's getDescarga value is turned into text and passed as the format argument of
        // alert_descarga_text, so the message shows the value stored in the model.
        final String mb = String.valueOf(etapaSelected.getDescarga());

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getText(R.string.alert_descarga_title))
                .setMessage(getString(R.string.alert_descarga_text, mb))
                .setCancelable(false)
                .setPositiveButton(getText(R.string.alert_descarga_accept), new DialogInterface.OnClickListener() {
                    // Accept starts a new DescargaTask; this dialog closes and the task shows its
                    // own progress dialog.
                    public void onClick(final DialogInterface dialog, final int id) {
                        //descargamos el zip
                        descargarZip();
                    }
                });
        builder.setNegativeButton(getText(R.string.alert_descarga_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //volvemos
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();

    }

    private void mostrarAlertaPermisosGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getText(R.string.alert_gps_title))
                .setMessage(getText(R.string.alert_gps_text))
                .setCancelable(false)
                .setPositiveButton(getText(R.string.alert_gps_accept), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        //activamos el gps
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // startActivityForResult is used so that returning from the settings
                        // screen reaches onActivityResult, which ignores the result code.
                        startActivityForResult(intent, Constants.REQUEST_CODE_GPS);
                    }
                });
        builder.setNegativeButton(getText(R.string.alert_gps_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //volvemos
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Has only an accept button and is not cancelable, so the user leaves it only by letting the
     * storage request run again; mostrarAlertaLocalizacion follows the same pattern for location.
     */
    private void mostrarAlertaAlmacenamiento() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getText(R.string.alert_almacenamiento_title))
                .setMessage(getText(R.string.alert_almacenamiento_text))
                .setCancelable(false)
                .setPositiveButton(getText(R.string.alert_almacenamiento_accept), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        //solicitamos el permiso
                        ActivityCompat.requestPermissions(EtapaDetalle.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.CHECK_PERMISSION_WRITE_EXTERNAL_STORAGE);
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void mostrarAlertaLlamada() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getText(R.string.alert_llamada_title))
                .setMessage(getText(R.string.alert_llamada_text))
                .setCancelable(false)
                .setPositiveButton(getText(R.string.alert_llamada_accept), new DialogInterface.OnClickListener() {
                    // A CALL_PHONE grant that reaches onRequestPermissionsResult triggers nothing
                    // further there.
                    public void onClick(final DialogInterface dialog, final int id) {
                        //solicitamos el permiso
                        ActivityCompat.requestPermissions(EtapaDetalle.this, new String[]{Manifest.permission.CALL_PHONE}, Constants.CHECK_PERMISSION_CALL_PHONE);
                    }
                });
        builder.setNegativeButton(getText(R.string.alert_almacenamiento_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //volvemos
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void mostrarAlertaLocalizacion() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getText(R.string.alert_location_title))
                .setMessage(getText(R.string.alert_location_text))
                .setCancelable(false)
                .setPositiveButton(getText(R.string.alert_location_accept), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        //solicitamos el permiso
                        ActivityCompat.requestPermissions(EtapaDetalle.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.CHECK_PERMISSION_ACCESS_FINE_LOCATION);
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void mostrarDialogoCarga() {

        if (progressDialog == null)
            progressDialog = new ProgressDialogFullScreen(this);

        // show is attempted only when the dialog is not already showing, so a second download does
        // not stack another one; any exception from show is caught and dropped, and the download
        // still goes ahead.
        try {
            if (!progressDialog.isShowing())
                progressDialog.show();


        } catch (Exception e) {

        }
    }

    public void ocultarDialogoCarga() {
        // Does nothing before the first download, because the dialog is created only in
        // mostrarDialogoCarga.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public boolean existeZip() {
        //comprobamos que existe el zip
        final String sdCard = Environment.getExternalStorageDirectory().getPath();
        // External storage root, then osmdroid, then the stage title plus .zip; borrarZip builds
        // the identical path, and both throw a NullPointerException if etapaSelected is null.
        final String path = sdCard + "/osmdroid/" + etapaSelected.getTitulo() + ".zip";
        final File fichero = new File(path);
        return fichero.exists();
    }

    public void borrarZip() {
        //ruta del zip
        final String sdCard = Environment.getExternalStorageDirectory().getPath();
        final String path = sdCard + "/osmdroid/" + etapaSelected.getTitulo() + ".zip";
        final File fichero = new File(path);

        //borramos
        deleteRecursive(fichero);

        //mostramos mensaje
        Toast.makeText(this, getString(R.string.ac_detalle_etapa_borrado_ok), Toast.LENGTH_SHORT).show();

        //cambiamos la imagen del boton
        DetalleEtapaFragment fragment = (DetalleEtapaFragment) getSupportFragmentManager().findFragmentById(R.id.frgContenedor);
        // The cast requires the content slot to hold DetalleEtapaFragment at this point, whereas
        // descargadoOk checks with instanceof before updating.
        fragment.cambiarImagenBotonDescarga();
    }

    /**
     * Children are removed first because File.delete removes a directory only when it is empty;
     * failed deletes are not reported to the caller.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    public void descargarZip() {

        // A fresh task per call, since an AsyncTask instance can be executed only once; its result
        // comes back through descargadoOk or descargadoError.
        DescargaTask tareaDescarga = new DescargaTask();
        tareaDescarga.execute();
    }

    public void descargadoOk() {

        //cambiamos la imagen del boton
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frgContenedor);
        // Only while the stage detail is still shown; otherwise the detail sets the image itself
        // when it is shown again.
        if (fragment instanceof DetalleEtapaFragment)
            ((DetalleEtapaFragment) fragment).cambiarImagenBotonDescarga();

        //mostramos mensaje
        Toast.makeText(this, getString(R.string.ac_detalle_etapa_descargada_ok), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reached from onPostExecute whenever guardarFichero returned false, so HTTP errors and
     * exceptions show the same message.
     */
    public void descargadoError() {
        //mostramos mensaje
        Toast.makeText(this, getString(R.string.ac_detalle_etapa_descargada_error), Toast.LENGTH_SHORT).show();
    }

    /*
    Override el onActivityResult
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other request codes are ignored; for GPS the result code does not matter, because
        // comprobarLocalizacion reads the provider state again itself.
        if (requestCode == Constants.REQUEST_CODE_GPS)
            comprobarLocalizacion();
    }

    /*
    Override el onRequestPermissionsResult
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Each case keys on the request code passed to requestPermissions, and only
        // grantResults[0] is read because each request asks for a single permission.
        switch (requestCode) {
            // On grant, re-entering onMenuEtapaDescarga repeats the permission check, which now
            // passes, and goes straight to the delete or download dialog.
            case Constants.CHECK_PERMISSION_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //permiso asignado - volvemos a lanzar la descarga
                    onMenuEtapaDescarga();
                }
                else {
                    //permiso denegado - mostramos mensaje
                    Toast.makeText(this, getString(R.string.check_permiso_almacenamiento), Toast.LENGTH_SHORT).show();

                }
                return;
            }
            // A grant restarts onMenuEtapaGuiado, so the zip and GPS gates still apply before
            // MapaGuiado opens.
            case Constants.CHECK_PERMISSION_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //permiso asignado - volvemos a lanzar el mapa guiado
                    onMenuEtapaGuiado();
                }
                else {
                    //permiso denegado - mostramos mensaje
                    Toast.makeText(this, getString(R.string.check_permiso_localizacion), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // A grant ends here; no earlier action is retried.
            case Constants.CHECK_PERMISSION_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //permiso asignado
                }
                else {
                    //permiso denegado - mostramos mensaje
                    Toast.makeText(this, getText(R.string.check_permiso_telefono), Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }


    //*******************************************************************************************************************************^^^^^^^^^
//mapas
//*******************************************************************************************************************************^^^^^^^^^

    //clase tarea asincrona
    private class DescargaTask extends AsyncTask<Void, Void, Void> {

        //variables globales
        boolean descargado = false;
        boolean sdCardAvailable = false;

        @Override
        protected Void doInBackground(final Void... params) {

            // Runs off the main thread and leaves its outcome in descargado for onPostExecute
            // instead of returning it. The download URL is the lantevo.maps.url system property,
            // or a built-in default when it is unset, followed by the stage title and .zip.
            final String sdCard = Environment.getExternalStorageDirectory().getPath(); //sd card

            // The target folder is Constants.EXTERNAL_STORAGE_DIRECTORY_PATH under the external
            // storage root; the .nomedia file, which asks the media scanner to skip the folder, is
            // created only on the run that finds the folder missing.
            File folder = new File(sdCard + Constants.EXTERNAL_STORAGE_DIRECTORY_PATH);

            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    Log.e("Dir", "Failed to create directory");
                    // The mkdirs inside this log call runs as a side effect, so creation is
                    // attempted twice; whatever the outcome, the download still proceeds.
                    Log.d("MAKE DIR", folder.mkdirs() + " ERROR path" + folder);
                }
                try {
                    File nomedia = new File(folder, ".nomedia");
                    if (!nomedia.exists()) {
                        nomedia.createNewFile();
                        Log.e("DOWNLOAD FILE", "nomedia file");
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //guardamos el fichero
            descargado = guardarFichero(folder, System.getProperty("lantevo.maps.url", "https://www.trail-maps.example/maps/") + etapaSelected.getTitulo() + ".zip");
            return null;
        }

        //descarga la url en la carpeta indicada
        private boolean guardarFichero(final File path, final String fileUrl) {

            // Declared outside the try so the catch can close and delete a partly written file and
            // finally can disconnect.
            HttpURLConnection urlConnection = null;
            FileOutputStream fos = null;
            File file = null;
            try {
                final URL url = new URL(fileUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // Any answer other than 200 is an error, and no file is created.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("DOWNLOAD FILE", "Server returned HTTP " + urlConnection.getResponseCode()
                            + " " + urlConnection.getResponseMessage());
                    return false;
                }

                InputStream is = urlConnection.getInputStream();
                // The local file name comes from Utils.getNombreFicheroUrl applied to the full
                // URL, inside the folder prepared by doInBackground.
                file = new File(path, Utils.getNombreFicheroUrl(fileUrl));

                // An existing file from an earlier run is not an obstacle: FileOutputStream opened
                // without append truncates it before writing.
                if (!file.exists()) {

                    file.createNewFile();
                    Log.e("DOWNLOAD FILE", "File Created");

                }

                fos = new FileOutputStream(file);

                byte[] buffer = new byte[1024];

                int bufferLength = 0;

                // Copies in chunks of at most 1024 bytes until read returns -1; a 2500-byte body
                // could arrive as 1024, 1024 and 452 bytes, and each write uses the count just
                // read so stale buffer bytes are never written.
                while ((bufferLength = is.read(buffer)) != -1) {

                    fos.write(buffer, 0, bufferLength);
                }
                fos.close();
                is.close();

                // true is returned only after the whole stream is copied and both streams are
                // closed. Any exception along the way deletes the partial file and falls through
                // to false and so to descargadoError.
                return true;

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DOWNLOAD FILE", "Download Error Exception " + e.getMessage());
                try {
                    if (fos != null) fos.close();
                } catch (IOException ignored) {
                }
                // Un zip a medias se borra: existeZip lo daría por descargado
                if (file != null) file.delete();
            } finally {
                // Cierra también el flujo de entrada de la conexión
                if (urlConnection != null) urlConnection.disconnect();
            }

            return false;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress dialog is visible
            // before the network work starts.
            mostrarDialogoCarga();
            sdCardAvailable = AndroidApplication.isSDCardAvailable(getApplicationContext());
        }

        /**
         * Back on the main thread: hides the progress dialog, then chooses the success or error
         * path from descargado.
         */
        @Override
        protected void onPostExecute(final Void result) {

            //cerramos el progress dialog si esta abierto
            ocultarDialogoCarga();

            //mostramos mensaje en funcion del resultado
            if (descargado)
                descargadoOk();
            else
                descargadoError();
        }

        @Override
        protected void onProgressUpdate(final Void... progress) {


        }

    }
//*******************************************************************************************************************************^^^^^^^^^
//fin mapas
//*******************************************************************************************************************************^^^^^^^^^

}
