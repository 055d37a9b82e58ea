/*
 * Base activity that inflates a data-bound layout in onCreate from the config a subclass returns,
 * and releases it in onDestroy. onCreate calls initPage first and getPageConfig second, so the
 * config may rely on anything initPage prepared. It then binds the main variable and every extra
 * parameter. getViewModel creates its provider lazily, and getBinding hands out the raw binding
 * while, in strict mode, marking the screen with a warning label.
 */
package com.lorvinix.architecture.ui.binding;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorvinix.architecture.ui.page.BindingConfig;
import com.lorvinix.architecture.ui.permission.PermissionActivity;

public abstract class BindingActivity extends PermissionActivity {

    /**
     * Null until onCreate gets a non-null config, and null again after onDestroy.
     */
    public ViewDataBinding binding;
    public ViewModelProvider viewModelProvider;
    public TextView strictModeWarning;

    /**
     * Reuses one provider scoped to this activity, so repeated calls with the same class return
     * the same ViewModel instance.
     */
    public <N extends ViewModel> N getViewModel(@NonNull Class<N> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * The cast is unchecked: asking for the wrong binding class fails with ClassCastException at
     * the caller's assignment. The label is added only once, since strictModeWarning stays set
     * afterwards, and the binding root must be a ViewGroup.
     */
    public <M extends ViewDataBinding> M getBinding(Class<M> bindingClass) {
            // In strict mode, overlay a warning on the layout once the binding is accessed directly
            if (isStrictModeEnabled()) {
                 if (binding != null && strictModeWarning == null) {
                    this.strictModeWarning = new TextView(getApplicationContext());
                    strictModeWarning.setAlpha(0.4f);
                    strictModeWarning.setPadding(strictModeWarning.getPaddingLeft() + 24, strictModeWarning.getPaddingTop() + 64, strictModeWarning.getPaddingRight() + 24, strictModeWarning.getPaddingBottom() + 24);
                    strictModeWarning.setGravity(Gravity.CENTER_HORIZONTAL);
                    strictModeWarning.setTextSize(10);
                    strictModeWarning.setBackgroundColor(Color.WHITE);
                    strictModeWarning.setText("StrictMode not allow use mBinding");
                    ((ViewGroup) binding.getRoot()).addView(strictModeWarning);
                }
        }
        return (M) binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
        BindingConfig config = getPageConfig();
        if (config != null) {
            // When the config is null nothing is inflated and binding stays null.
            binding = DataBindingUtil.setContentView(this, config.getLayout());
            binding.setLifecycleOwner(this);
            if (config.getVariable() != null) {
                binding.setVariable(config.getVariableId(), config.getVariable());
            }

            // Parameters are applied after the main variable, so a parameter with the same id
            // replaces it.
            SparseArray<Object> bindingParams = config.getBindingParams();
            for (int i = 0, length = bindingParams.size(); i < length; i++) {
                binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
            }
        }
    }

    public abstract BindingConfig getPageConfig();

    public abstract void initPage();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    /**
     * Returns true here; a subclass overrides this to stop the warning label.
     */
    public boolean isStrictModeEnabled() {
        return true;
    }
}
