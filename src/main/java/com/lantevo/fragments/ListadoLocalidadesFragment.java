/*
 * Lists the localities of the application's current stage in a ListView backed by
 * LocalidadListAdapter. The adapter receives the activity as its second argument. As in the detail
 * fragment, the host activity must implement the listener interface, or onAttach throws.
 */
package com.lantevo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lantevo.AndroidApplication;
import com.lantevo.R;
import com.lantevo.adapter.LocalidadListAdapter;
import com.lantevo.interfaces.OnFragmentListadoLocalidadesListener;

/**
 * Localidades de la etapa en su orden (contenedor tipo 3). Un toque en una localidad la pasa a la
 * activity a través de LocalidadListAdapter.
 */
public class ListadoLocalidadesFragment extends Fragment {

    /**
     * Non-null only between onAttach and onDetach.
     */
    private OnFragmentListadoLocalidadesListener mListener;

    public ListadoLocalidadesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_listado_localidades, container, false);
        ListView lvLocalidades = (ListView) view.findViewById(R.id.lvLocalidades);

        AndroidApplication app = (AndroidApplication) getActivity().getApplication();
        // The list is read from the database every time the view is created, so returning to this
        // fragment reloads it.
        lvLocalidades.setAdapter(new LocalidadListAdapter(app.getDB().getLocalidades(app.getEtapa()), getActivity()));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the interface fails here, at attach time, rather
        // than later.
        if (context instanceof OnFragmentListadoLocalidadesListener) {
            mListener = (OnFragmentListadoLocalidadesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentListadoLocalidadesListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
