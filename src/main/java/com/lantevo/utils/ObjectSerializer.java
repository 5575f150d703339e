package com.lantevo.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Esta clase se encargar de la serialización y deserialización de objetos --
 * dentro de la APP.
 */
public class ObjectSerializer {
    /**
     * Función que genera a partir de un objeto heredado de Serializable
     * una cadena en base 64.
     * @param s Objeto que hereda de Serializable
     * @return Cadena resultante de la serialización del objeto pasado.
     * @throws IOException excepción genérica de entrada y salida de datos.
     */
    public static String serialize(Serializable s) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // Every object reachable from s must be Serializable, or NotSerializableException is
        // thrown.
        oos.writeObject(s);
        oos.close();

        // Base64.DEFAULT breaks lines and adds a trailing newline; deserialize decodes with the
        // same flag, which accepts them.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Función que deserializa una cadena en base 64 y devuelve el objeto resultante.
     * @param s Cadena que se va a revertir a su objeto original.
     * @return devuelve el objeto original genérico. Debe ser casteado a la clase original.
     * @throws IOException Excepción genérica de entrada y salida de datos.
     * @throws ClassNotFoundException Excepción genérica de exición de clase no encontrada.
     */
    public static Object deserialize(String s) throws IOException,
            ClassNotFoundException {
        // Input that is not valid Base64 makes decode throw IllegalArgumentException.
        ByteArrayInputStream bais = new ByteArrayInputStream(
                Base64.decode(s, Base64.DEFAULT));
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The caller must cast the result to the expected class; a wrong cast throws
        // ClassCastException.
        Object o = ois.readObject();
        ois.close();
        return o;
    }
}
