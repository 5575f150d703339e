/*
 * Three no-argument callbacks for back, main and stage menu navigation actions.
 */
package com.lantevo.interfaces;

public interface OnFragmentMenuListener {

    public void onMenuBack();
    public void onMenuMain();
    public void onMenuEtapa();

}
