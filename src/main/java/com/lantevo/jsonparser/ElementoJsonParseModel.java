/*
 * Holds one JSON record as seventeen string fields and fills them from a JSONObject. The JSON
 * constructor reads each key named by the static constants with getString, in the order the fields
 * are declared, and passes each value to the matching setter. Every field starts as an empty
 * string, so a field that was never read returns "" from its getter. Values that look numeric,
 * such as identifiers, postal code or timestamp, are kept as text, and any conversion is left to
 * callers. The getters and setters do nothing beyond reading or assigning their field.
 */
package com.lantevo.jsonparser;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementoJsonParseModel {

    /**
     * Key names looked up in the incoming JSONObject; lookups are case-sensitive, so each must
     * match the JSON exactly, for example "nombreEng" with a capital E.
     */
    public static String JSON_ID_ELEMENTO = "idelemento";
    public static String JSON_ID_CLASIFICACION_ELEMENTOS = "idclasificacionelementos";
    public static String JSON_NOMBRE = "nombre";
    public static String JSON_NOMBRE_ENG = "nombreEng";
    public static String JSON_DESCRIPCION_CORTA = "descripcionCorta";
    public static String JSON_DESCRIPCION_CORTA_ENG = "descripcionCortaEng";
    public static String JSON_DESCRIPCION_LARGA = "descripcionLarga";
    public static String JSON_DESCRIPCION_LARGA_ENG = "descripcionLargaEng";
    public static String JSON_CALLE_NUMERO = "calleNumero";
    public static String JSON_CODIGO_POSTAL = "codigoPostal";
    public static String JSON_ID_LOCALIDAD = "idlocalidad";
    public static String JSON_TELEFONO_1 = "telefono1";
    public static String JSON_TELEFONO_2 = "telefono2";
    public static String JSON_WEB = "web";
    public static String JSON_MAIL = "mail";
    public static String JSON_ID_USUARIO = "idusuario";
    public static String JSON_TIMESTAMP = "timestamp";

    /**
     * Empty-string defaults mean that a model built with the no-argument constructor, or one whose
     * parse stopped early, returns "" rather than null from these getters.
     */
    private String idElemento        = "";
    private String idClasificacionElementos = "";
    private String nombre            = "";
    private String nombreEng         = "";
    private String descripcionCorta  = "";
    private String descripcionCortaEng  = "";
    private String descripcionLarga  = "";
    private String descripcionLargaEng  = "";
    private String calleNumero       = "";
    private String codigoPostal      = "";
    private String idLocalidad       = "";
    private String telefono1         = "";
    private String telefono2         = "";
    private String web               = "";
    private String mail              = "";
    private String idUsuario         = "";
    private String timestamp         = "";

    /**
     * Leaves every field at "" so callers can fill it through the setters.
     */
    public ElementoJsonParseModel() {}

    /**
     * Reads all seventeen keys from json; json must not be null, since the first getString call
     * would then throw a NullPointerException that the catch below does not handle.
     */
    public ElementoJsonParseModel(JSONObject json) {

        // The reads share one try block, so the first missing key aborts the rest: if "nombreEng"
        // is absent, idElemento, idClasificacionElementos and nombre keep their parsed values
        // while nombreEng and the thirteen fields after it stay "". Reordering these lines
        // therefore changes which fields survive a partial record.
        try {
            setIdElemento(json.getString(JSON_ID_ELEMENTO));
            setIdClasificacionElementos(json.getString(JSON_ID_CLASIFICACION_ELEMENTOS));
            setNombre(json.getString(JSON_NOMBRE));
            setNombreEng(json.getString(JSON_NOMBRE_ENG));
            setDescripcionCorta(json.getString(JSON_DESCRIPCION_CORTA));
            setDescripcionCortaEng(json.getString(JSON_DESCRIPCION_CORTA_ENG));
            setDescripcionLarga(json.getString(JSON_DESCRIPCION_LARGA));
            setDescripcionLargaEng(json.getString(JSON_DESCRIPCION_LARGA_ENG));
            setCalleNumero(json.getString(JSON_CALLE_NUMERO));
            setCodigoPostal(json.getString(JSON_CODIGO_POSTAL));
            setIdLocalidad(json.getString(JSON_ID_LOCALIDAD));
            setTelefono1(json.getString(JSON_TELEFONO_1));
            setTelefono2(json.getString(JSON_TELEFONO_2));
            setWeb(json.getString(JSON_WEB));
            setMail(json.getString(JSON_MAIL));
            setIdUsuario(json.getString(JSON_ID_USUARIO));
            setTimestamp(json.getString(JSON_TIMESTAMP));

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public String getIdElemento() {
        return idElemento;
    }

    /**
     * Setters store the argument as given, including null, which replaces the "" default.
     */
    public void setIdElemento(String idElemento) {
        this.idElemento = idElemento;
    }

    public String getIdClasificacionElementos() {
        return idClasificacionElementos;
    }

    public void setIdClasificacionElementos(String idClasificacionElementos) {
        this.idClasificacionElementos = idClasificacionElementos;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreEng() {
        return nombreEng;
    }

    public void setNombreEng(String nombreEng) {
        this.nombreEng = nombreEng;
    }

    public String getDescripcionCorta() {
        return descripcionCorta;
    }

    public void setDescripcionCorta(String descripcionCorta) {
        this.descripcionCorta = descripcionCorta;
    }

    public String getDescripcionCortaEng() {
        return descripcionCortaEng;
    }

    public void setDescripcionCortaEng(String descripcionCortaEng) {
        this.descripcionCortaEng = descripcionCortaEng;
    }

    public String getDescripcionLarga() {
        return descripcionLarga;
    }

    public void setDescripcionLarga(String descripcionLarga) {
        this.descripcionLarga = descripcionLarga;
    }

    public String getDescripcionLargaEng() {
        return descripcionLargaEng;
    }

    public void setDescripcionLargaEng(String descripcionLargaEng) {
        this.descripcionLargaEng = descripcionLargaEng;
    }

    public String getCalleNumero() {
        return calleNumero;
    }

    public void setCalleNumero(String calleNumero) {
        this.calleNumero = calleNumero;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getIdLocalidad() {
        return idLocalidad;
    }

    public void setIdLocalidad(String idLocalidad) {
        this.idLocalidad = idLocalidad;
    }

    public String getTelefono1() {
        return telefono1;
    }

    public void setTelefono1(String telefono1) {
        this.telefono1 = telefono1;
    }

    public String getTelefono2() {
        return telefono2;
    }

    public void setTelefono2(String telefono2) {
        this.telefono2 = telefono2;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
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
