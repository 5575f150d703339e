/*
 * Shows an offline osmdroid map of the stage held by the application, draws its GPX track and
 * keeps the total, travelled and remaining distances. initActivity configures the map, overlays
 * and listeners. LoadGPXTask then parses the track asset off the UI thread, and cargarCapaGPX
 * draws it and sums its length. Location updates registered in onResume and removed in onStop
 * reach calcularDistanciaRecorrida, which needs listadoPoisTrack from cargarCapaGPX and rewrites
 * the three counters. The centring button uses the last known location, and comprobarCentrado
 * compares that stored location with the map centre after each touch.
 */
package com.lantevo;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantevo.model.EtapaModel;
import com.lantevo.model.PoiTrackModel;
import com.lantevo.utils.Constants;
import com.lantevo.view.ProgressDialogFullScreen;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;
import org.osmdroid.views.overlay.simplefastpoint.SimplePointTheme;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MapaGuiado extends AppCompatActivity {


    MapView mapView;

    private LocationManager locationManager;
    /**
     * Last location used for centring; set only by centrarMapa and read by comprobarCentrado.
     */
    Location location;
    /**
     * Map rotation recorded in initActivity right after setup, before any rotation gesture;
     * centrarMapa puts it back.
     */
    float mapOrientation;
    private ProgressDialogFullScreen progressDialog;

    /**
     * Track length and distance along the track up to the point nearest the user, both in metres.
     */
    private double disTotal, disRecorrido;

    ImageView ivCentrar;
    LinearLayout layoutCentrar;
    TextView tvNombreEtapa, tvNumeroEtapa;
    TextView tvTotal, tvRecorrido, tvRestante;
    TextView tvSalirNavegacion;

    EtapaModel etapaSelected = null;
    boolean detachedMode = true;




    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // osmdroid busca los zip de mapas al crear el MapView: en la carpeta de la descarga
        Configuration.getInstance().setOsmdroidBasePath(new File(Environment.getExternalStorageDirectory().getPath() + Constants.EXTERNAL_STORAGE_DIRECTORY_PATH));
        setContentView(R.layout.activity_mapa_guiado);

        initActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume(); //needed for compass, my location overlays

        // Instanciar la localizacion
        if (ContextCompat.checkSelfPermission(MapaGuiado.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are requested only when coarse location is granted, from each enabled
            // provider, at most every 1000 ms or 1 m; GPS also needs fine location. stopLocation
            // removes them in onStop. getCenterLocation also depends on this manager.
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && ContextCompat.checkSelfPermission(MapaGuiado.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locListener);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locListener);
            }
            if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 1, locListener);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();  //needed for compass, my location overlays
    }

    /**
     * Updates stop in onStop rather than onPause, so they keep arriving while the activity is
     * paused but still visible.
     */
    protected void onStop() {
        super.onStop();
        stopLocation();
    }

    /**
     * Nulling the manager makes a repeated call do nothing; onResume fetches it again. Any
     * exception from removeUpdates is ignored.
     */
    public void stopLocation(){
        try {
            if (locationManager!=null) {
                locationManager.removeUpdates( locListener );
                locationManager = null;
            }
        }catch(Exception ex){}
    }


    /**
     * Stores the last known location in the location field, animates there at the minimum zoom
     * over 2000 ms, switches the button to the centred icon and restores the initial rotation;
     * with no known location only a toast is shown.
     */
    public void centrarMapa() {

        location = getCenterLocation();

        if (location!=null) {
            GeoPoint gp = calculateGeoPoint(location.getLatitude(), location.getLongitude());


            mapView.getController().animateTo(gp, (double) Constants.OSM_ZOOM_LEVEL_MAPS_MIN, 2000L);

            // Change image
            ivCentrar.setImageResource(R.drawable.ico_center_map_w);

            mapView.setMapOrientation(mapOrientation);
        } else {
            Toast.makeText(this, getString(R.string.ac_mapa_no_location) , Toast.LENGTH_SHORT).show();
        }
    }

    public void centrarMapa(Double lat, Double lon) {

        GeoPoint gp = MapaGuiado.calculateGeoPoint(lat, lon);
        // Jumps without animation; used to show the first track point once the GPX is drawn.
        mapView.getController().setCenter(gp);
    }
    //================================================
    // Controles zona
    //================================================


    public void cerrar() {
        finish();
    }


    private void initActivity() {
        getSupportActionBar().hide();

        // Cargar datos
        etapaSelected = ((AndroidApplication)getApplication()).getEtapa();



        // Cargar elementos de la vista
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvRecorrido = (TextView) findViewById(R.id.tvRecorrido);
        tvRestante = (TextView) findViewById(R.id.tvRestante);

        tvNumeroEtapa = (TextView) findViewById(R.id.tvNumeroEtapa);
        tvNombreEtapa = (TextView) findViewById(R.id.tvNombreEtapa);
        tvSalirNavegacion = (TextView) findViewById(R.id.tvSalirNavegacion);
        layoutCentrar = (LinearLayout) findViewById(R.id.layoutCentrar);
        ivCentrar = (ImageView) findViewById(R.id.ivCentrar);


        layoutCentrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centrarMapa();
            }
        });

        tvSalirNavegacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerrar();
            }
        });

        // Tapping the stage number also closes the map, like the exit label.
        tvNumeroEtapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerrar();
            }
        });



        // The stage from the application supplies these labels, the tile source name and the GPX
        // asset name used below.
        tvNumeroEtapa.setText(getString(R.string.ac_seleccion_etapa_numero, etapaSelected.getTitulo()));
        tvNombreEtapa.setText(etapaSelected.getNombre());





        // Preparar el mapa
        mapView = (MapView) findViewById(R.id.map);
        mapView.setMultiTouchControls( true );
        mapView.setBuiltInZoomControls(false);

        // The map's zoom range is the same one given to the tile source below, so zooming stays
        // within the levels that source declares.
        mapView.setMaxZoomLevel((double) Constants.OSM_ZOOM_LEVEL_MAPS_MAX);
        mapView.setMinZoomLevel((double) Constants.OSM_ZOOM_LEVEL_MAPS_MIN);


        // On finger release the centred icon is rechecked; returning false leaves the event to the
        // map so panning and zooming still work.
        mapView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    comprobarCentrado();
                }

                return false;
            }
        });


        RotationGestureOverlay mRotationGestureOverlay = new RotationGestureOverlay(mapView);
        mRotationGestureOverlay.setEnabled(true);
        mapView.getOverlays().add(mRotationGestureOverlay);
        mapOrientation = mapView.getMapOrientation();



        //My Location
        CustomLocationOverlay myLocationOverlay = new CustomLocationOverlay(new GpsMyLocationProvider(this), mapView);
        myLocationOverlay.enableMyLocation();
        myLocationOverlay.setDrawAccuracyEnabled(true);
        mapView.getOverlays().add(myLocationOverlay);

        String nombreMapa = etapaSelected.getTitulo();
        // The tile source is named after the stage title and has no base URLs; osmdroid looks up
        // archive tiles by this name under the base path set in onCreate, with 256-pixel tiles and
        // the extension from Constants.
        mapView.setTileSource( new XYTileSource(nombreMapa, Constants.OSM_ZOOM_LEVEL_MAPS_MIN, Constants.OSM_ZOOM_LEVEL_MAPS_MAX, 256, Constants.OSM_ZOOM_LEVEL_MAPS_EXTENSION, new String[]{}) );


        // No tile downloads: only tiles found locally are drawn.
        mapView.setUseDataConnection(false);


        // Cargar los archivos Gpx
        new MapaGuiado.LoadGPXTask().execute();
    }



    public void comprobarCentrado(){

        if (location!=null) {
            double longlocation = location.getLongitude();
            double longactual = mapView.getMapCenter().getLongitude();
            double latlocation = location.getLatitude();
            double latactual =mapView.getMapCenter().getLatitude();

            // Exact comparison with the stored location: any pan away switches to the
            // ico_center_map_b icon. Before centrarMapa has run, location is null and the icon
            // stays as it is.
            if ((longlocation == longactual) && (latlocation == latactual)) {
                ivCentrar.setImageResource(R.drawable.ico_center_map_w);
            } else {
                ivCentrar.setImageResource(R.drawable.ico_center_map_b);
            }
        }
    }



    public String distanceToString(double metros ){

        // Values above 1000 m are shown in kilometres with two decimals: 1500 gives "1.50 km",
        // while 1000 gives "1000.00 m". String.format uses the default locale, so the decimal
        // separator follows the device.
        if (metros>1000){
            double kilometros = metros / 1000;
            return String.format("%.2f", kilometros  ) + " km";
        } else {
            return String.format("%.2f", metros) + " m";
        }
    }




    public void refreshContadorDistancias() {
        // Remaining is total minus travelled; before any location update travelled is 0, so
        // remaining equals total.
        double disRestante = disTotal-disRecorrido;
        tvTotal.setText(distanceToString(disTotal));


        tvRecorrido.setText(distanceToString(disRecorrido));
        tvRestante.setText(distanceToString(disRestante));
    }


    /**
     * Calcular la distancia entre 2 puntos
     */
    public  double countDistance(double lat1, double lon1, double lat2, double lon2){
        // Location.distanceTo returns metres as a float, widened to double here; the provider
        // names only label the temporary objects.
        Location loc1 = new Location("point A");
        Location loc2 = new Location("point B");
        loc1.setLatitude(lat1);
        loc1.setLongitude(lon1);
        loc2.setLatitude(lat2);
        loc2.setLongitude(lon2);
        return loc1.distanceTo(loc2);
    }

    /**
     * Calcular la distancia entre 2 poi track models
     */
    public double countDistance(PoiTrackModel pim1, PoiTrackModel pim2) {
        return countDistance(pim1.getLat(), pim1.getLon(), pim2.getLat(), pim2.getLon() );
    }


    /**
     * Calcular la distancia entre un poitrackmodel y la posicion dada
     */
    public double countDistance(Location location, PoiTrackModel poitrack) {
        Location ploc = new Location("poi");
        ploc.setLatitude(poitrack.getLat());
        ploc.setLongitude(poitrack.getLon());
        return location.distanceTo(ploc);
    }





    /**
     * Track points set by cargarCapaGPX; null until the GPX task finishes, so location updates
     * before then change nothing.
     */
    private ArrayList<PoiTrackModel> listadoPoisTrack;


    /**
     * Calcular la distancia recorrida hasta el punto del track más cercano a la posición
     */
    static boolean calculandoDistancias = false;
    /**
     * Two passes: the first finds the index of the track point closest to the location, keeping
     * the earliest on ties because of the strict comparison; the second sums segment lengths from
     * point 0 up to that index. With points A, B, C, AB 100 m, BC 50 m and C closest, travelled is
     * 150 m. Any exception is swallowed and the counters keep their previous values.
     */
    public void calcularDistanciaRecorrida(Location location) {

        try {
            if (listadoPoisTrack!=null && !listadoPoisTrack.isEmpty()) {

                double distance = 0F;
                // Starting with point 0's distance makes index 0 the result when no later point is
                // closer.
                double tempDistance = countDistance(location, listadoPoisTrack.get(0) );


                int distanceIndex = 0;
                PoiTrackModel ptm0 = null;
                int i = 0;
                for (PoiTrackModel ptm : listadoPoisTrack) {

                    // Calcular la distancia hasta este punto
                    distance = countDistance(location, ptm );

                    // Obtener la menor
                    if (distance<tempDistance) {
                        distanceIndex = i;
                        tempDistance = distance;
                    }

                    i++;
                }



                // Una vez encontrada la menor distancia, calcular la distancia recorrida
                // sumando todos los PMT hasta llegar a la distancia encontrada
                disRecorrido = 0F;
                tempDistance = 0F;
                ptm0 = null;
                i = 0;
                PoiTrackModel ptmn;
                // Ends because distanceIndex is a valid index found in the first pass; at index 0
                // the loop breaks at once with 0 m travelled.
                while (true) {
                    ptmn = listadoPoisTrack.get(i);

                    if (ptm0!=null) {

                        // Calcular la distancia
                        distance = countDistance(ptm0, ptmn);
                        disRecorrido += distance;
                    }

                    // Salis si ya estamos en la medida mínima
                    if (i==distanceIndex) {
                        break;
                    }

                    // Continuar
                    ptm0 = ptmn;
                    i ++;
                }





                // Refrescar las distancias
                refreshContadorDistancias();
            }

        } catch (Exception e) {

        }


    }





    /**
     * Cargar el GPX de la etapa desde los assets
     */
    private class LoadGPXTask extends AsyncTask<Void, Void, Void> {


        ArrayList<PoiTrackModel> listadoPois = null;
        /**
         * Parses tracks/track_<lowercase title>.gpx from the assets and keeps the lat and lon
         * attributes of every trkpt element in document order, e.g. title "X" reads
         * tracks/track_x.gpx. A missing file or a parse error is printed and yields an empty list,
         * because both occur before any point is added.
         */
        private ArrayList<PoiTrackModel> getPOISTrack() {
            ArrayList<PoiTrackModel> listPoiMap = new ArrayList<>();

            try (InputStream is = getAssets().open("tracks/track_"+etapaSelected.getTitulo().toLowerCase()+".gpx")) {

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(is);
                if (doc != null) {
                    NodeList wpNodes = doc.getElementsByTagName("trkpt");
                    for (int i = 0; i < wpNodes.getLength(); i++) {
                        Double lat = Double.valueOf(wpNodes.item(i).getAttributes().getNamedItem("lat").getNodeValue());
                        Double lon = Double.valueOf(wpNodes.item(i).getAttributes().getNamedItem("lon").getNodeValue());
                        Double ele = 0d;

                        NodeList ndpts = wpNodes.item(i).getChildNodes() ;
                        for (int y=0;y<ndpts.getLength();y++) {
                            Node data = ndpts.item(y);
                            if (data.getNodeName().equals("ele")) {
                                ele = Double.valueOf (ndpts.item(y).getFirstChild().getNodeValue());
                                break;
                            }
                        }

                        listPoiMap.add(new PoiTrackModel(lat, lon));

                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return listPoiMap;
        }



        @Override
        protected Void doInBackground( Void... voids ) {


            listadoPois = getPOISTrack();
            return null;
        }

        /**
         * AsyncTask runs onPreExecute, doInBackground and onPostExecute in that order; the dialog
         * is shown on the UI thread before parsing starts and hidden right before the track is
         * drawn.
         */
        @Override
        protected void onPreExecute() {
            mostrarDialogoCarga();
        }

        @Override
        protected void onPostExecute( Void result ) {
            ocultarDialogoCarga();
            cargarCapaGPX(listadoPois);
        }

        @Override
        protected void onProgressUpdate( Void... values ) {
        }
    }


    /**
     * Cargar la capa con los datos del track
     * @param listPoiMap Poi track
     */
    public void cargarCapaGPX(ArrayList<PoiTrackModel> listPoiMap) {

        // Guardar el listado
        listadoPoisTrack = listPoiMap;



        // Preparar la distancia
        disTotal = 0;
        // Holds the previous point; each point after the first adds its distance from it to
        // disTotal, so N points give N-1 segments and a single point gives 0.
        PoiTrackModel pim0 =  null;

        List<IGeoPoint> waypoints = new ArrayList<IGeoPoint>();
        for( PoiTrackModel pim : listPoiMap ){
            waypoints.add(new LabelledGeoPoint(pim.getLat(),pim.getLon()));

            // Sumar la distancia si hay alguna previa
            if (pim0!=null) {
                disTotal+= countDistance(pim0, pim);
            }

            pim0 = pim;
        }
        // Shows the new total; travelled keeps its last value, 0 until a location arrives.
        refreshContadorDistancias();

        // Crear el simplepoint theme
        SimplePointTheme spt = new SimplePointTheme(waypoints, false);
        //set some visual options for the overlay
        //we use here MAXIMUM_OPTIMIZATION algorithm
        SimpleFastPointOverlayOptions opt = SimpleFastPointOverlayOptions.getDefaultStyle()
                .setAlgorithm(SimpleFastPointOverlayOptions.RenderingAlgorithm.MAXIMUM_OPTIMIZATION)
                .setIsClickable(false);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorBlanco));
        opt.setPointStyle(paint);
        //create the overlay with the theme
        opt.setSymbol(SimpleFastPointOverlayOptions.Shape.CIRCLE);
        final SimpleFastPointOverlay sfpo = new SimpleFastPointOverlay(spt, opt);
        mapView.getOverlays().add(sfpo);

        // Sin puntos no hay marcadores de inicio y fin
        if (listPoiMap.isEmpty()) {
            return;
        }




        Marker startMarker = new Marker(mapView);
        // Returning true consumes marker taps, so osmdroid's default marker handling does not run.
        startMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                return true;
            }
        });
        startMarker.setIcon( ContextCompat.getDrawable(MapaGuiado.this, R.drawable.ico_map_ini) );
        startMarker.setPosition(new GeoPoint(listPoiMap.get(0).getLat(), listPoiMap.get(0).getLon() ) );
        mapView.getOverlays().add(startMarker);




        // Built like the start marker, placed at the last track point.
        Marker endMarker = new Marker(mapView);
        endMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                return true;
            }
        });
        endMarker.setIcon( ContextCompat.getDrawable(MapaGuiado.this, R.drawable.ico_map_fin) );
        endMarker.setPosition(new GeoPoint(listPoiMap.get(listPoiMap.size()-1).getLat(), listPoiMap.get(listPoiMap.size()-1).getLon() ) );
        mapView.getOverlays().add(endMarker);






        // Centrar en la posicion
        if (listPoiMap.size() > 1) {
            // With exactly one point the markers are drawn but the view is not moved.
            centrarMapa(listPoiMap.get(0).getLat(), listPoiMap.get(0).getLon());
        }
    }




    public static GeoPoint calculateGeoPoint(double lat, double lon) {

        // Uses the microdegree int constructor, so coordinates are truncated toward zero to six
        // decimals: 43.1234567 becomes 43123456, that is 43.123456.
        return new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
    }


    public Location getCenterLocation() {

        Location loc  = null;

        try {
            if (ContextCompat.checkSelfPermission(MapaGuiado.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Tries the last GPS fix first (it needs fine location), then network, then
                // passive. Any exception, including a null manager or a refused provider, returns
                // what was found so far, possibly null.
                loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            Log.d("geopos", "cogiendo gps");
            if (loc == null) {
                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                Log.d("geopos", "cogiendo red");
                if (loc==null) {
                    loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    Log.d("geopos", "cogiendo pasivo");
                }
            }
        } catch (Exception e) {
            Log.d("comenzar experiencia", "Imposible obtener geopos");
        }


        return loc;
    }

    public static int getScreenWidth(){
        // Width in pixels from the system display metrics, not from this activity's window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }



    /**
     * The back key is ignored; the map is left through the exit label or the stage number.
     */
    @Override
    public void onBackPressed() {
        // nada
    }



//===================================================
// Localizacion
//===================================================

    /**
     * Listener de cambios de localización
     */
    LocationListener locListener = new LocationListener()
    {
        public void onLocationChanged( Location location)
        {

            // Calcular lo recorrido
            if (location!=null && !calculandoDistancias) {
                // The static flag skips an update while a calculation is running and is shared by
                // every instance of this activity; the calculation runs synchronously between
                // setting and clearing it.
                calculandoDistancias  = true;
                calcularDistanciaRecorrida(location);
                calculandoDistancias = false;
            }
        }

        public void onProviderDisabled(String provider){}
        public void onProviderEnabled(String provider){}
        public void onStatusChanged(String provider, int status, Bundle extras){}
    };



    /**
     * Uses the same drawable for the standing icon and the direction arrow, so the position looks
     * the same whether or not a bearing is known; both are protected fields of
     * MyLocationNewOverlay.
     */
    public class CustomLocationOverlay extends MyLocationNewOverlay
    {


        public CustomLocationOverlay(IMyLocationProvider myLocationProvider, MapView mapView) {
            super(myLocationProvider, mapView);
            mPersonBitmap = BitmapFactory.decodeResource(MapaGuiado.this.getResources(),
                    R.drawable.ico_map_pos);
            mDirectionArrowBitmap = BitmapFactory.decodeResource(MapaGuiado.this.getResources(),
                    R.drawable.ico_map_pos);
        }

    }


//===================================================
// Loading
//===================================================
    public void mostrarDialogoCarga() {
        // The dialog is created on first use and then reused; any exception from showing it is
        // ignored.
        if (progressDialog==null) {
            progressDialog = new ProgressDialogFullScreen(this);
        }
        try {
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (Exception e) {
            //  nada
        }
    }

    /**
     * Ocultar dialogo de carga
     */
    public void ocultarDialogoCarga() {
        // Does nothing if the dialog was never created.
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

}
