package com.lantevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantevo.R;
import com.lantevo.model.ElementoModel;

import java.util.List;

/**
 * List adapter that shows each ElementoModel as one row with name, short description, address, two
 * phones, web and mail.
 */
public class ElementoListAdapter extends BaseAdapter {


    public List<ElementoModel> elementos;
    Activity listadoPadre;


    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public ElementoListAdapter(List<ElementoModel> elementos,Activity _listadoPadre){
        super();
        this.elementos = elementos;
        listadoPadre = _listadoPadre;
    }

    @Override
    public int getCount() {
            // Devolver el número de elementos.
            return elementos.size();
        }

    @Override
    public Object getItem(int pos) {
        // Devolvemos el elemento que ocupa una posición concreta.
        return elementos.get(pos);
    }

    /**
     * Ids are plain positions, so they change whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int pos) {
        // Devolvemos como código identificador del elemento su posición.
        return pos;
    }


    /**
     * Holds the row's TextViews so recycled rows skip the findViewById lookups.
     */
    static class ViewHolderAyuda {

        // Etiquetas.
        TextView tvNombre;
        TextView tvDescripcion;
        TextView tvDireccion;
        TextView tvTelefono1;
        TextView tvTelefono2;
        TextView tvWeb;
        TextView tvMail;

    }


    @Override
    public View getView(int position, View viewConvertir, ViewGroup parent) {
        // Usaremos un ayudante para optimizar las filas ya visualizadas.
        ViewHolderAyuda vha = null;
        // ...obtenemos el elemento de la posición indicada
        final ElementoModel item = elementos.get(position);
        // ...tratamos la fila (para ver si podemos reutilizarla).
        if (viewConvertir == null) {
            // Crear un elemento visual para esta fila a partir de un layout.
            LayoutInflater ali = (LayoutInflater) listadoPadre.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewConvertir = ali.inflate(R.layout.item_elemento, parent, false);
            // ...creamos un nuevo ayudante para esta fila.
            vha = new ViewHolderAyuda();
            // ...configuramos en el ayudante todas las "referencias" a los componentes necesarios.
            vha.tvNombre = (TextView) viewConvertir.findViewById(R.id.tvNombre);
            vha.tvDescripcion = (TextView) viewConvertir.findViewById(R.id.tvDescripcion);
            vha.tvDireccion = (TextView) viewConvertir.findViewById(R.id.tvDireccion);
            vha.tvTelefono1 = (TextView) viewConvertir.findViewById(R.id.tvTelefono1);
            vha.tvTelefono2 = (TextView) viewConvertir.findViewById(R.id.tvTelefono2);
            vha.tvWeb = (TextView) viewConvertir.findViewById(R.id.tvWeb);
            vha.tvMail = (TextView) viewConvertir.findViewById(R.id.tvMail);

            // ...archivamos el ayudante en la fila.
            viewConvertir.setTag(vha);
        }
        else {

            // A recycled view is assumed to come from item_elemento and to carry this holder as
            // its tag.
            vha = (ViewHolderAyuda) viewConvertir.getTag();   // ...recuperamos el ayudante asociado a la "vista".
        }
        // ... muestra los datos del elemento en las etiquetas.
        vha.tvNombre.setText(item.getNombre());
        // All seven fields are overwritten on every call, so a recycled row never keeps text from
        // the previous item.
        vha.tvDescripcion.setText(item.getDescripcionCorta());
        vha.tvDireccion.setText(item.getDireccion());
        vha.tvTelefono1.setText(item.getTelefono1());
        vha.tvTelefono2.setText(item.getTelefono2());
        vha.tvWeb.setText(item.getUrlWeb());
        vha.tvMail.setText(item.getMail());
        // Devolver la vista con los datos del valor de la posición seleccionada.
        return viewConvertir;
    }
}
