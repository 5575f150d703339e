/*
 * Holds one locality record read from a JSON object, with the id, name, bar flag, user id and
 * timestamp all kept as the text found in the JSON. JSONParser builds one per entry of the
 * localities asset and hands it to LocalidadModel. The no-argument constructor and setters allow
 * filling one by hand.
 */
package com.lantevo.jsonparser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one localidad record as Strings; LocalidadModel parses the numbers.
 */
public class LocalidadJsonParseModel {

    /**
     * Keys of a locality object in the localities asset; the constructor reads them in the order
     * of the setters below.
     */
    public static String JSON_ID_LOCALIDAD = "idlocalidad";
    public static String JSON_NOMBRE = "nombre";
    public static String JSON_TIENE_BAR = "tieneBar";
    public static String JSON_ID_USUARIO = "idusuario";
    public static String JSON_TIMESTAMP = "timestamp";

    /**
     * Every field starts non-null, including when the no-argument constructor is used.
     */
    private String idLocalidad = "";
    private String nombre = "";
    private String tieneBar = "";
    private String idUsuario = "";
    private String timestamp = "";

    public LocalidadJsonParseModel() {}

    public LocalidadJsonParseModel(JSONObject json) {

        // The first missing key stops parsing, and every field after it stays "".
        try {
            // Android's getString coerces numbers and booleans to text, so tieneBar and the ids
            // arrive as Strings even when the JSON holds other types.
            setIdLocalidad(json.getString(JSON_ID_LOCALIDAD));
            setNombre(json.getString(JSON_NOMBRE));
            setTieneBar(json.getString(JSON_TIENE_BAR));
            setIdUsuario(json.getString(JSON_ID_USUARIO));
            setTimestamp(json.getString(JSON_TIMESTAMP));

        } catch (JSONException exception) {
            // The exception is only printed, and the partly filled object is still returned to
            // JSONParser as if parsing had succeeded.
            exception.printStackTrace();
        }
    }

    public String getIdLocalidad() {
        return idLocalidad;
    }

    public void setIdLocalidad(String idLocalidad) {
        this.idLocalidad = idLocalidad;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTieneBar() {
        return tieneBar;
    }

    public void setTieneBar(String tieneBar) {
        this.tieneBar = tieneBar;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
