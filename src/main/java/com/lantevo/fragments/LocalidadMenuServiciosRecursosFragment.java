/*
 * Shows a menu of service and resource categories for the locality held by the application object,
 * enabling only the categories that have data. Each category TextView is tagged with an integer
 * option code, and isExist turns that code into a category and subcategory pair and asks the
 * application database whether the locality has any elements there. Buttons with elements get a
 * click listener that passes the code to the host activity and a touch listener that darkens the
 * text while pressed. The others only get disabled styling. The host must implement the menu
 * listener interface, which onAttach enforces, and the application's locality must be set before
 * the view is created.
 */
package com.lantevo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantevo.AndroidApplication;
import com.lantevo.R;
import com.lantevo.interfaces.OnFragmentLocalidadMenuServiciosRecursosListener;
import com.lantevo.model.LocalidadModel;
import com.lantevo.utils.Constants;

public class LocalidadMenuServiciosRecursosFragment extends Fragment {

    /**
     * Bundle keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach and cleared in onDetach; the click listener reports the
     * selected option code to it.
     */
    private OnFragmentLocalidadMenuServiciosRecursosListener mListener;

    TextView tvNombreLocalidad;
    LocalidadModel localidadSelected;

    TextView tvServicios, tvRecursos, tvAlojamientos, tvRestaurantes, tvOtros, tvCulturales, tvNaturales;

    public LocalidadMenuServiciosRecursosFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle rather than in fields, so the framework can
     * restore them when it recreates the fragment through the empty constructor.
     */
    public static LocalidadMenuServiciosRecursosFragment newInstance(String param1, String param2) {
        LocalidadMenuServiciosRecursosFragment fragment = new LocalidadMenuServiciosRecursosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor instead of
        // newInstance, so the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_localidad_menu_servicios_recursos, container, false);
        tvNombreLocalidad = (TextView)view.findViewById(R.id.tvNombreLocalidad);
        // The locality comes from the application object and must be non-null here; isExist reads
        // its id, so this assignment has to come before the isExist calls below.
        localidadSelected = ((AndroidApplication)getActivity().getApplication()).getLocalidad();
        tvNombreLocalidad.setText(localidadSelected.getNombre());


        tvServicios=(TextView)view.findViewById(R.id.tvServicios);
        tvAlojamientos=(TextView)view.findViewById(R.id.tvAlojamientos);
        tvRestaurantes=(TextView)view.findViewById(R.id.tvRestaurantes);
        tvOtros=(TextView)view.findViewById(R.id.tvOtros);
        tvRecursos=(TextView)view.findViewById(R.id.tvRecursos);
        tvCulturales=(TextView)view.findViewById(R.id.tvCulturales);
        tvNaturales=(TextView)view.findViewById(R.id.tvNaturales);

        // The tags are the option codes (1 to 3 are services, 4 and 5 are resources). isExist maps
        // them to category and subcategory names, and onClick passes them to the listener. The
        // tags must be set before the isExist calls below, which parse them.
        tvAlojamientos.setTag(Constants.TAG_BOTON_SERVICIOS_ALOJAMIENTO);
        tvRestaurantes.setTag(Constants.TAG_BOTON_SERVICIOS_RESTAURANTES);
        tvOtros.setTag(Constants.TAG_BOTON_SERVICIOS_OTROS);

        tvCulturales.setTag(Constants.TAG_BOTON_RECURSOS_CULTURALES);
        tvNaturales.setTag(Constants.TAG_BOTON_RECURSOS_NATURALES);

        // Each button follows the same pattern: with matching elements it becomes interactive, and
        // otherwise it only gets the disabled look and has no listener from this class.
        if(isExist(tvAlojamientos)){
            tvAlojamientos.setOnClickListener(myOnClickListener);
            tvAlojamientos.setOnTouchListener(myOnTouchListener);
        }else{
            disableButton(tvAlojamientos);
        }

        if(isExist(tvRestaurantes)){
            tvRestaurantes.setOnClickListener(myOnClickListener);
            tvRestaurantes.setOnTouchListener(myOnTouchListener);
        }else{
            disableButton(tvRestaurantes);
        }

        if(isExist(tvOtros)){
            tvOtros.setOnClickListener(myOnClickListener);
            tvOtros.setOnTouchListener(myOnTouchListener);
        }else{
            disableButton(tvOtros);
        }

        if(isExist(tvCulturales)){
            tvCulturales.setOnClickListener(myOnClickListener);
            tvCulturales.setOnTouchListener(myOnTouchListener);
        }else{
            disableButton(tvCulturales);
        }

        if(isExist(tvNaturales)){
            tvNaturales.setOnClickListener(myOnClickListener);
            tvNaturales.setOnTouchListener(myOnTouchListener);
        }else{
            disableButton(tvNaturales);
        }

        return view;
    }

