/*
 * Tests the map download and delete flow of the stage detail screen under Robolectric, against a
 * local HttpServer that serves files from stubs/maps. setUp starts the server on a free port and
 * points the app at it through the lantevo.maps.url system property. servirDesde switches the
 * folder, so each test can choose a normal, missing, redirecting, truncated or delayed response.
 * Each test presses the download button, accepts the confirmation dialog, waits for a toast, and
 * then checks the zip in external storage and the button icon. tearDown releases the delayed
 * handler before stopping the server, so no handler thread stays blocked.
 */
package com.lantevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** Descarga y borrado del mapa contra el servidor de mapas de stubs/maps. */
@RunWith(RobolectricTestRunner.class)
public class DescargaMapaTest {

    /**
     * Created fresh for each test in setUp and stopped in tearDown.
     */
    private HttpServer servidor;
    /**
     * Holds the /lento/ handler until a test or tearDown counts it down.
     */
    private final CountDownLatch permitir = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        Pruebas.reiniciarBBDD();
        // Port 0 lets the system choose a free port, which is read back later through getAddress.
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Redirección a https, que HttpURLConnection no sigue: responde 302 con una página
        servidor.createContext("/movido/", intercambio -> {
            byte[] pagina = "<html>movido</html>".getBytes();
            // The body is non-empty HTML, so a client that ignored the 302 status would have bytes
            // to save as a zip; descargaFallidaNoDejaZip requires that no file remains.
            intercambio.getResponseHeaders().add("Location", "https://127.0.0.1/1.zip");
            intercambio.sendResponseHeaders(302, pagina.length);
            intercambio.getResponseBody().write(pagina);
            intercambio.close();
        });
        // La conexión se corta a mitad del zip (respuesta por trozos sin el último)
        servidor.createContext("/cortado/", intercambio -> {
            // A length of 0 makes HttpServer use chunked transfer, so the client cannot use a
            // declared length to tell that bytes are missing.
            intercambio.sendResponseHeaders(200, 0);
            intercambio.getResponseBody().write(new byte[700]);
            intercambio.getResponseBody().flush();
            // Throwing from the handler drops the connection after 700 bytes, before the final
            // chunk is sent.
            throw new java.io.IOException("conexión cortada");
        });
        // Responde cuando la prueba lo permite
        servidor.createContext("/lento/", intercambio -> {
            try {
                // Blocks this server thread until permitir is counted down.
                permitir.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            // The path is relative to the working directory, so tests must run where stubs/maps
            // can be found.
            File fichero = new File("stubs/maps/1.zip");
            intercambio.sendResponseHeaders(200, fichero.length());
            try (OutputStream os = intercambio.getResponseBody()) {
                Files.copy(fichero.toPath(), os);
            }
        });
        servidor.createContext("/", intercambio -> {
            // The request path is resolved under stubs/maps, so a folder set by servirDesde
            // becomes a subfolder there; a folder such as sin-mapas with no 1.zip produces a 404.
            File fichero = new File("stubs/maps", intercambio.getRequestURI().getPath());
            if (fichero.isFile()) {
                intercambio.sendResponseHeaders(200, fichero.length());
                try (OutputStream os = intercambio.getResponseBody()) {
                    Files.copy(fichero.toPath(), os);
                }
            } else {
                // A length of -1 sends the 404 with no response body.
                intercambio.sendResponseHeaders(404, -1);
            }
            intercambio.close();
        });
        servidor.start();
        // The base URL ends in a slash, and the app's requests reach paths such as /1.zip under
        // it.
        System.setProperty("lantevo.maps.url", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Counting down first frees a handler still waiting in /lento/, so stop(0) does not leave
        // it blocked; counting down a latch already at zero does nothing.
        permitir.countDown();
        servidor.stop(0);
        System.clearProperty("lantevo.maps.url");
    }

    private void servirDesde(String carpeta) {
        // Prefixing the folder sends the next requests to one of the special contexts above, or to
        // a subfolder of stubs/maps.
        System.setProperty("lantevo.maps.url", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/" + carpeta + "/");
    }

    private static File zip(String titulo) {
        // Location where the tests expect the downloaded map: osmdroid/<titulo>.zip under external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), "osmdroid/" + titulo + ".zip");
    }

    private static int imagenDescarga(EtapaDetalle detalle) {
        ImageView iv = (ImageView) detalle.findViewById(R.id.ivDescarga);
        // Returns the resource id the icon drawable was created from, to be compared with
        // ico_descarga or ico_borrar.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** Pulsa el botón de descarga y acepta el diálogo que abre; devuelve su mensaje. */
    private static String aceptarDialogo(EtapaDetalle detalle) throws Exception {
        ShadowToast.reset();
        detalle.findViewById(R.id.layoutDescarga).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String mensaje = ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result arrives asynchronously, so this polls until a toast appears;
        // ShadowToast.reset above ensures that toast is a new one.
        Pruebas.esperar(() -> ShadowToast.getLatestToast() != null);
        return mensaje;
    }

    @Test
    public void permisoDescargaYBorrado() throws Exception {
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnCastellano, 0);

        detalle.findViewById(R.id.layoutDescarga).performClick();
        // Without the storage permission, the click requests it with request code 1 instead of
        // showing the dialog.
        assertEquals(1, shadowOf(detalle).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, and the app answers it with the
        // storage-permission toast.
        detalle.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        assertEquals(detalle.getString(R.string.check_permiso_almacenamiento), ShadowToast.getTextOfLatestToast());

        shadowOf(Pruebas.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The confirmation message includes the map size; accepting it starts the download.
        assertEquals("El mapa de esta etapa ocupa 1.5 MB. ¿Quieres descargarlo?", aceptarDialogo(detalle));
        assertEquals(detalle.getString(R.string.ac_detalle_etapa_descargada_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(Files.readAllBytes(zip("1").toPath()).length > 0);
        // Matching lengths show that the whole stub zip was written, not just a prefix.
        assertEquals(Files.size(new File("stubs/maps/1.zip").toPath()), zip("1").length());
        assertEquals(R.drawable.ico_borrar, imagenDescarga(detalle));

        // Con el zip ya descargado se ofrece borrarlo
        aceptarDialogo(detalle);
        // The second press finds the zip present, so the same button and dialog now delete it.
        assertEquals(detalle.getString(R.string.ac_detalle_etapa_borrado_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(zip("1").exists());
        assertEquals(R.drawable.ico_descarga, imagenDescarga(detalle));
    }

    /** El servidor no tiene el mapa (404), redirige a https o corta la conexión a medias. */
    @Test
    public void descargaFallidaNoDejaZip() throws Exception {
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnCastellano, 0);
        shadowOf(Pruebas.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // All three failures reuse the same screen, and each must leave no zip and the download
        // icon, so one pass cannot leave state behind for the next.
        for (String carpeta : new String[] {"sin-mapas", "movido", "cortado"}) {
            servirDesde(carpeta);
            aceptarDialogo(detalle);
            // The folder name is the assertion message, so a failure reports which server case
            // broke.
            assertEquals(carpeta, detalle.getString(R.string.ac_detalle_etapa_descargada_error), ShadowToast.getTextOfLatestToast());
            assertFalse(carpeta, zip("1").exists());
            assertEquals(carpeta, R.drawable.ico_descarga, imagenDescarga(detalle));
        }
    }

    @Test
    public void descargaQueTerminaTrasRecrearLaPantalla() throws Exception {
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnCastellano, 0);
        shadowOf(Pruebas.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // /lento/ holds its response until permitir is released.
        servirDesde("lento");
        ShadowToast.reset();
        detalle.findViewById(R.id.layoutDescarga).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Se gira el teléfono durante la descarga
        detalle.recreate();
        // The server answers only after the activity has been recreated, so the transfer must
        // outlive the instance that started it and still report success.
        permitir.countDown();
        Pruebas.esperar(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detalle.getString(R.string.ac_detalle_etapa_descargada_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(zip("1").exists());
    }
}
