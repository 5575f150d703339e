/*
 * Shows a first-level menu header for the stage held by the application object, with a back button
 * and a main button. The layout shows the stage's title through a formatted string resource and
 * shows the stage's name. Button presses are forwarded to the host activity, which must implement
 * the menu listener interface as onAttach checks. The stage must already be set on the application
 * when the view is created.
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

public class MenuNivel1Fragment extends Fragment {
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
     * The host activity, set in onAttach and set to null in onDetach.
     */
    private OnFragmentMenuListener mListener;

    public MenuNivel1Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MenuNivel1Fragment.
     */

    public static MenuNivel1Fragment newInstance(String param1, String param2) {
        MenuNivel1Fragment fragment = new MenuNivel1Fragment();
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
        View view = inflater.inflate(R.layout.fragment_menu_nivel1, container, false);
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
        // Formats the stage title into the string resource and then shows the stage name. Both
        // lines call getEtapa on the application, so a null stage would throw here.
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


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity that does not implement the listener makes attachment fail with a
        // RuntimeException naming that activity.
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
        // Releases the activity reference, which turns later button presses into no-ops.
        mListener = null;
    }
}
