/*
 * Area record that nests child areas of its own type, so a tree of regions can be given to a
 * picker, with each node showing its name as the picker text.
 */
package com.selbetor.luckymomfordr.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class GArea implements IPickerViewData {

    /**
     * createId : 27
     * createTime : 2018-06-12T00:00:00.000+0000
     * id : 27
     * modifyId : 27
     * modifyTime : 2018-06-12T00:00:00.000+0000
     * name : 北京
     * parentId : 27
     * sortId : 27
     * status : 1
     * children:[]
     */
    public String createId;
    public String createTime;
    public String id;
    public String modifyId;
    public String modifyTime;
    public String name;
    public String code;
    public String parentId;
    public int sortId;
    public int status;

    public List<GArea> children;

    /**
     * Picker text is the raw name, which may be null.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
