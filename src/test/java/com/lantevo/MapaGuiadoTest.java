/*
 * Tests the rules for opening the guided map from a stage's detail screen, and what that map
 * shows. The order is: location permission, then a downloaded offline-tiles zip, then an enabled
 * GPS provider. With all three in place the MapaGuiado activity opens. Helpers set up those
 * prerequisites, feed simulated fixes through Robolectric's LocationManager shadow and recompute
 * the expected distances from TRACK_1 with Location.distanceBetween. This lets the screen's texts
 * be compared with the same formatting the tests use.
 */
package com.lantevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Requisitos del mapa guiado y la pantalla del mapa. */
@RunWith(RobolectricTestRunner.class)
public class MapaGuiadoTest {

    /** Puntos de track_1.gpx. */
    private static final double[][] TRACK_1 = {
            {42.90, -4.80}, {42.904, -4.795}, {42.908, -4.79}, {42.912, -4.785}, {42.916, -4.78}};

    @Before
    public void setUp() throws Exception {
        Pruebas.reiniciarBBDD();
    }

    /**
     * Returns the shadow of the application's location service so tests can switch providers on
     * and off and inject fixes.
     */
    private static ShadowLocationManager localizacion() {
        return shadowOf((LocationManager) Pruebas.app().getSystemService(Context.LOCATION_SERVICE));
    }

    private static void descargarZip(String titulo) throws Exception {
        // Every title gets a copy of the same stub zip. The file name is what the detail screen
        // looks for, under the osmdroid folder of external storage.
        File zip = new File(Environment.getExternalStorageDirectory(), "osmdroid/" + titulo + ".zip");
        zip.getParentFile().mkdirs();
        // Files.copy throws if the target already exists, so each title may be copied only once
        // per test.
        Files.copy(new File("stubs/maps/1.zip").toPath(), zip.toPath());
    }

    private static String texto(MapaGuiado mapa, int id) {
        return ((TextView) mapa.findViewById(id)).getText().toString();
    }

    private static String distancia(double metros) {
        // The value switches to kilometres only strictly above 1000, so 1000 gives "1000.00 m" and
        // 1500 gives "1.50 km" (the separator follows the default locale). Two decimals match the
        // screen's texts exactly.
        return metros > 1000 ? String.format("%.2f", metros / 1000) + " km" : String.format("%.2f", metros) + " m";
    }

    /** Suma de los tramos del track hasta el punto dado. */
    private static double recorrido(int hasta) {
        double total = 0;
        float[] d = new float[1];
        // The sum runs over the segments from point 0 up to point hasta. recorrido(0) is 0 and
        // recorrido(4) is the whole five-point track, while any hasta above 4 runs off the array.
        for (int i = 1; i <= hasta; i++) {
            Location.distanceBetween(TRACK_1[i - 1][0], TRACK_1[i - 1][1], TRACK_1[i][0], TRACK_1[i][1], d);
            total += d[0];
        }
        return total;
    }

