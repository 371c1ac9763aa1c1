package com.fenlalor.tv;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void layoutsInflateWithTheirIds() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        View screen = inflater.inflate(R.layout.activity_screen, null);
        assertNotNull(screen.findViewById(R.id.btnSearch));
        assertNotNull(screen.findViewById(R.id.device_list_view));
        View control = inflater.inflate(R.layout.activity_control_acticy, null);
        assertNotNull(control.findViewById(R.id.seekBar));
        assertNotNull(inflater.inflate(R.layout.devicelistcell, null).findViewById(R.id.recipe_list_title));
        assertNotNull(context.getDrawable(R.mipmap.bf));
        assertNotNull(context.getDrawable(R.drawable.alertdialogroun));
    }
}
