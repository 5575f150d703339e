/*
 * Holds the app-wide constants: asset and storage paths, preference keys, external links, map zoom
 * bounds, category labels, button tags, image name prefixes, fragment identifiers and request
 * codes. Every member is a public static final value, and some are built from others by string
 * concatenation. PACKAGE_NAME also feeds the database path that DatabaseAdapter builds by hand
 * below API 28.
 */
package com.lantevo.utils;

public class Constants {

    /**
     * APP Files Constants
     */
    public static final String PACKAGE_NAME                 = "com.lantevo";
    public static final String OSM_ZOOM_LEVEL_MAPS_EXTENSION= ".png";
    public static final String EXTERNAL_STORAGE_DIRECTORY_PATH = "/osmdroid";

    /**
     * APP CONFIGURATION
     */
    //Locale
    public static final String LOCALE_ES                 = "es";
    public static final String LOCALE_EN                 = "en";
    /**
     * SHARED_NAME holds the same text as PACKAGE_NAME, but it is a separate constant, so changing
     * one does not change the other.
     */
    public static final String SHARED_NAME               = "com.lantevo";

    //Actualizaciones de elementos en APP
    public static final String SHARED_APP_VERSION        = "SHARED_APP_VERSION";
    /**
     * Each key's text is the same as its own constant name.
     */
    public static final String SHARED_APP_LOCALE         = "SHARED_APP_LOCALE";

    /*APP ASSETS DIRECTORY*/
    public static final String ASSETS_JSON                      = "json/";
    /**
     * Each asset path is built by prefixing ASSETS_JSON. For example, "json/" + "etapas.json"
     * gives "json/etapas.json", so changing ASSETS_JSON moves all five files at once.
     */
    public static final String ASSETS_FILE_CLASIFICACION        = ASSETS_JSON+"clasificacionelementos.json";
    public static final String ASSETS_FILE_ELEMENTOS            = ASSETS_JSON+"elementos.json";
    public static final String ASSETS_FILE_ETAPAS               = ASSETS_JSON+"etapas.json";
    public static final String ASSETS_FILE_ETAPASLOCALIDADES    = ASSETS_JSON+"etapaslocalidades.json";
    public static final String ASSETS_FILE_LOCALIDADES          = ASSETS_JSON+"localidades.json";

    public static final String ASSETS_TRACKS                    = "tracks/";

    /*APP SPLASH DELAY*/
    public static final int SPLASH_DELAY = 2000;

    //SPLASH CAMINO
    public static final String LINK_SPLASH_CAMINO       = "https://www.trail-site.example";
    public static final String LINK_CUATRO_VALLES       = "https://www.partner-a.example";
    public static final String LINK_ASODEBI             = "https://www.partner-b.example";
    public static final String LINK_MONTANA_PALENTINA   = "https://partner-c.example";
    public static final String LINK_MONTANA_RIANO       = "http://www.partner-d.example";
    public static final String LINK_CEDER               = "https://www.partner-e.example/es";

    /**
     * ZOOM LEVEL MAPS
     */
    public static final int OSM_ZOOM_LEVEL_MAPS_MIN = 14;
    /**
     * The zoom range runs from 14 to 17, and the initial level equals the minimum. If INIT is set
     * outside 14..17, it falls outside the range these two values define.
     */
    public static final int OSM_ZOOM_LEVEL_MAPS_MAX = 17;
    public static final int OSM_ZOOM_LEVEL_MAPS_INIT = 14;

    /**
     * SERVICIOS
     */
    //Título
    public static final String CATEGORIA_SERVICIO                   = "Servicios";
    public static final String CATEGORIA_SERVICIO_ALOJAMIENTO       = "Alojamientos";
    public static final String CATEGORIA_SERVICIO_RESTAURANTES      = "Restaurantes y Bares";
    public static final String CATEGORIA_SERVICIO_OTROS             = "Otros";

    //Listado de TAG por botones
    public static final int TAG_BOTON_SERVICIOS_ALOJAMIENTO     = 1;
    /**
     * The service button tags take 1 to 3, and the resource tags take 4 and 5. The five button
     * tags are therefore all distinct, so one listener can tell every button apart by its tag.
     */
    public static final int TAG_BOTON_SERVICIOS_RESTAURANTES    = 2;
    public static final int TAG_BOTON_SERVICIOS_OTROS           = 3;

    /**
     * RECURSOS
     */
    //Título
    public static final String CATEGORIA_RECURSO            = "Recursos";
    public static final String CATEGORIA_RECURSO_CULTURALES = "Culturales";
    public static final String CATEGORIA_RECURSO_NATURALES  = "Naturales";

    //Listado de TAG por botones
    public static final int TAG_BOTON_RECURSOS_CULTURALES      = 4;
    public static final int TAG_BOTON_RECURSOS_NATURALES       = 5;

    /**
     * MAPAS RECURSOS RESOURCE
     */
    public static final String URL_DESCARGA_MAPAS               = "https://www.trail-site.example/maps/";

    /**
     * IMAGENES RECURSOS RESOURCE
     */
    public static final String IMAGEN_PERFIL                    = "perfil_";
    /**
     * Each prefix ends in an underscore, so text appended to it stays separated. For example,
     * IMAGEN_PERFIL + "3" gives "perfil_3".
     */
    public static final String IMAGEN_SELECTOR                  = "selector_";
    public static final String IMAGEN_TRAMO                     = "tramo_";
    public static final String IMAGEN_DISTANCIA                 = "distancia_";
    public static final String TRACK                            = "track_";

    /**
     * FRAGMENTOS
     */
    public static final int FRAGMENT_MENU_NIVEL_1 = 1;
    /**
     * The menu levels reuse the numbers 1 and 2 that the container identifiers below also use. The
     * two groups are separate numberings, so values should only be compared within the same group.
     */
    public static final int FRAGMENT_MENU_NIVEL_2 = 2;

    //Contenedor listado de etapas ->
    public static final int FRAGMENT_CONTENEDOR_DETALLE_ETAPA = 1;
    //Contenedor listado ficha técnica ->
    public static final int FRAGMENT_CONTENEDOR_FICHA_TECNICA = 2;
    //Contenedor listado localidades ->
    public static final int FRAGMENT_CONTENEDOR_LOCALIDADES = 3;
    //Contenedor listado detalle localidad ->
    public static final int FRAGMENT_CONTENEDOR_DETALLE_LOCALIDAD = 4;
    //Contenedor listado bares, albergues y otros ->
    public static final int FRAGMENT_CONTENEDOR_SERVICIOS_RECURSOS = 5;

    public static final int REQUEST_CODE_GPS = 1;

    /**
     * The three permission check codes are distinct from one another, so a single result handler
     * can tell which permission was requested.
     */
    public static final int CHECK_PERMISSION_WRITE_EXTERNAL_STORAGE   = 1;
    public static final int CHECK_PERMISSION_ACCESS_FINE_LOCATION     = 2;
    public static final int CHECK_PERMISSION_CALL_PHONE               = 3;
}
