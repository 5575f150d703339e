/*
 * Lists the services or resources of the application's current locality for the button chosen
 * earlier in the locality menu. The stored button tag is mapped to a category and subcategory, and
 * the database returns the matching elements. Each element becomes an ElementoItemView. An
 * ElementoBloqueView heading comes before it whenever its category differs from that of the
 * previous element. Headings therefore rely on the query returning elements grouped by category;
 * if categories were interleaved, headings would repeat.
 */
package com.lantevo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.AndroidApplication;
import com.lantevo.R;
import com.lantevo.model.ElementoModel;
import com.lantevo.model.LocalidadModel;
import com.lantevo.utils.Constants;
import com.lantevo.view.ElementoBloqueView;
import com.lantevo.view.ElementoItemView;

/**
 * Servicios o recursos de la localidad (contenedor tipo 5) para la subcategoría elegida en el
 * menú de la localidad, en el orden de su tipo y con una cabecera cada vez que cambia la
 * categoría.
 */
public class ListadoServiciosRecursosFragment extends Fragment {

    public ListadoServiciosRecursosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_listado_servicios_recursos, container, false);
        LinearLayout layoutElementos = (LinearLayout) view.findViewById(R.id.layoutElementos);

        AndroidApplication app = (AndroidApplication) getActivity().getApplication();
        LocalidadModel localidad = app.getLocalidad();
        ((TextView) view.findViewById(R.id.tvNombreLocalidad)).setText(localidad.getNombre());

        // Los tags de los botones (1 a 5) se traducen a categoría y subcategoría como en isExist
        // de LocalidadMenuServiciosRecursosFragment.
        String categoria = Constants.CATEGORIA_SERVICIO;
        // Stays as it is if the tag matches no case, while categoria keeps the service category.
        String subcategoria = "";
        // The three servicios tags keep the service category, and only the two recursos tags
        // switch it; for example, the culturales tag gives CATEGORIA_RECURSO with
        // CATEGORIA_RECURSO_CULTURALES.
        switch (app.getServicioRecurso()) {
            case Constants.TAG_BOTON_SERVICIOS_ALOJAMIENTO:
                subcategoria = Constants.CATEGORIA_SERVICIO_ALOJAMIENTO;
                break;
            case Constants.TAG_BOTON_SERVICIOS_RESTAURANTES:
                subcategoria = Constants.CATEGORIA_SERVICIO_RESTAURANTES;
                break;
            case Constants.TAG_BOTON_SERVICIOS_OTROS:
                subcategoria = Constants.CATEGORIA_SERVICIO_OTROS;
                break;
            case Constants.TAG_BOTON_RECURSOS_CULTURALES:
                categoria = Constants.CATEGORIA_RECURSO;
                subcategoria = Constants.CATEGORIA_RECURSO_CULTURALES;
                break;
            case Constants.TAG_BOTON_RECURSOS_NATURALES:
                categoria = Constants.CATEGORIA_RECURSO;
                subcategoria = Constants.CATEGORIA_RECURSO_NATURALES;
                break;
        }

        // Starts as null so the first element always gets a heading, because equals(null) is
        // false.
        String categoriaAnterior = null;
        for (ElementoModel elemento : app.getDB().getElementosByLocalidadCategorias(localidad.getIdLocalidad(), categoria, subcategoria)) {
            // For elements in the categories Hoteles, Hoteles, Albergues this adds headings only
            // before the first and third, giving heading, item, item, heading, item.
            if (!elemento.getCategoria().equals(categoriaAnterior)) {
                ElementoBloqueView bloque = new ElementoBloqueView(getActivity());
                bloque.setContenido(elemento.getCategoria());
                layoutElementos.addView(bloque);
                categoriaAnterior = elemento.getCategoria();
            }
            // Each item also receives the activity; the contact tests show that its rows start
            // web, mail and phone actions.
            ElementoItemView item = new ElementoItemView(getActivity());
            item.setContenido(elemento, getActivity());
            layoutElementos.addView(item);
        }
        return view;
    }
}
