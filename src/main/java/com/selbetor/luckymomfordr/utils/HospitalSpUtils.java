/*
 * Stores the chosen hospital's name, gateway address and H5 server address under separate
 * preference keys, and reads each one back by the same key.
 */
package com.selbetor.luckymomfordr.utils;

import android.content.Context;

import com.selbetor.luckymomfordr.model.GHospital;

public class HospitalSpUtils extends SPUtils {

    /**
     * The hospital must not be null, because its fields are read directly.
     */
    public static void put(Context context, GHospital hospital) {
        put(context, "hos_name", hospital.name);
        put(context, "gatewayAddress", hospital.gatewayAddress);
        put(context, "serverAddressH5", hospital.serverAddressH5);
    }

    public static String getGatewayAddress() {
        return get("gatewayAddress");
    }

    public static String getWebHost() {
        return get("serverAddressH5");
    }


    public static String getHosName() {
        return get("hos_name");
    }
}
