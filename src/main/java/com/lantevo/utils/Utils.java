/*
 * Keeps the text after a URL's last slash; with no slash, lastIndexOf returns -1 and the whole
 * string is returned.
 */
package com.lantevo.utils;

public class Utils {

    /**
     * Devuelve el nombre del fichero al final de la url, p. ej. ".../maps/1.zip" da "1.zip".
     */
    public static String getNombreFicheroUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
