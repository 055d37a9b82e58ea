package com.lorvinix.architecture.ui.page;

import android.util.SparseArray;

/**
 * What a binding page binds: its layout, the main variable under its variable id, and further
 * variables by id. BindingActivity and BindingFragment apply the params after the main variable.
 */
public class BindingConfig {
    private final int layout;
    private final int variableId;
    private final Object variable;
    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public BindingConfig(int layout, int variableId, Object variable) {
        this.layout = layout;
        this.variableId = variableId;
        this.variable = variable;
    }

    public int getLayout() {
        return layout;
    }

    public int getVariableId() {
        return variableId;
    }

    public Object getVariable() {
        return variable;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }

    public BindingConfig addParam(int variableId, Object object) {
        // put replaces an earlier value under the same id.
        bindingParams.put(variableId, object);
        return this;
    }
}
