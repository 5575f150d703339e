/*
 * Holds one classification record read from a JSON object, keeping the id, three category levels
 * and the order as raw Strings. JSONParser builds one per array entry with the JSONObject
 * constructor and wraps it in ElementoTipoModel. The setters and the no-argument constructor let
 * one be built by hand.
 */
package com.lantevo.jsonparser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one classification of elements as Strings: the id, three category levels and the order.
 */
public class ClasificacionJsonParseModel {

    /**
     * Key names looked up by the JSONObject constructor; they must match the keys in the
     * classification asset exactly.
     */
    public static String JSON_ID_CLASIFICACION = "idclasificacionelementos";
    public static String JSON_CATEGORIA_1 = "categoria1";
    public static String JSON_CATEGORIA_2 = "categoria2";
    public static String JSON_CATEGORIA_3 = "categoria3";
    public static String JSON_ORDEN = "orden";

    /**
     * The same defaults apply to the no-argument constructor, so the getters never return null
     * unless a setter is given null.
     */
    private String idClasificacion = "";
    private String categoria1 = "";
    private String categoria2 = "";
    private String categoria3 = "";
    private String orden = "";

    public ClasificacionJsonParseModel() {}

    public ClasificacionJsonParseModel(JSONObject json) {

        // The first missing key stops parsing, and every field after it stays "".
        try {
            // Android's getString turns non-string values, such as a numeric id or order, into
            // their text, so numbers arrive here as Strings.
            setIdClasificacion(json.getString(JSON_ID_CLASIFICACION));
            setCategoria1(json.getString(JSON_CATEGORIA_1));
            setCategoria2(json.getString(JSON_CATEGORIA_2));
            setCategoria3(json.getString(JSON_CATEGORIA_3));
            setOrden(json.getString(JSON_ORDEN));

        } catch (JSONException exception) {
            // The error is only printed, so the caller receives a partly filled object and has no
            // way to see that parsing failed.
            exception.printStackTrace();
        }
    }

    public String getIdClasificacion() {
        return idClasificacion;
    }

    public void setIdClasificacion(String idClasificacion) {
        this.idClasificacion = idClasificacion;
    }

    public String getCategoria1() {
        return categoria1;
    }

    public void setCategoria1(String categoria1) {
        this.categoria1 = categoria1;
    }

    public String getCategoria2() {
        return categoria2;
    }

    public void setCategoria2(String categoria2) {
        this.categoria2 = categoria2;
    }

    public String getCategoria3() {
        return categoria3;
    }

    public void setCategoria3(String categoria3) {
        this.categoria3 = categoria3;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }
}