    /**
     * Reads the option code back from the tag, maps it to its category and subcategory constants,
     * and returns the database's answer for the selected locality. For example, the restaurants
     * tag selects the service category with the restaurants subcategory.
     */
    private boolean isExist(TextView t){
        // The tag is stored as an Object, so it is converted to text and parsed to match the
        // integer constants in the switch. A non-numeric tag would throw NumberFormatException
        // here.
        int option = Integer.valueOf(String.valueOf(t.getTag()));
        String category="";
        String subcategory="";

        switch (option){
            case Constants.TAG_BOTON_SERVICIOS_ALOJAMIENTO:
                category = Constants.CATEGORIA_SERVICIO;
                subcategory = Constants.CATEGORIA_SERVICIO_ALOJAMIENTO;
                break;
            case Constants.TAG_BOTON_SERVICIOS_RESTAURANTES:
                category = Constants.CATEGORIA_SERVICIO;
                subcategory = Constants.CATEGORIA_SERVICIO_RESTAURANTES;
                break;
            case Constants.TAG_BOTON_SERVICIOS_OTROS:
                category = Constants.CATEGORIA_SERVICIO;
                subcategory = Constants.CATEGORIA_SERVICIO_OTROS;
                break;
            case Constants.TAG_BOTON_RECURSOS_CULTURALES:
                category = Constants.CATEGORIA_RECURSO;
                subcategory = Constants.CATEGORIA_RECURSO_CULTURALES;
                break;
            case Constants.TAG_BOTON_RECURSOS_NATURALES:
                category = Constants.CATEGORIA_RECURSO;
                subcategory = Constants.CATEGORIA_RECURSO_NATURALES;
                break;
        }
        return ((AndroidApplication)getActivity().getApplication()).getDB()
                .existenElementosByLocalidadCategorias(localidadSelected.getIdLocalidad(), category, subcategory);
    }

    /**
     * Changes only the text colour and background. Clicks are disabled because onCreateView
     * attaches no listeners to these buttons, not by this method.
     */
    public void disableButton(TextView t){
        t.setTextColor(getResources().getColor(R.color.colorTextDisabled));
        t.setBackgroundResource(R.drawable.bg_medio_disabled);
    }

    /**
     * Gives pressed feedback by switching the text to black on press and back to white on release
     * or cancel. The cancel case stops the text from staying black when a gesture is taken away
     * mid-press.
     */
    View.OnTouchListener myOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    ((TextView)view).setTextColor(getResources().getColor(R.color.colorNegro));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ((TextView)view).setTextColor(getResources().getColor(R.color.colorBlanco));
                    break;
            }
            // Returning false leaves the event unconsumed, so the view still handles it and the
            // click listener still fires.
            return false;
        }
    };

    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Parses the same tag that isExist used, so the host receives one of the option codes
            // set in onCreateView.
            int option = Integer.valueOf(String.valueOf(view.getTag()));
            mListener.onServicioRecursoSelected(option);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host activity does not implement the
        // listener, rather than failing later on the first click.
        if (context instanceof OnFragmentLocalidadMenuServiciosRecursosListener) {
            mListener = (OnFragmentLocalidadMenuServiciosRecursosListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentLocalidadMenuServiciosRecursosListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the detached fragment does not keep it alive.
        mListener = null;
    }
}
