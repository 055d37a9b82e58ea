/*
 * Base ViewModel that carries the Application, letting subclasses reach system services through
 * getApplication().
 */
package com.dalrotor.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * @Description：ViewModel
 */
public class BaseVM extends AndroidViewModel {
    public BaseVM(@NonNull Application application) {
        super(application);
    }
}
