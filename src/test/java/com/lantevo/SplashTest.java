/*
 * Covers Splash. It checks the first-run load of the stages into the database and the version
 * stored in shared preferences, which decides whether later starts reload. It also checks the
 * language buttons and the language restored when the application is created, the outbound links
 * and the collaborators menu, the connectivity check and reopening the database. Each test resets
 * the database singleton first and starts the app through Pruebas.arrancar.
 */
package com.lantevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.lantevo.model.EtapaModel;
import com.lantevo.utils.DBManager;
import com.lantevo.utils.DatabaseAdapter;
import com.lantevo.utils.ShareObjectManager;
import com.lantevo.view.ProgressDialogFullScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

/** Arranque, idioma y enlaces de Splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        Pruebas.reiniciarBBDD();
    }

    @Test
    public void primerArranqueCargaLasEtapasConSuNombre() throws Exception {
        Splash splash = Pruebas.arrancar().get();

        // The first run loads three stages in the order "1", "2", "2b" and stores app version 1.
        ArrayList<EtapaModel> etapas = Pruebas.app().getDB().getEtapas();
        assertEquals(3, etapas.size());
        assertEquals("1", etapas.get(0).getTitulo());
        assertEquals("Villanueva - Fuentefría", etapas.get(0).getNombre());
        assertEquals("2", etapas.get(1).getTitulo());
        assertEquals("Fuentefría - Valdelosa", etapas.get(1).getNombre());
        assertEquals("2b", etapas.get(2).getTitulo());
        assertEquals("Fuentefría - Riofrío", etapas.get(2).getNombre());
        assertEquals(1, Pruebas.app().getSharedPreferences("com.lantevo", 0).getInt("SHARED_APP_VERSION", 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogFullScreen);

        // Back no hace nada
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void conLaVersionGuardadaNoSeVuelveACargar() throws Exception {
        Pruebas.arrancar();
        // The same DBManager is kept across the later starts to show which data survive them.
        DBManager db = Pruebas.app().getDB();
        EtapaModel etapa = db.getEtapas().get(0);
        etapa.setNombre("Cambiada");
        db.updateNombreEtapa(etapa);

        // Because version 1 is already stored, this start skips the load and keeps the edited
        // name.
        Pruebas.arrancar();
        assertEquals("Cambiada", db.getEtapas().get(0).getNombre());

        // Una versión guardada más antigua vacía las tablas y recarga, sin duplicar filas
        Pruebas.app().getSharedPreferences("com.lantevo", 0).edit().putInt("SHARED_APP_VERSION", 0).commit();
        Pruebas.arrancar();
        assertEquals(3, db.getEtapas().size());
        assertEquals("Villanueva - Fuentefría", db.getEtapas().get(0).getNombre());
        // The localities are checked for the stage object read before the reload, matched again in
        // the reloaded data.
        assertEquals(3, db.getLocalidades(etapa).size());
    }

    @Test
    public void idiomaSeGuardaYSeAplica() throws Exception {
        Splash splash = Pruebas.arrancar().get();

        splash.findViewById(R.id.btnEnglish).performClick();
        // Choosing English changes the application's language before the selector opens, so its
        // texts appear in English.
        assertTrue(Pruebas.app().isEnglish());
        EtapaSeleccion seleccion = Pruebas.siguiente(splash, EtapaSeleccion.class);
        assertEquals("Stage 1", ((TextView) seleccion.findViewById(R.id.tvNumeroEtapa)).getText().toString());
        assertEquals("Select", ((TextView) seleccion.findViewById(R.id.btnSeleccionar)).getText().toString());

        splash.findViewById(R.id.btnCastellano).performClick();
        assertEquals("es", Pruebas.app().getLocale());
        // Splash stays open and starts the selector again, so siguiente reads the next intent it
        // queued.
        seleccion = Pruebas.siguiente(splash, EtapaSeleccion.class);
        assertEquals("Etapa 1", ((TextView) seleccion.findViewById(R.id.tvNumeroEtapa)).getText().toString());

        // Al arrancar de nuevo la aplicación se aplica el idioma guardado
        Pruebas.app().getSharedPreferences("com.lantevo", 0).edit().putString("SHARED_APP_LOCALE", "en").commit();
        // onCreate is called again to imitate a new start with "en" saved. Formatted strings then
        // come out in English.
        Pruebas.app().onCreate();
        assertEquals("Stage 2", Pruebas.app().getString(R.string.ac_seleccion_etapa_numero, "2"));
    }

    @Test
    public void enlacesYMenuDeColaboradores() throws Exception {
        Splash splash = Pruebas.arrancar().get();
        View layoutMenu = splash.findViewById(R.id.layoutMenu);
        // The collaborators menu starts hidden.
        assertEquals(View.GONE, layoutMenu.getVisibility());

        splash.findViewById(R.id.btnCamino).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.route-site.example", web.getDataString());

        splash.findViewById(R.id.btnMenu).performClick();
        assertEquals(View.VISIBLE, layoutMenu.getVisibility());
        // A collaborator link opens a browser intent and hides the menu again.
        splash.findViewById(R.id.btnSocio3).performClick();
        assertEquals("http://www.region-c.example", shadowOf(splash).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, layoutMenu.getVisibility());

        splash.findViewById(R.id.btnMenu).performClick();
        splash.findViewById(R.id.btnCerrarMenu).performClick();
        assertEquals(View.GONE, layoutMenu.getVisibility());
        // Closing the menu starts nothing, so no intent is queued.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void conexionEnCualquieraDeLasRedes() throws Exception {
        Pruebas.arrancar();
        ConnectivityManager conexiones = (ConnectivityManager) Pruebas.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager redes = shadowOf(conexiones);
        // Móvil y wifi sin conexión; la tercera red, por cable, conectada
        for (int tipo : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Mobile and Wi-Fi are registered as available but disconnected.
            redes.setNetworkInfo(tipo, ShadowNetworkInfo.newInstance(null, tipo, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        redes.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        // Ethernet must be the third entry, so the check has to look past the first two networks.
        assertEquals(ConnectivityManager.TYPE_ETHERNET, conexiones.getAllNetworkInfo()[2].getType());
        // verificaConexion is expected to return true even though only the third network is
        // connected.
        assertTrue(AndroidApplication.verificaConexion(Pruebas.app()));
    }

    @Test
    public void bbddReabiertaYPreferenciasLong() throws Exception {
        Pruebas.arrancar();
        // The shared adapter is closed, and a later instance call must still run queries against
        // the loaded data.
        DatabaseAdapter.instance(Pruebas.app()).close();
        Cursor etapas = DatabaseAdapter.instance(Pruebas.app()).select("SELECT * FROM ETAPA");
        assertEquals(3, etapas.getCount());
        etapas.close();

        ShareObjectManager preferencias = new ShareObjectManager(Pruebas.app());
        // The value is larger than Integer.MAX_VALUE (2147483647), so it only survives the round
        // trip if it is stored as a long.
        preferencias.SaveConfigLong("MARCA", 1765000000123L);
        assertEquals(1765000000123L, preferencias.LoadConfigLong("MARCA"));
    }
}
