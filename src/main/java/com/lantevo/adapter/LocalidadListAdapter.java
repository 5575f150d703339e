package com.lantevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantevo.EtapaDetalle;
import com.lantevo.R;
import com.lantevo.model.LocalidadModel;

import java.util.List;

/**
 * List adapter of locality names. Tapping a name hands that locality to the hosting EtapaDetalle.
 */
public class LocalidadListAdapter extends BaseAdapter {


    public List<LocalidadModel> elementos;
    Activity listadoPadre;


    /**
     * _listadoPadre must be an EtapaDetalle, or the click cast below throws ClassCastException.
     */
    public LocalidadListAdapter(List<LocalidadModel> elementos,Activity _listadoPadre){
        super();
        this.elementos = elementos;
        listadoPadre = _listadoPadre;
    }

    @Override
    public int getCount() {
            // Devolver el número de localidades.
            return elementos.size();
        }

    @Override
    public Object getItem(int pos) {
        // Devolvemos la localidad que ocupa una posición concreta.
        return elementos.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Devolvemos como código identificador de la localidad su posición.
        return pos;
    }


    static class ViewHolderAyuda {

        // Etiquetas.
        TextView tvNombre;

    }


    @Override
    public View getView(int position, View viewConvertir, ViewGroup parent) {
        // Usaremos un ayudante para optimizar las filas ya visualizadas.
        ViewHolderAyuda vha = null;
        // ...obtenemos la localidad de la posición indicada
        final LocalidadModel elemento = elementos.get(position);
        // ...tratamos la fila (para ver si podemos reutilizarla).
        if (viewConvertir == null) {
            // Crear un elemento visual para esta fila a partir de un layout.
            LayoutInflater ali = (LayoutInflater) listadoPadre.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewConvertir = ali.inflate(R.layout.item_localidad, parent, false);
            // ...creamos un nuevo ayudante para esta fila.
            vha = new ViewHolderAyuda();
            // ...configuramos en el ayudante todas las "referencias" a los componentes necesarios.
            vha.tvNombre = (TextView) viewConvertir.findViewById(R.id.tvNombre);

            // ...archivamos el ayudante en la fila.
            viewConvertir.setTag(vha);
        }
        else {

            vha = (ViewHolderAyuda) viewConvertir.getTag();   // ...recuperamos el ayudante asociado a la "vista".
        }
        // ... muestra el nombre en la etiqueta.
        vha.tvNombre.setText(elemento.getNombre());

        // The listener is replaced on every bind, so a recycled row reports the locality it
        // currently shows, not the one it was created for.
        vha.tvNombre.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                ((EtapaDetalle)listadoPadre).onLocalidadSelected(elemento);

            }
        });

        // Touch handling is only visual feedback: black text while pressed, white after release or
        // cancel.
        vha.tvNombre.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // El usuario ha tocado
                        ((TextView)v).setTextColor(listadoPadre.getResources().getColor(R.color.colorNegro));
                        // Returning false leaves the event unconsumed, so the click listener above
                        // still fires.
                        return false;

                    // ACTION_UP deliberately falls through so release and cancel both restore
                    // white.
                    case MotionEvent.ACTION_UP:
                        // El usuario ha dejado de pulsar
                    case MotionEvent.ACTION_CANCEL:
                        // El usuario cancela la acción
                        ((TextView)v).setTextColor(listadoPadre.getResources().getColor(R.color.colorBlanco));
                        return false;
                }
                return false;
            }
        });


        // Devolver la vista con los datos del valor de la posición seleccionada.
        return viewConvertir;
    }
}
