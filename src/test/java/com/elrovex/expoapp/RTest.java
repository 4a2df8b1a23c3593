/*
 * Checks under Robolectric that the generated ids in R match the app's packaged resources. It
 * covers the manifest's label, icon and theme, each id's type and entry name, literal string,
 * colour and integer values, and the colours that the app and splash themes resolve to. Every test
 * reads through the one shared Resources of the Robolectric application.
 */
package com.elrovex.expoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void appFromManifestUsesRIds() {
    ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so no instance is passed.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource entry names may contain dots, which R fields spell with underscores, so an
        // entry like Theme.App.SplashScreen matches the field Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        // Only drawables, mipmaps and raw files are actually loaded; other types get just the name
        // checks.
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(field.getName(), res.getDrawable(id, null));
        } else if (type == R.raw.class) {
          // Try-with-resources closes the stream even when the assertion fails.
          try (InputStream in = res.openRawResource(id)) {
            assertNotNull(in);
          }
        }
      }
    }
  }

  @Test
  public void valuesReadThroughR() {
    assertEquals("expoapp", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    // Colours compare as packed ARGB ints, where the leading ff means fully opaque.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void themesResolveToRColours() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    TypedArray app = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    assertEquals(res.getColor(R.color.colorPrimary, null), app.getColor(0, 0));
    // Layered over AppTheme with force set, so the splash style overrides attributes that both
    // styles define.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray splash = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
    // getResourceId returns the referenced id, with 0 when unset, so this checks that
    // windowBackground points at that colour resource.
    assertEquals(R.color.splashscreen_background, splash.getResourceId(0, 0));
  }
}
