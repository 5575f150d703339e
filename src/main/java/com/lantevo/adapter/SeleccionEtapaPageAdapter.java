/*
 * Pager adapter for EtapaSeleccion that draws a strip of numbered circles, each page a fifth of
 * the default width so five fit at once. Each page is inflated from a layout and takes its text
 * from the content list at its position; text "0" hides the circle. The circle at the activity's
 * selected position plus 2 is drawn dark and the rest grey, and a tap reports its position minus
 * 2, so adapter positions run two ahead of the activity's. Returning POSITION_NONE makes the pager
 * rebuild every page on notifyDataSetChanged, which redraws the highlight.
 */
package com.lantevo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantevo.EtapaSeleccion;
import com.lantevo.R;

import java.util.List;

public class SeleccionEtapaPageAdapter extends PagerAdapter {


    private EtapaSeleccion activityPadre;
    Context mContext;
    private List<String> mContenido; // Contenido de las páginas

    public SeleccionEtapaPageAdapter(List<String> contenido, Context context) {
        mContenido = contenido;
        mContext = context;

        // The context must be an EtapaSeleccion; any other context throws ClassCastException here.
        activityPadre = (EtapaSeleccion) mContext;
    }


    public String getItemByPosition(int i){

        return mContenido.get(i);
    }

    public List<String> getContenido(){return mContenido;}

    @Override
    public float getPageWidth(int position) {
        // Controla cuántas páginas van a verse en el ViewPager.
        return super.getPageWidth(position) / 5;

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Generamos lo que se verá en el ViewPager.
        LayoutInflater inflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.item_etapa_seleccion, container, false);

        TextView texto = (TextView)layout.findViewById(R.id.tvSelectorNumeroEtapa);


        texto.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Example: tapping adapter position 4 reports 2, and the circle at position 4 is
                // dark when the activity's selected position is 2.
                activityPadre.tapPagerItem(position -2);

            }
        });

        String cadenaTexto = mContenido.get(position);

        texto.setText(cadenaTexto);
        if (cadenaTexto.equals("0")){
            texto.setVisibility(View.GONE);
        }

        if (position ==  activityPadre.getPositionPageSelected() + 2) //2 es el número de resto de elementos para que pueda estar en centro
            texto.setBackgroundResource(R.drawable.bg_circulo_negro);
        else
            texto.setBackgroundResource(R.drawable.bg_circulo_gris);


        container.addView(layout); // Añadimos el layout generado al contenedor
        // The layout itself serves as the page key, which isViewFromObject matches by identity and
        // destroyItem removes.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return mContenido.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE; // Soporte completo para cambio de contenido.
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
