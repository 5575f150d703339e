/*
 * Shared helpers for the Robolectric tests. They reset the database singleton, start the app at
 * Splash and wait for its asynchronous load, and move from one activity to the next by building
 * whatever the previous activity asked to start. esperar polls a condition while draining the main
 * looper, and avanzar advances that looper's clock. Tests call reiniciarBBDD before arrancar, and
 * every navigation goes through siguiente so delayed posts run before assertions.
 */
package com.lantevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lantevo.utils.DatabaseAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Ayudas de las pruebas: arrancar la app desde Splash y esperar a sus tareas asíncronas.
 */
public class Pruebas {

    /** El singleton de la BBDD sobrevive a la prueba anterior, cuya carpeta de datos ya no existe. */
    public static void reiniciarBBDD() throws Exception {
        // The static field is cleared by reflection with a null receiver, so the next
        // DatabaseAdapter.instance call builds a fresh adapter for the current test's application.
        Field f = DatabaseAdapter.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    public static AndroidApplication app() {
        return (AndroidApplication) RuntimeEnvironment.getApplication();
    }

    /** Procesa el hilo principal hasta que se cumple la condición (máximo 10 s). */
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        long fin = System.currentTimeMillis() + 10000;
        // The condition is checked before any sleep, so a condition that is already true returns
        // without idling the looper.
        while (!condicion.getAsBoolean()) {
            // Ten seconds after the call, the wait fails the test instead of hanging.
            if (System.currentTimeMillis() > fin) throw new AssertionError("tiempo agotado");
            Thread.sleep(20);
            // Each 20 ms the main looper runs its pending tasks, so results posted back by
            // background work can arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Avanza el reloj del hilo principal (los postDelayed de 100 y 250 ms). */
    public static void avanzar() {
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Arranca Splash y espera a que termine la carga (diálogo cerrado). */
    public static ActivityController<Splash> arrancar() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // The first wait ends once the load has stored a positive app version. The second then
        // waits for the loading dialog to close before the caller uses Splash.
        esperar(() -> app().getSharedPreferences("com.lantevo", 0).getInt("SHARED_APP_VERSION", 0) > 0);
        esperar(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    /**
     * Arranca la app, elige idioma, pasa a la etapa de la posición dada en el selector y la abre
     * con "Seleccionar".
     */
    public static EtapaDetalle abrirDetalle(int boton, int posicion) throws Exception {
        Splash splash = arrancar().get();
        splash.findViewById(boton).performClick();
        EtapaSeleccion seleccion = siguiente(splash, EtapaSeleccion.class);
        // Position 0 is already the selected page, so only other positions are tapped and given
        // time for their delayed updates.
        if (posicion > 0) {
            seleccion.tapPagerItem(posicion);
            avanzar();
        }
        seleccion.findViewById(R.id.btnSeleccionar).performClick();
        return siguiente(seleccion, EtapaDetalle.class);
    }

    /** Lanza la activity que la anterior ha pedido abrir, con su intent. */
    public static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        // getNextStartedActivity removes the intent it returns. A second call therefore reads a
        // later start, not the same one.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        org.junit.Assert.assertEquals(clase.getName(), intent.getComponent().getClassName());
        // The next activity is built from the real intent so it receives the same extras. It is
        // then advanced past its delayed posts.
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        avanzar();
        return activity;
    }
}
