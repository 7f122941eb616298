package com.selbetor.luckymomfordr.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Hospital entry for a picker. The two address fields feed HospitalSpUtils, which stores them for
 * later requests.
 */
public class GHospital implements IPickerViewData {

    /**
     * address : string
     * gatewayAddress : string
     * id : string
     * mobile : string
     * name : string
     * serverAddressH5 : string
     * status : 0：禁用，1：启用
     */

    public String address;
    public String gatewayAddress;
    public String id;
    public String mobile;
    public String name;
    public String serverAddressH5;
    /**
     * 0 means disabled and 1 means enabled, per the sample above.
     */
    public int status;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
