/*
 * Drives the stage selector from a fresh Splash start in Spanish, with the database singleton
 * reset before each test. It checks that the first stage is shown at the start and that tapping
 * another page updates the title, name and route image. It then checks that "Seleccionar" opens
 * the detail screen with that stage as the application's current one, and that coming back from
 * the detail menu reopens the selector on the same stage.
 */
package com.lantevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Selección de etapa. */
@RunWith(RobolectricTestRunner.class)
public class EtapaSeleccionTest {

    @Before
    public void setUp() throws Exception {
        Pruebas.reiniciarBBDD();
    }

    private static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Página del selector que muestra ese título. */
    private static View pagina(ViewPager pager, String titulo) {
        // Only pages that the ViewPager has already created as child views are searched, and a
        // match compares the whole page-number text exactly. The number TextView is returned
        // rather than the page, because the test taps that view; no match fails the test with an
        // AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View numero = pager.getChildAt(i).findViewById(R.id.tvSelectorNumeroEtapa);
            if (((TextView) numero).getText().toString().equals(titulo)) return numero;
        }
        throw new AssertionError("sin página " + titulo);
    }

    @Test
    public void seleccionarOtraEtapaYAbrirla() throws Exception {
        Splash splash = Pruebas.arrancar().get();
        splash.findViewById(R.id.btnCastellano).performClick();
        EtapaSeleccion seleccion = Pruebas.siguiente(splash, EtapaSeleccion.class);
        View raiz = seleccion.getWindow().getDecorView();
        ViewPager pager = (ViewPager) seleccion.findViewById(R.id.viewPager);

        // The adapter reports seven pages, so page count and stage count are separate figures in
        // this screen.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Etapa 1", texto(raiz, R.id.tvNumeroEtapa));
        assertEquals("Villanueva - Fuentefría", texto(raiz, R.id.tvNombreEtapa));

        pagina(pager, "2b").performClick();
        // The header updates through delayed posts, so the main looper has to advance before the
        // texts are read.
        Pruebas.avanzar();
        assertEquals("Etapa 2b", texto(raiz, R.id.tvNumeroEtapa));
        assertEquals("Fuentefría - Riofrío", texto(raiz, R.id.tvNombreEtapa));
        ImageView ruta = (ImageView) seleccion.findViewById(R.id.ivRutaEtapas);
        assertEquals(R.drawable.selector_2b, shadowOf(ruta.getDrawable()).getCreatedFromResId());

        seleccion.findViewById(R.id.btnSeleccionar).performClick();
        // Selecting finishes the selector, and the queued intent must name EtapaDetalle or
        // siguiente fails.
        assertTrue(seleccion.isFinishing());
        EtapaDetalle detalle = Pruebas.siguiente(seleccion, EtapaDetalle.class);
        assertEquals("2b", Pruebas.app().getEtapa().getTitulo());

        // Al volver, el selector muestra la etapa elegida
        detalle.onMenuMain();
        seleccion = Pruebas.siguiente(detalle, EtapaSeleccion.class);
        raiz = seleccion.getWindow().getDecorView();
        assertEquals("Etapa 2b", texto(raiz, R.id.tvNumeroEtapa));
        // Pager item 2 is the "2b" page tapped earlier, restored from the application's current
        // stage.
        assertEquals(2, ((ViewPager) seleccion.findViewById(R.id.viewPager)).getCurrentItem());

        seleccion.findViewById(R.id.tvVolver).performClick();
        assertTrue(seleccion.isFinishing());
    }
}
