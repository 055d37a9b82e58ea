package com.dalrotor.ui.user.set;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding2.ContentBinding;

@RunWith(RobolectricTestRunner.class)
public class FwDbgTest {
    @Test
    public void dbg() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ContentBinding b = (ContentBinding) a.binding;
        System.out.println("DBG binding=" + b + " title=" + b.layoutBaseTitle.textTitle.getText() + " bg=" + b.layoutBaseTitle.getRoot().getBackground());
        a.setTitle("Changed");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG title2=" + b.layoutBaseTitle.textTitle.getText());
        b.layoutBaseTitle.imageLeft.performClick();
        System.out.println("DBG finishing=" + a.isFinishing());
    }
}
