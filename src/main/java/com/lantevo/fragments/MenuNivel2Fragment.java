/*
 * Shows a second-level menu header for the stage held by the application object, with back and
 * main buttons plus a tappable stage number. Each tap goes to the matching method, which calls the
 * host listener only while it is attached. The stage number calls onMenuEtapa, in addition to the
 * back and main calls the first-level header also has. The host activity must implement the menu
 * listener interface, which onAttach enforces, and the application's stage must be set before the
 * view is inflated.
 */
package com.lantevo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantevo.AndroidApplication;
import com.lantevo.R;
import com.lantevo.interfaces.OnFragmentMenuListener;

public class MenuNivel2Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Header buttons whose clicks are forwarded to the host through onBackPressed and
     * onMainPressed.
     */
    ImageButton imgButtonBack, imgButtonMain;

    TextView tvNumeroEtapa, tvNombreEtapa;

    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach and cleared in onDetach; each press handler checks it for
     * null first.
     */
    private OnFragmentMenuListener mListener;

    public MenuNivel2Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MenuNivel2Fragment.
     */
    public static MenuNivel2Fragment newInstance(String param1, String param2) {
        MenuNivel2Fragment fragment = new MenuNivel2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment was created through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu_nivel2, container, false);

        tvNumeroEtapa = (TextView)view.findViewById(R.id.tvNumeroEtapa);
        tvNombreEtapa = (TextView) view.findViewById(R.id.tvNombreEtapa);
        imgButtonBack = (ImageButton)view.findViewById(R.id.imgButtonBack);
        imgButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed(view);
            }
        });
        imgButtonMain = (ImageButton)view.findViewById(R.id.imgButtonMain);
        imgButtonMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMainPressed(view);
            }
        });
        // The stage number text is also a button: tapping it asks the host to return to the stage
        // level. The name text has no listener.
        tvNumeroEtapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEtapaPressed(view);
            }
        });
        // Both texts come from the application's current stage: the title is formatted into a
        // string resource and the name is shown as it is. A null stage would throw here.
        tvNumeroEtapa.setText(getString(R.string.ac_seleccion_etapa_numero,  ((AndroidApplication)getActivity().getApplication()).getEtapa().getTitulo()));
        tvNombreEtapa.setText(((AndroidApplication)getActivity().getApplication()).getEtapa().getNombre());

        return view;
    }

    public void onBackPressed(View view){
        // The null check ignores a click that arrives after onDetach has cleared the listener.
        if (mListener != null) {
            mListener.onMenuBack();
        }
    }

    public void onMainPressed(View view){
        if (mListener != null) {
            mListener.onMenuMain();
        }
    }

    /**
     * Forwards the stage number tap; like the other handlers, it does nothing once the fragment is
     * detached.
     */
    public void onEtapaPressed(View view){
        if (mListener != null) {
            mListener.onMenuEtapa();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity that does not implement the listener makes attachment fail with a
        // RuntimeException.
        if (context instanceof OnFragmentMenuListener) {
            mListener = (OnFragmentMenuListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentMenuListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference, which turns later presses into no-ops.
        mListener = null;
    }
}
