/*
 * Lets the user pick a route stage from a ViewPager and passes that choice to EtapaDetalle.
 * initActivity reads the stages from the application's database and builds a padded title list for
 * the pager adapter. It then restores the stage the application already holds. Page changes, the
 * first load and the restore all go through cargarDatosEtapa, which after a 250 ms delay fills the
 * image and texts and sets etapaSelected. goSiguiente then stores that stage back in the
 * application and replaces this screen with the detail screen.
 */
package com.lantevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevo.adapter.SeleccionEtapaPageAdapter;
import com.lantevo.model.EtapaModel;

import java.util.ArrayList;
import java.util.List;

public class EtapaSeleccion extends AppCompatActivity  {

    ImageView ivRutaEtapas;
    TextView tvNumeroEtapa, tvNombreEtapa;
    TextView btnSeleccionar;

    /**
     * Stages as read from the database; a pager position indexes this list directly, without the
     * padding held in etapas.
     */
    List<EtapaModel> listEtapas;
    /**
     * Titles handed to the pager adapter: two "0" entries, one title per stage, then two more "0"
     * entries, so its size is always the stage count plus four.
     */
    List<String> etapas;
    ViewPager viewPager;
    EtapaModel etapaSelected = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etapa_seleccion);

        initActivity();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Inicializar.
     */
    private void initActivity() {
        getSupportActionBar().hide();

        ivRutaEtapas = (ImageView) findViewById(R.id.ivRutaEtapas);
        tvNumeroEtapa = (TextView) findViewById(R.id.tvNumeroEtapa);
        tvNombreEtapa = (TextView) findViewById(R.id.tvNombreEtapa);
        btnSeleccionar = (TextView) findViewById(R.id.btnSeleccionar);





        // Listado de datos de etapas, cogidas desde la BD, con dos "0" en cada extremo
        listEtapas = ((AndroidApplication)getApplication()).getDB().getEtapas();
        etapas = new ArrayList<>();
        etapas.add("0");
        etapas.add("0");
        for (EtapaModel etapa : listEtapas){
            etapas.add(etapa.getTitulo());
        }
        etapas.add("0");
        etapas.add("0");



        // Ajustar el viewpager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new SeleccionEtapaPageAdapter(etapas, this));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // nada
            }

            @Override
            public void onPageSelected(int position) {



                // Positions past the last stage land on the trailing "0" pages; size minus 5
                // equals the last stage index, so with 3 stages (size 7) positions 3 to 6 are
                // pushed back to 2 and only 0 to 2 load data.
                if (position > etapas.size()-5) {
                    viewPager.setCurrentItem(etapas.size()-5, true);
                } else {
                    cargarDatosEtapa(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // nada
            }
        });


        // Darkens the label while pressed and restores white on release or cancel; returning false
        // leaves the event unconsumed so the click listener below still fires.
        btnSeleccionar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())  {
                    case MotionEvent.ACTION_DOWN:
                        ((TextView)v).setTextColor(getResources().getColor(R.color.colorNegro)); break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ((TextView)v).setTextColor(getResources().getColor(R.color.colorBlanco)); break;
                }
                return false;
            }
        });

        btnSeleccionar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSiguiente(v);
            }
        });


        // Cargar la etapa seleccionada
        etapaSelected = ((AndroidApplication)getApplication()).getEtapa();


        // Si hay etapa seleccionada, ir a la etapa
        if (etapaSelected!=null) {
            // i counts positions in listEtapas, which match pager positions. Index 0 is loaded
            // directly because the pager already sits at 0 and setting the same item does not call
            // onPageSelected; any other index moves the pager without animation and lets
            // onPageSelected load it.
            int i = 0;
            for (EtapaModel etapa : listEtapas) {
                if (etapaSelected.getIdEtapa() == etapa.getIdEtapa()) {

                    if (i==0) {
                        cargarDatosEtapa(i);
                    } else {
                        viewPager.setCurrentItem(i, false);
                    }
                    return;
                }
                i++;
            }
            return;
        }

        // En caso contrario ir a la 1
        cargarDatosEtapa(0);
    }


    /**
     * Cargar los datos de la etapa
     */
    public void cargarDatosEtapa(final int position) {
        // The Handler is created on the UI thread, so the runnable runs there 250 ms later; it
        // refreshes the adapter, takes the stage at position and derives the image name from its
        // title, e.g. title "A3" gives drawable "selector_a3".
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.getAdapter().notifyDataSetChanged();
                etapaSelected = listEtapas.get(position);
                ivRutaEtapas.setImageResource(getImageIdentifier("selector_"+etapaSelected.getTitulo().toLowerCase()));
                tvNumeroEtapa.setText(getString(R.string.ac_seleccion_etapa_numero, etapaSelected.getTitulo()));
                tvNombreEtapa.setText(etapaSelected.getNombre());

            }
        }, 250);
    }


    /**
     * Devolver una imagen por el nombre que tiene en la carpeta drawbles
     */
    public int getImageIdentifier(String imageName) {
        // Resources.getIdentifier returns 0 when no drawable has that name.
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }




    /**
     * The back key is ignored; leaving goes through goSiguiente or goBack.
     */
    @Override
    public void onBackPressed() {
        // nada
    }






    /**
     * Cerrar activity
     */
    private void cerrarActivity() {
        finish();
    }



//================================================
// Controles zona
//================================================


    public void goSiguiente(View view) {


        // Cargar los datos globales
        ((AndroidApplication)getApplication()).setEtapa(etapaSelected);

        // Llamara al detalle de la etapa
        startActivity(new Intent(this, EtapaDetalle.class));
        // Saves the stage set by the last delayed load, then finishes so the selection screen is
        // removed once the detail screen starts.
        finish();
    }






    //================================================
// Métodos para el ViewPager
//================================================


    public void tapPagerItem(int item) {
        // Scrolls with animation, which triggers onPageSelected and its clamp to the last stage.
        viewPager.setCurrentItem(item, true);
    }


    public int getPositionPageSelected() {
        // Returns the raw pager position, which equals the index in listEtapas once the clamp has
        // run.
        return viewPager.getCurrentItem();
    }







    public void goBack(View view) {

        finish();
    }
}
