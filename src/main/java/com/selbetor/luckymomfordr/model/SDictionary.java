package com.selbetor.luckymomfordr.model;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * Name and value dictionary entry for pickers, with a selection flag that starts false.
 */
public class SDictionary implements IPickerViewData,Serializable{

    /**
     * Falls back to an empty string, so a null name never reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public boolean isSelect = false;
    public String value;
    public String name;
    public int sortId;
}
