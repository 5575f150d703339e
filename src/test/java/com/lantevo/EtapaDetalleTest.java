/*
 * Drives the stage detail activity through Robolectric with a freshly reset database. After each
 * tap it checks which fragment fills frgContenedor and what its views show. Helpers read the
 * content fragment, the menu fragment's view, and the rows built by the localities and services
 * fragments. pulsar advances the activity's delayed work after each click, so fragment changes
 * have happened before the next assertion. The tests cover navigation between the detail,
 * technical sheet, localities, locality menu and service lists; English texts; disabled menu
 * entries; and the web, mail and phone actions of a service entry, including the phone permission
 * request.
 */
package com.lantevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantevo.fragments.DetalleEtapaFragment;
import com.lantevo.fragments.FichaTecnicaFragment;
import com.lantevo.fragments.ListadoLocalidadesFragment;
import com.lantevo.fragments.ListadoServiciosRecursosFragment;
import com.lantevo.fragments.LocalidadMenuServiciosRecursosFragment;
import com.lantevo.view.ElementoBloqueView;
import com.lantevo.view.ElementoItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Detalle de etapa, ficha técnica, localidades, servicios y contacto. */
@RunWith(RobolectricTestRunner.class)
public class EtapaDetalleTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same database content, which the expected names, orders and
        // counts below depend on.
        Pruebas.reiniciarBBDD();
    }

    private static Fragment contenido(EtapaDetalle detalle) {
        // The content fragment changes with navigation, so it is looked up again on every call
        // instead of being kept.
        return detalle.getSupportFragmentManager().findFragmentById(R.id.frgContenedor);
    }

    private static View menu(EtapaDetalle detalle) {
        // The menu fragment holds the stage number and title and the back and main buttons.
        return detalle.getSupportFragmentManager().findFragmentById(R.id.frgMenu).getView();
    }

    private static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Pulsa una vista y deja correr los retardos de la activity. */
    private static void pulsar(View vista) {
        vista.performClick();
        // Without advancing, a fragment swap posted with a delay would not yet have happened when
        // the next assertion reads frgContenedor.
        Pruebas.avanzar();
    }

    /** Localidades a la vista en el listado. */
    private static List<TextView> localidades(EtapaDetalle detalle) {
        ListView lista = (ListView) contenido(detalle).getView().findViewById(R.id.lvLocalidades);
        List<TextView> filas = new ArrayList<>();
        // Only the rows the ListView currently has as children are read, so the test data must fit
        // on screen.
        for (int i = 0; i < lista.getChildCount(); i++) {
            filas.add((TextView) lista.getChildAt(i).findViewById(R.id.tvNombre));
        }
        return filas;
    }

    /** Textos de cabeceras (#) y elementos del listado de servicios y recursos. */
    private static List<String> listado(EtapaDetalle detalle) {
        ViewGroup layout = (ViewGroup) contenido(detalle).getView().findViewById(R.id.layoutElementos);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            // Headings get a # prefix so the expected lists can tell them from items, as in
            // "#Iglesias".
            if (v instanceof ElementoBloqueView) textos.add("#" + texto(v, R.id.tvTitle));
            if (v instanceof ElementoItemView) textos.add(texto(v, R.id.tvNombre));
        }
        return textos;
    }

    /** Abre el listado de alojamientos de Villanueva, primera localidad de la etapa 1. */
    private static EtapaDetalle abrirAlojamientos(int idioma) throws Exception {
        EtapaDetalle detalle = Pruebas.abrirDetalle(idioma, 0);
        // Goes from the detail to the localities, then to the first locality, then to its
        // Alojamientos button; each step swaps the content fragment.
        pulsar(contenido(detalle).getView().findViewById(R.id.tvLocalidades));
        pulsar(localidades(detalle).get(0));
        pulsar(contenido(detalle).getView().findViewById(R.id.tvAlojamientos));
        return detalle;
    }

    @Test
    public void detalleConSusBotonesYVueltaAlSelector() throws Exception {
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnEnglish, 1);
        // The English flag gives English labels, and stage index 1 is shown as Stage 2.
        assertEquals("Stage 2", texto(menu(detalle), R.id.tvNumeroEtapa));
        assertEquals("Fuentefría - Valdelosa", texto(menu(detalle), R.id.tvNombreEtapa));
        View vista = contenido(detalle).getView();
        assertEquals("A climb to the saddle and a descent through pine woods.", texto(vista, R.id.tvTexto));
        // The download icon shows because no zip exists for this stage.
        assertEquals(R.drawable.ico_descarga, shadowOf(((ImageView) vista.findViewById(R.id.ivDescarga)).getDrawable()).getCreatedFromResId());

        pulsar(vista.findViewById(R.id.tvFichaTecnica));
        assertTrue(contenido(detalle) instanceof FichaTecnicaFragment);
        // The menu back button returns from a sub-screen to the detail fragment.
        pulsar(menu(detalle).findViewById(R.id.imgButtonBack));
        assertTrue(contenido(detalle) instanceof DetalleEtapaFragment);

        pulsar(contenido(detalle).getView().findViewById(R.id.tvLocalidades));
        assertTrue(contenido(detalle) instanceof ListadoLocalidadesFragment);
        pulsar(menu(detalle).findViewById(R.id.imgButtonBack));
        assertTrue(contenido(detalle) instanceof DetalleEtapaFragment);

        // Back del sistema no hace nada; el del menú vuelve al selector
        detalle.onBackPressed();
        assertFalse(detalle.isFinishing());
        pulsar(menu(detalle).findViewById(R.id.imgButtonBack));
        assertTrue(detalle.isFinishing());
        // Checks that finishing the activity started EtapaSeleccion next.
        Pruebas.siguiente(detalle, EtapaSeleccion.class);

        detalle = Pruebas.abrirDetalle(R.id.btnCastellano, 0);
        pulsar(contenido(detalle).getView().findViewById(R.id.tvLocalidades));
        // The main button finishes the activity from any depth, here from the localities list, and
        // also leads to EtapaSeleccion.
        pulsar(menu(detalle).findViewById(R.id.imgButtonMain));
        assertTrue(detalle.isFinishing());
        Pruebas.siguiente(detalle, EtapaSeleccion.class);
    }

    @Test
    public void fichaTecnicaConLosDatosDeLaEtapa() throws Exception {
        // Stage index 2 is labelled Etapa 2b, and its sheet has three data rows.
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnCastellano, 2);
        pulsar(contenido(detalle).getView().findViewById(R.id.tvFichaTecnica));

        ViewGroup filas = (ViewGroup) contenido(detalle).getView().findViewById(R.id.layoutDatos);
        // One child for each technical datum in the database.
        assertEquals(3, filas.getChildCount());
        assertEquals("Distancia", texto(filas.getChildAt(0), R.id.tvTitle));
        assertEquals("15,3 km", texto(filas.getChildAt(0), R.id.tvValue));
        assertEquals("Dificultad", texto(filas.getChildAt(2), R.id.tvTitle));
        assertEquals("Etapa 2b", texto(menu(detalle), R.id.tvNumeroEtapa));

        // Un toque en el número de etapa vuelve al detalle
        pulsar(menu(detalle).findViewById(R.id.tvNumeroEtapa));
        assertTrue(contenido(detalle) instanceof DetalleEtapaFragment);
    }

    @Test
    public void localidadesEnOrdenYMenuDeLaLocalidad() throws Exception {
        EtapaDetalle detalle = Pruebas.abrirDetalle(R.id.btnCastellano, 0);
        pulsar(contenido(detalle).getView().findViewById(R.id.tvLocalidades));
        List<String> nombres = new ArrayList<>();
        for (TextView fila : localidades(detalle)) nombres.add(fila.getText().toString());
        // The order follows the stage's localities, not the alphabet.
        assertEquals(Arrays.asList("Villanueva", "Robledo", "Fuentefría"), nombres);

        pulsar(localidades(detalle).get(0));
        assertTrue(contenido(detalle) instanceof LocalidadMenuServiciosRecursosFragment);
        View menuLocalidad = contenido(detalle).getView();
        assertEquals("Villanueva", texto(menuLocalidad, R.id.tvNombreLocalidad));

        // Sin elementos: deshabilitados y sin efecto
        for (int id : new int[] {R.id.tvOtros, R.id.tvNaturales}) {
            TextView boton = (TextView) menuLocalidad.findViewById(id);
            // Subcategories with no elements show the disabled text colour.
            assertEquals(detalle.getResources().getColor(R.color.colorTextDisabled), boton.getCurrentTextColor());
            pulsar(boton);
            // After the tap the locality menu is still shown, so no listing was opened.
            assertTrue(contenido(detalle) instanceof LocalidadMenuServiciosRecursosFragment);
        }
        for (int id : new int[] {R.id.tvAlojamientos, R.id.tvRestaurantes, R.id.tvCulturales}) {
            // Only entries that have elements get a click listener.
            assertTrue(menuLocalidad.findViewById(id).hasOnClickListeners());
        }

        pulsar(menuLocalidad.findViewById(R.id.tvCulturales));
        assertTrue(contenido(detalle) instanceof ListadoServiciosRecursosFragment);
        // The culturales list for Villanueva holds one heading and one element.
        assertEquals(Arrays.asList("#Iglesias", "Iglesia de San Martín"), listado(detalle));

        // Atrás: del listado al menú de la localidad y de ahí a las localidades
        pulsar(menu(detalle).findViewById(R.id.imgButtonBack));
        // Each back step undoes one forward step, in reverse order.
        assertTrue(contenido(detalle) instanceof LocalidadMenuServiciosRecursosFragment);
        pulsar(menu(detalle).findViewById(R.id.imgButtonBack));
        assertTrue(contenido(detalle) instanceof ListadoLocalidadesFragment);
    }

    @Test
    public void serviciosEnOrdenBajoSusCabeceras() throws Exception {
        EtapaDetalle detalle = abrirAlojamientos(R.id.btnCastellano);
        assertEquals("Villanueva", texto(contenido(detalle).getView(), R.id.tvNombreLocalidad));
        // Two categories give two headings, each placed before the first element of its category.
        assertEquals(Arrays.asList("#Hoteles", "Hotel El Roble", "#Albergues", "Albergue de Villanueva"), listado(detalle));

        detalle = abrirAlojamientos(R.id.btnEnglish);
        // Element names follow the chosen language, while these headings show the same text in
        // both languages.
        assertEquals(Arrays.asList("#Hoteles", "El Roble Hotel", "#Albergues", "Villanueva Hostel"), listado(detalle));
    }

    @Test
    public void contactoPorWebCorreoYTelefono() throws Exception {
        EtapaDetalle detalle = abrirAlojamientos(R.id.btnCastellano);
        ViewGroup layout = (ViewGroup) contenido(detalle).getView().findViewById(R.id.layoutElementos);
        // In this data, child 2 is the hotel entry and child 4 is the hostel entry.
        View hotel = layout.getChildAt(2);
        View albergue = layout.getChildAt(4);
        // The hotel has no mail address, so its mail row is hidden.
        assertEquals(View.GONE, hotel.findViewById(R.id.layoutMail).getVisibility());
        ShadowActivity actividad = shadowOf(detalle);

        albergue.findViewById(R.id.layoutWeb).performClick();
        Intent web = actividad.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The web row opens the stored address with ACTION_VIEW.
        assertEquals("http://www.albergue-villanueva.example", web.getDataString());

        albergue.findViewById(R.id.layoutMail).performClick();
        Intent correo = actividad.getNextStartedActivity();
        // Mail goes through a chooser that wraps an ACTION_SENDTO intent with a mailto URI.
        assertEquals(Intent.ACTION_CHOOSER, correo.getAction());
        Intent enviar = correo.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, enviar.getAction());
        assertEquals("mailto", enviar.getData().getScheme());
        assertEquals("albergue@villanueva.example", enviar.getData().getSchemeSpecificPart());

        // Sin permiso se solicita con el código 3
        hotel.findViewById(R.id.layoutTlf2).performClick();
        // While the permission is missing, the next started activity is not a dial.
        assertFalse(Intent.ACTION_DIAL.equals(actividad.getNextStartedActivity().getAction()));
        // The phone permission uses request code 3, while the storage permission uses 1.
        assertEquals(3, actividad.getLastRequestedPermission().requestCode);
        // -1 reports a denial; the permission is granted right after, so the next tap runs with
        // it.
        detalle.onRequestPermissionsResult(3, new String[] {Manifest.permission.CALL_PHONE}, new int[] {-1});

        shadowOf(Pruebas.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        hotel.findViewById(R.id.layoutTlf2).performClick();
        Intent llamada = actividad.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        // The hotel's second phone number is dialled as a tel: URI.
        assertEquals("tel:979123456", llamada.getDataString());
    }
}
