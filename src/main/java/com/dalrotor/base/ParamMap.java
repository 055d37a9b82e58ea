/*
 * HashMap whose put skips empty or null keys and stores a null value as an empty string.
 */
package com.dalrotor.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class ParamMap extends HashMap<String, Object> {
    @Nullable
    @Override
    public Object put(String key, Object value) {
        // For an empty key nothing is stored, and the given value is returned, not any previous
        // mapping.
        if(TextUtils.isEmpty(key)){
            return value;
        }
        return super.put(key, value==null?"":value);
    }
}
