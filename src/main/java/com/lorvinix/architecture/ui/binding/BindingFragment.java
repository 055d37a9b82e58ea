/*
 * Base fragment that inflates a data-binding layout from the config returned by getBindingConfig,
 * sets its lifecycle owner and variables, and unbinds it in onDestroy. initData runs in onCreate,
 * before any view exists. ViewModels come from two lazily created providers, one scoped to the
 * host activity and one to this fragment. getBinding hands out the binding and, while strict mode
 * is on, adds a one-time warning label to its root.
 */
package com.lorvinix.architecture.ui.binding;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorvinix.architecture.ui.page.BindingConfig;

public abstract class BindingFragment extends Fragment {

    public ViewDataBinding binding;

    public TextView strictModeWarning;

    public ViewModelProvider activityViewModelProvider;
    public ViewModelProvider fragmentViewModelProvider;


    /**
     * The cast to M is unchecked and bindingClass is never consulted, so a wrong class shows up
     * later as a ClassCastException where the caller uses the result. The label is added at most
     * once, since strictModeWarning stays set, and only once a binding exists; the root must be a
     * ViewGroup for addView.
     */
    public <M extends ViewDataBinding> M getBinding(Class<M> bindingClass){
        if (shouldShowStrictModeWarning() && null != binding && null == strictModeWarning){
            strictModeWarning = new TextView(getContext());
            strictModeWarning.setAlpha(0.4f);
            strictModeWarning.setPadding(strictModeWarning.getPaddingLeft() + 24, strictModeWarning.getPaddingTop() + 64,
                    strictModeWarning.getPaddingRight() +24, strictModeWarning.getPaddingBottom() + 24);
            strictModeWarning.setGravity(Gravity.CENTER_HORIZONTAL);
            strictModeWarning.setTextSize(10f);
            strictModeWarning.setBackgroundColor(Color.WHITE);
            strictModeWarning.setText( "StrictMode not allow use mBinding");
            ((ViewGroup)binding.getRoot()).addView(strictModeWarning);
        }
        return (M)binding;

    }

    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> viewModelClass){
        if (null == activityViewModelProvider){
            // Activity scope lets fragments of the same activity share one instance per class;
            // getActivity must be non-null, so call this only while attached.
            activityViewModelProvider = new ViewModelProvider(getActivity());
        }
        return activityViewModelProvider.get(viewModelClass);
    }

    public<T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> viewModelClass){
        if (null == fragmentViewModelProvider){
            // Scoped to this fragment, so instances are not shared with other fragments.
            fragmentViewModelProvider = new ViewModelProvider(this);
        }
        return fragmentViewModelProvider.get(viewModelClass);
    }

    /**
     * Returning true shows the label by default; a subclass can override this to return false.
     */
    public boolean shouldShowStrictModeWarning(){return true;}

    public abstract BindingConfig getBindingConfig();
    public abstract void initData();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BindingConfig bindingConfig = getBindingConfig();
        // Inflates only while no binding exists, and later calls reuse it; attachToRoot false
        // leaves adding the view to the fragment framework.
        if (null != bindingConfig && null == binding){
            binding = DataBindingUtil.inflate(inflater, bindingConfig.getLayout(), container, false);
            // Lets LiveData bound in the layout update views while this fragment is active.
            binding.setLifecycleOwner(this);
            if (bindingConfig.getVariable() != null){
                binding.setVariable(bindingConfig.getVariableId(), bindingConfig.getVariable());
            }
            // getBindingParams must be non-null because its size is read directly; each key is a
            // variable id passed to setVariable.
            SparseArray<Object> bindingSparseArray = bindingConfig.getBindingParams();
            int numVar = bindingSparseArray.size();
            for (int i =0; i < numVar; i++){
                binding.setVariable(bindingSparseArray.keyAt(i), bindingSparseArray.valueAt(i));
            }
        }
        // With no config there is no binding, and the fragment has no view.
        return binding == null ? null : binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind drops the binding's observers; nulling the field makes getBinding return null and
        // lets a later onCreateView inflate afresh.
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
    }
}