    private static Location posicion(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Abre el mapa guiado de la etapa desde su detalle, con permiso, zip y GPS. */
    private static MapaGuiado abrirMapa(int posicion, String titulo) throws Exception {
        // The permissions, zip and GPS are set before tapping tvGuiado, because each one is a
        // requirement checked on that tap.
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnCastellano, posicion);
        shadowOf(Pruebas.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        descargarZip(titulo);
        localizacion().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        detalle.findViewById(R.id.tvGuiado).performClick();
        MapaGuiado mapa = Pruebas.siguiente(detalle, MapaGuiado.class);
        // The map screen shows a dialog while loading, and the helper returns only after that
        // dialog has closed.
        Pruebas.esperar(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return mapa;
    }

    private static int marcadores(MapaGuiado mapa) {
        int n = 0;
        // Only Marker overlays are counted, so the track line and other overlays are not included.
        for (Overlay o : ((MapView) mapa.findViewById(R.id.map)).getOverlays()) {
            if (o instanceof Marker) n++;
        }
        return n;
    }

    @Test
    public void requisitosParaAbrirElMapa() throws Exception {
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnCastellano, 0);

        detalle.findViewById(R.id.tvGuiado).performClick();
        // With no permission granted, the tap asks for location permission with request code 2.
        assertEquals(2, shadowOf(detalle).getLastRequestedPermission().requestCode);
        // The result -1 is PackageManager.PERMISSION_DENIED, which makes the detail screen show
        // the permission toast.
        detalle.onRequestPermissionsResult(2, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        assertEquals(detalle.getString(R.string.check_permiso_localizacion), ShadowToast.getTextOfLatestToast());
        // Any intent queued by the denial is discarded, so the next read of started activities
        // sees only the settings intent.
        shadowOf(detalle).getNextStartedActivity();

        shadowOf(Pruebas.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        detalle.findViewById(R.id.tvGuiado).performClick();
        // Fine location is granted, but there is no zip yet, so the download requirement is
        // reported.
        assertEquals(detalle.getString(R.string.ac_detalle_etapa_requisito_descarga), ShadowToast.getTextOfLatestToast());

        descargarZip("1");
        localizacion().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        detalle.findViewById(R.id.tvGuiado).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With GPS disabled, a dialog appears, and its positive button must send the user to the
        // location settings.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pruebas.avanzar();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(detalle).getNextStartedActivity().getAction());

        localizacion().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        detalle.findViewById(R.id.tvGuiado).performClick();
        // With all three requirements met, the tap finally starts MapaGuiado.
        assertEquals(MapaGuiado.class.getName(), shadowOf(detalle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapaConTrackYDistancias() throws Exception {
        MapaGuiado mapa = abrirMapa(0, "1");
        assertEquals("Etapa 1", texto(mapa, R.id.tvNumeroEtapa));
        assertEquals("Villanueva - Fuentefría", texto(mapa, R.id.tvNombreEtapa));
        // Stage 1 has a track and shows two markers. The total distance is the whole track,
        // recorrido(4).
        assertEquals(2, marcadores(mapa));
        assertEquals(distancia(recorrido(4)), texto(mapa, R.id.tvTotal));
        // osmdroid lee las teselas del zip descargado (primer punto del track, zoom 14)
        MapView mapView = (MapView) mapa.findViewById(R.id.map);
        // The test polls until osmdroid's tile provider returns a tile read from the copied zip.
        Pruebas.esperar(() -> mapView.getTileProvider().getMapTile(MapTileIndex.getTileIndex(14, 7973, 6026)) != null);

        // Sin posición conocida el botón de centrar avisa
        mapa.findViewById(R.id.layoutCentrar).performClick();
        assertEquals(mapa.getString(R.string.ac_mapa_no_location), ShadowToast.getTextOfLatestToast());

        // Cerca del tercer punto: recorrido hasta él y restante hasta el final
        localizacion().simulateLocation(posicion(42.9081, -4.7901));
        Pruebas.avanzar();
        assertEquals(distancia(recorrido(2)), texto(mapa, R.id.tvRecorrido));
        assertEquals(distancia(recorrido(4) - recorrido(2)), texto(mapa, R.id.tvRestante));

        mapa.findViewById(R.id.layoutCentrar).performClick();
        Pruebas.avanzar();
        ImageView ivCentrar = (ImageView) mapa.findViewById(R.id.ivCentrar);
        // After a known fix, tapping centre switches the icon to the white variant.
        assertEquals(R.drawable.ico_center_map_w, shadowOf(ivCentrar.getDrawable()).getCreatedFromResId());
        // The main looper is run for three seconds so the map's centring animation can finish
        // before the centre is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // The centre must match the simulated fix within 1e-4 degrees.
        assertEquals(42.9081, mapView.getMapCenter().getLatitude(), 1e-4);
        assertEquals(-4.7901, mapView.getMapCenter().getLongitude(), 1e-4);

        mapa.findViewById(R.id.tvSalirNavegacion).performClick();
        assertTrue(mapa.isFinishing());
    }

    @Test
    public void etapaSinTrackSinMarcadoresNiDistancias() throws Exception {
        MapaGuiado mapa = abrirMapa(2, "2b");
        assertEquals("Etapa 2b", texto(mapa, R.id.tvNumeroEtapa));
        // Stage "2b" has no track, so no markers are drawn and both total and remaining distances
        // read as zero.
        assertEquals(0, marcadores(mapa));
        assertEquals(distancia(0), texto(mapa, R.id.tvTotal));
        assertEquals(distancia(0), texto(mapa, R.id.tvRestante));
    }

    @Test
    public void conLocalizacionAproximadaSigueLaRed() throws Exception {
        // This first opening leaves the zip, the GPS provider and the current stage in place for
        // the activity built below.
        abrirMapa(0, "1");
        // El usuario quita la localización precisa: la pantalla se crea de nuevo al volver
        shadowOf(Pruebas.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        localizacion().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The activity is built directly, with no intent, which imitates the screen being
        // recreated after the permission change.
        MapaGuiado mapa = Robolectric.buildActivity(MapaGuiado.class).setup().get();
        Pruebas.esperar(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // Without fine permission, the screen's listener must not be registered with the GPS
        // provider.
        assertFalse(localizacion().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(mapa.locListener));
        Location red = posicion(42.9081, -4.7901);
        red.setProvider(LocationManager.NETWORK_PROVIDER);
        localizacion().simulateLocation(red);
        Pruebas.avanzar();
        // A fix from the network provider alone is enough to update the travelled distance.
        assertEquals(distancia(recorrido(2)), texto(mapa, R.id.tvRecorrido));
    }
}
