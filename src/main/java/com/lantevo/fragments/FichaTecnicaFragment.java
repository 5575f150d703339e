/*
 * Builds the technical sheet of the application's current stage. It asks the database for that
 * stage's technical data and appends one InfoTecnicaView per item to a LinearLayout, all once in
 * onCreateView, with no listener.
 */
package com.lantevo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lantevo.AndroidApplication;
import com.lantevo.R;
import com.lantevo.model.DatoTecnicoModel;
import com.lantevo.view.InfoTecnicaView;

/**
 * Ficha técnica de la etapa (contenedor tipo 2): una fila InfoTecnicaView por dato técnico.
 */
public class FichaTecnicaFragment extends Fragment {

    public FichaTecnicaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ficha_tecnica, container, false);
        LinearLayout layoutDatos = (LinearLayout) view.findViewById(R.id.layoutDatos);

        AndroidApplication app = (AndroidApplication) getActivity().getApplication();
        // Rows follow the order the database call returns, and an empty result leaves the layout
        // with no rows.
        for (DatoTecnicoModel dato : app.getDB().getDatosTecnicosByEtapa(app.getEtapa())) {
            // Rows are created in code, so the layout file decides only the container, not how
            // many rows appear.
            InfoTecnicaView fila = new InfoTecnicaView(getActivity());
            fila.setContenido(dato);
            layoutDatos.addView(fila);
        }
        return view;
    }
}
