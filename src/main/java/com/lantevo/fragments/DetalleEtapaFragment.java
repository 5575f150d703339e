/*
 * Shows the current stage's description, in English or Spanish according to the application's
 * language flag, and passes four taps (technical sheet, map download, guided map, localities) to
 * the host activity through OnFragmentDetalleEtapaListener. onAttach requires the activity to
 * implement that interface, so the listener is already set when onCreateView reads it, and
 * onDetach clears it. The download icon comes from the listener's isDownloadedZip: once while the
 * view is built, and again whenever the host calls the public cambiarImagenBotonDescarga after a
 * download or delete.
 */
package com.lantevo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantevo.AndroidApplication;
import com.lantevo.R;
import com.lantevo.interfaces.OnFragmentDetalleEtapaListener;
import com.lantevo.model.EtapaModel;
import com.lantevo.view.TextoItemView;

/**
 * Detalle de la etapa (contenedor tipo 1): su descripción y los botones de ficha técnica,
 * descarga del mapa, mapa guiado y localidades, que pasan a la activity.
 */
public class DetalleEtapaFragment extends Fragment {

    /**
     * Host activity, non-null only between onAttach and onDetach; the click handlers and
     * cambiarImagenBotonDescarga use it without a null check.
     */
    private OnFragmentDetalleEtapaListener mListener;

    /**
     * Kept in a field so cambiarImagenBotonDescarga can change the icon after onCreateView has
     * returned; it is null until the view exists.
     */
    ImageView ivDescarga;

    public DetalleEtapaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detalle_etapa, container, false);

        // The stage comes from the application object, not from fragment arguments, so it must be
        // set there before this fragment is shown.
        AndroidApplication app = (AndroidApplication) getActivity().getApplication();
        EtapaModel etapa = app.getEtapa();
        TextoItemView textoDescripcion = (TextoItemView) view.findViewById(R.id.textoDescripcion);
        // The language is chosen once when the view is built; changing the flag later does not
        // update an existing view.
        textoDescripcion.setContenido(app.isEnglish() ? etapa.getDescripcionEng() : etapa.getDescripcion());

        ivDescarga = (ImageView) view.findViewById(R.id.ivDescarga);

        view.findViewById(R.id.tvFichaTecnica).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMenuEtapaFichaTecnica();
            }
        });
        view.findViewById(R.id.layoutDescarga).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMenuEtapaDescarga();
            }
        });
        view.findViewById(R.id.tvGuiado).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMenuEtapaGuiado();
            }
        });
        view.findViewById(R.id.tvLocalidades).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMenuEtapaLocalidades();
            }
        });

        // Needs both ivDescarga and mListener, so it must run after the lookup above; calling the
        // public method before onCreateView would throw NullPointerException.
        cambiarImagenBotonDescarga();
        return view;
    }

    /**
     * Imagen del botón de descarga: borrar si el zip ya está descargado, descargar si no.
     */
    public void cambiarImagenBotonDescarga() {
        ivDescarga.setImageResource(mListener.isDownloadedZip() ? R.drawable.ico_borrar : R.drawable.ico_descarga);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the callbacks is caught before any click can
        // reach a missing listener.
        if (context instanceof OnFragmentDetalleEtapaListener) {
            mListener = (OnFragmentDetalleEtapaListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentDetalleEtapaListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the activity alive after detaching; clicks after
        // this point would throw.
        mListener = null;
    }
}
