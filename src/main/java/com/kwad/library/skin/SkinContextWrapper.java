/*
 * Wraps a platform android.view.ContextThemeWrapper so that resources, the theme, the class
 * loader, the application context and system services pass through SkinHelper with the skin
 * package. getBaseContext and getDelegatedContext return the unwrapped base, and component
 * callbacks are forwarded to it. A theme id read reflectively from the base, or set later through
 * setTheme, feeds SkinHelper when getTheme rebuilds its cached theme.
 */
package com.kwad.library.skin;

import codec.strings.runtime.decode.support.StringCodec;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.codec.strings.decode.StringDecoder;
import com.kwad.sdk.context.DelegateContext;
import com.kwad.sdk.utils.ReflectUtils;

public final class SkinContextWrapper
  extends ContextThemeWrapper
  implements DelegateContext
{
  private final ContextThemeWrapper baseContext;
  /**
   * Skinned theme returned by getTheme; kept once it differs from the superclass theme.
   */
  private Resources.Theme cachedTheme;
  private String skinPackage;
  private int themeResId;
  
  public SkinContextWrapper(ContextThemeWrapper base, String skinPackage)
  {
    // The superclass gets theme id 0 here, unlike the AppCompat wrapper; the real id is only kept
    // in themeResId.
    super(base, 0);
    this.baseContext = base;
    this.skinPackage = skinPackage;
    try
    {
      // A failed read or non-Integer value is ignored, leaving themeResId at 0.
      Object value = ReflectUtils.readValue(base, StringDecoder.decode(new byte[]{}, 164), StringCodec.decode(new byte[]{}, 175));
      if (value != null) {
        this.themeResId = ((Integer)value).intValue();
      }
    }
    catch (Throwable ignored) {}
  }
  
  public final Context getApplicationContext()
  {
    return SkinHelper.wrapContext(this.baseContext.getApplicationContext(), this.skinPackage);
  }
  
  public final Context getBaseContext()
  {
    return this.baseContext;
  }
  
  public final ClassLoader getClassLoader()
  {
    return SkinHelper.wrapClassLoader(super.getClassLoader(), this.skinPackage);
  }
  
  public final Context getDelegatedContext()
  {
    return this.baseContext;
  }
  
  public final Resources getResources()
  {
    return SkinHelper.wrapResources(this.baseContext.getResources(), this.skinPackage);
  }
  
  public final Object getSystemService(String name)
  {
    return SkinHelper.wrapSystemService(this.baseContext.getSystemService(name), name, this);
  }
  
  public final Resources.Theme getTheme()
  {
    Resources.Theme theme;
    try
    {
      // On an exception the trace is printed and SkinHelper gets null as the base theme.
      theme = super.getTheme();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      theme = null;
    }
    // Rebuild while no theme is cached yet or the cached one is still the base theme
    if ((this.cachedTheme == null) || (this.cachedTheme == theme)) {
      // Also receives the earlier cached theme; a result equal to the superclass theme triggers
      // another rebuild next call.
      this.cachedTheme = SkinHelper.wrapTheme(theme, this.cachedTheme, this.themeResId, this.skinPackage);
    }
    return this.cachedTheme;
  }
  
  public final void registerComponentCallbacks(ComponentCallbacks callbacks)
  {
    this.baseContext.registerComponentCallbacks(callbacks);
  }
  
  public final void setTheme(int resId)
  {
    // Set before super.setTheme so a later rebuild in getTheme sees the new id.
    this.themeResId = resId;
    super.setTheme(resId);
  }
  
  public final void unregisterComponentCallbacks(ComponentCallbacks callbacks)
  {
    this.baseContext.unregisterComponentCallbacks(callbacks);
  }
}
