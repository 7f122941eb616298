/*
 * Gives the gateway host and web host kept in HospitalSpUtils.
 */
package com.selbetor.luckymomfordr.http;

import com.selbetor.luckymomfordr.utils.HospitalSpUtils;

public class HostUtil {

    public static String getHost() {
        return HospitalSpUtils.getGatewayAddress();
    }

    public static String getWebHost() {
        return HospitalSpUtils.getWebHost();
    }


}
