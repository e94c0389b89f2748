/*
 * Callback for an address picker that receives the chosen province, city and district together in
 * one call, each as the bean type of its own model class.
 */
package com.bradatix.jnx.util;

import com.bradatix.jnx.http.model.JnxCity;
import com.bradatix.jnx.http.model.JnxDistricts;
import com.bradatix.jnx.http.model.JnxProvinces;

public interface OnAddressSelectedListener {

    void onAddressSelected(JnxProvinces.DataBean.ProvincesBean provincesBean, JnxCity.DataBean.CitiesBean citiesBean,
                           JnxDistricts.DataBean.DistrictsBean districtsBean);

}
