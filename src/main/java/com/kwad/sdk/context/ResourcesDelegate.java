/*
 * Routes Android resource lookups between two Resources objects: the superclass state, built from
 * the first constructor argument, and a delegate taken from the second. Most id-based getters
 * first log the call, then ask isForeignResourceId whether the id's prefixed hex form lacks a
 * fixed prefix. If it does, the delegate answers; otherwise the inherited implementation does.
 * getIdentifier routes by name and package through isForeignIdentifier instead, and
 * getValue(String, ...) chains both tests. Display metrics, attribute and bundle parsing, and
 * configuration updates skip routing and use only the superclass state.
 */
package com.kwad.sdk.context;

import app.codec.Base64DecoderKt;
import shield.codec.trace.util.TextBuilder;
import shield.support.common.internal.debug.stack.StackTraceUtil;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.guard.runtime.codec.StringDecoder;
import com.kwad.sdk.core.log.Logger2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public final class ResourcesDelegate
  extends Resources
{
  /**
   * Serves every lookup that a routing test marks foreign. It is assigned once in the constructor
   * and never reassigned, so the routing target is fixed for the object's life.
   */
  private final Resources delegate;
  
  public ResourcesDelegate(Resources paramResources1, Resources paramResources2)
  {
    // Superclass state comes from the first argument's assets, display metrics and configuration,
    // so every lookup not sent to the delegate resolves against that AssetManager. The first
    // argument itself is not stored, and a null there throws before delegate is set.
    super(paramResources1.getAssets(), paramResources1.getDisplayMetrics(), paramResources1.getConfiguration());
    // Must be non-null for any routed lookup, since each delegated path dereferences this field
    // without a check.
    this.delegate = paramResources2;
  }
  
  // True when the name or package is empty or does not match the host's; such lookups go to the delegate.
  private static boolean isForeignIdentifier(String paramString1, String paramString2)
  {
    // TextUtils.isEmpty treats null as empty, so a null name or package returns true before
    // startsWith or equals can see it. The name is tested as a prefix while the package must equal
    // the constant exactly, so a package with extra trailing characters also counts as foreign.
    return (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (!paramString1.startsWith(StringDecoder.decodeAndDecrypt(new byte[0], 6))) || (!StringDecoder.decodeAndDecrypt(new byte[0], 30).equals(paramString2));
  }
  
  // True when the id's hex form lacks the host prefix; such ids are served by the delegate.
  private static boolean isForeignResourceId(int paramInt)
  {
    // A fixed string is prepended to the id's hex digits before the prefix test, so the decision
    // rests on that string plus the leading digits. Integer.toHexString treats the int as unsigned
    // and drops leading zeros: 0x7f020003 gives "7f020003", 0x01020003 gives "1020003", 0x80000001
    // gives "80000001", and 0, which getIdentifier returns for an unknown name, gives "0".
    return !new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 105)).append(Integer.toHexString(paramInt)).toString().startsWith(StringDecoder.decodeAndDecrypt(new byte[0], 81));
  }
  
  @Override
  @NonNull
  public final XmlResourceParser getAnimation(int paramInt)
  {
    // Logging runs before routing, so each call is recorded whichever object serves it. Unlike the
    // color-state-list getters, this call to TextBuilder.logResourceCall is not wrapped in a try
    // block, so an exception thrown there ends the lookup.
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 180)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 81));
    // Each id-based override repeats this test-then-forward shape. A getter added later must do
    // the same, or its lookups will never reach the delegate.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getAnimation(paramInt);
    }
    return super.getAnimation(paramInt);
  }
  
  @Override
  public final boolean getBoolean(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 209)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 62));
    if (isForeignResourceId(paramInt)) {
      // Nothing here catches exceptions, so a NotFoundException from either object propagates to
      // the caller unchanged.
      return this.delegate.getBoolean(paramInt);
    }
    return super.getBoolean(paramInt);
  }
  
  @Override
  @Deprecated
  public final int getColor(int paramInt)
  {
    // The deprecated one-argument form is routed on its own rather than forwarding to the themed
    // overload below, so both must keep the same test.
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 101)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 208));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getColor(paramInt);
    }
    return super.getColor(paramInt);
  }
  
  @Override
  @NonNull
  @RequiresApi(api=23)
  public final ColorStateList getColorStateList(int paramInt, @Nullable Resources.Theme paramTheme)
  {
    // The debug log is wrapped so that a failure while building or writing the message is itself
    // logged with its stack trace and cannot stop the color lookup below.
    try
    {
      // This getter logs through Logger2 with the id in hex, the same hex form that the prefix
      // test inspects.
      Logger2.d(StringDecoder.decodeAndDecrypt(new byte[0], 199), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 109)).append(Integer.toHexString(paramInt)).toString());
    }
    catch (Exception localException)
    {
      Logger2.e(StringDecoder.decodeAndDecrypt(new byte[0], 202), StackTraceUtil.stackTraceOf(localException));
    }
    if (isForeignResourceId(paramInt)) {
      // The theme is passed through to the delegate unchanged.
      return this.delegate.getColorStateList(paramInt, paramTheme);
    }
    return super.getColorStateList(paramInt, paramTheme);
  }
  
  @Override
  public final float getDimension(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 167)), StringDecoder.decodeAndDecrypt(new byte[0], 162));
    // Routing depends only on the id. The returned size is scaled by whichever object answers,
    // using its own display metrics, so the two paths can differ when their metrics differ.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getDimension(paramInt);
    }
    return super.getDimension(paramInt);
  }
  
  @Override
  public final int getDimensionPixelOffset(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 120)), StringDecoder.decodeAndDecrypt(new byte[0], 11));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getDimensionPixelOffset(paramInt);
    }
    return super.getDimensionPixelOffset(paramInt);
  }
  
  @Override
  public final int getDimensionPixelSize(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 242)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 22));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getDimensionPixelSize(paramInt);
    }
    return super.getDimensionPixelSize(paramInt);
  }
  
  @Override
  public final DisplayMetrics getDisplayMetrics()
  {
    // Not routed: metrics come only from the superclass, seeded from the first constructor
    // argument and changed only through updateConfiguration. The delegate's metrics are never
    // consulted here.
    return super.getDisplayMetrics();
  }
  
  @Override
  @Deprecated
  public final Drawable getDrawable(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 49)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 7));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getDrawable(paramInt);
    }
    return super.getDrawable(paramInt);
  }
  
  @Override
  @Nullable
  @Deprecated
  public final Drawable getDrawableForDensity(int paramInt1, int paramInt2)
  {
    TextBuilder.logResourceCall(paramInt1, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 34)), StringDecoder.decodeAndDecrypt(new byte[0], 38));
    // Only the id is tested. The density argument goes unchanged to whichever object answers.
    if (isForeignResourceId(paramInt1)) {
      return this.delegate.getDrawableForDensity(paramInt1, paramInt2);
    }
    return super.getDrawableForDensity(paramInt1, paramInt2);
  }
  
  @Override
  @RequiresApi(api=29)
  public final float getFloat(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 101)), StringDecoder.decodeAndDecrypt(new byte[0], 164));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getFloat(paramInt);
    }
    return super.getFloat(paramInt);
  }
  
  @Override
  @NonNull
  @RequiresApi(api=26)
  public final Typeface getFont(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 93)), StringDecoder.decodeAndDecrypt(new byte[0], 4));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getFont(paramInt);
    }
    return super.getFont(paramInt);
  }
  
  @Override
  public final float getFraction(int paramInt1, int paramInt2, int paramInt3)
  {
    TextBuilder.logResourceCall(paramInt1, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 163)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 152));
    // Only the id is tested. The base and parent-base multipliers pass through untouched to the
    // chosen object.
    if (isForeignResourceId(paramInt1)) {
      return this.delegate.getFraction(paramInt1, paramInt2, paramInt3);
    }
    return super.getFraction(paramInt1, paramInt2, paramInt3);
  }
  
  @Override
  public final int getIdentifier(String paramString1, String paramString2, String paramString3)
  {
    // Logs the name and package but not the type, which still reaches whichever getIdentifier is
    // chosen.
    Logger2.d(StringDecoder.decodeAndDecrypt(new byte[0], 87), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 110)).append(paramString1).append(StringDecoder.decodeAndDecrypt(new byte[0], 130)).append(paramString3).toString());
    // The type argument never affects the choice. For example, a null or empty package sends the
    // lookup to the delegate even when the name would pass the prefix test.
    if (isForeignIdentifier(paramString1, paramString3)) {
      return this.delegate.getIdentifier(paramString1, paramString2, paramString3);
    }
    return super.getIdentifier(paramString1, paramString2, paramString3);
  }
  
  @Override
  @NonNull
  public final int[] getIntArray(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 27)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 19));
    // The returned array comes straight from the chosen object; no merging between the two sources
    // happens for any getter.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getIntArray(paramInt);
    }
    return super.getIntArray(paramInt);
  }
  
  @Override
  public final int getInteger(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 157)), StringDecoder.decodeAndDecrypt(new byte[0], 174));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getInteger(paramInt);
    }
    return super.getInteger(paramInt);
  }
  
  @Override
  @NonNull
  public final XmlResourceParser getLayout(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 121)), StringDecoder.decodeAndDecrypt(new byte[0], 255));
    // The parser is produced by whichever object answers, so a delegated layout is read from the
    // delegate's assets. As with any XmlResourceParser, the caller should close it.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getLayout(paramInt);
    }
    return super.getLayout(paramInt);
  }
  
  @Override
  @Deprecated
  public final Movie getMovie(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 155)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 194));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getMovie(paramInt);
    }
    return super.getMovie(paramInt);
  }
  
  @Override
  @NonNull
  public final String getQuantityString(int paramInt1, int paramInt2)
  {
    TextBuilder.logResourceCall(paramInt1, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 218)), StringDecoder.decodeAndDecrypt(new byte[0], 120));
    // The second argument is the plural quantity. Only the id is tested when routing.
    if (isForeignResourceId(paramInt1)) {
      return this.delegate.getQuantityString(paramInt1, paramInt2);
    }
    return super.getQuantityString(paramInt1, paramInt2);
  }
  
  @Override
  @NonNull
  public final CharSequence getQuantityText(int paramInt1, int paramInt2)
  {
    TextBuilder.logResourceCall(paramInt1, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 83)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 253));
    // Same routing as getQuantityString, returning styled text instead of a plain String.
    if (isForeignResourceId(paramInt1)) {
      return this.delegate.getQuantityText(paramInt1, paramInt2);
    }
    return super.getQuantityText(paramInt1, paramInt2);
  }
  
  @Override
  public final String getResourceEntryName(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 190)), StringDecoder.decodeAndDecrypt(new byte[0], 30));
    // Name lookups follow the same id test as value lookups, so an id the delegate resolves also
    // reports its name from the delegate.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getResourceEntryName(paramInt);
    }
    return super.getResourceEntryName(paramInt);
  }
  
  @Override
  public final String getResourceName(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 46)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 28));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getResourceName(paramInt);
    }
    return super.getResourceName(paramInt);
  }
  
  @Override
  public final String getResourcePackageName(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 111)), StringDecoder.decodeAndDecrypt(new byte[0], 110));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getResourcePackageName(paramInt);
    }
    return super.getResourcePackageName(paramInt);
  }
  
  @Override
  public final String getResourceTypeName(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 1)), StringDecoder.decodeAndDecrypt(new byte[0], 205));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getResourceTypeName(paramInt);
    }
    return super.getResourceTypeName(paramInt);
  }
  
  @Override
  @NonNull
  public final String getString(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 215)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 246));
    if (isForeignResourceId(paramInt)) {
      // Only ids that fail the prefix test reach the delegate. All others, including ids the
      // superclass cannot find, go to the inherited lookup and may throw there.
      return this.delegate.getString(paramInt);
    }
    return super.getString(paramInt);
  }
  
  @Override
  @NonNull
  public final String[] getStringArray(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 108)), StringDecoder.decodeAndDecrypt(new byte[0], 151));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getStringArray(paramInt);
    }
    return super.getStringArray(paramInt);
  }
  
  @Override
  @NonNull
  public final CharSequence getText(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 164)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 241));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getText(paramInt);
    }
    return super.getText(paramInt);
  }
  
  @Override
  @NonNull
  public final CharSequence[] getTextArray(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 53)), StringDecoder.decodeAndDecrypt(new byte[0], 75));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getTextArray(paramInt);
    }
    return super.getTextArray(paramInt);
  }
  
  @Override
  public final void getValue(int paramInt, TypedValue paramTypedValue, boolean paramBoolean)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 70)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 165));
    if (isForeignResourceId(paramInt))
    {
      // The TypedValue is the caller's output slot.
      this.delegate.getValue(paramInt, paramTypedValue, paramBoolean);
      // Returning here keeps super.getValue from running afterwards and overwriting what the
      // delegate wrote.
      return;
    }
    super.getValue(paramInt, paramTypedValue, paramBoolean);
  }
  
  @Override
  public final void getValueForDensity(int paramInt1, int paramInt2, TypedValue paramTypedValue, boolean paramBoolean)
  {
    TextBuilder.logResourceCall(paramInt1, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 180)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 20));
    if (isForeignResourceId(paramInt1))
    {
      // The early return keeps the delegate's result in the TypedValue; falling through would
      // refill it from the superclass.
      this.delegate.getValueForDensity(paramInt1, paramInt2, paramTypedValue, paramBoolean);
      return;
    }
    super.getValueForDensity(paramInt1, paramInt2, paramTypedValue, paramBoolean);
  }
  
  @Override
  @NonNull
  public final XmlResourceParser getXml(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 187)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 253));
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getXml(paramInt);
    }
    return super.getXml(paramInt);
  }
  
  @Override
  public final TypedArray obtainAttributes(AttributeSet paramAttributeSet, int[] paramArrayOfInt)
  {
    // Not routed, because attribute sets carry no single id to test. They are resolved against the
    // superclass assets only.
    return super.obtainAttributes(paramAttributeSet, paramArrayOfInt);
  }
  
  @Override
  @NonNull
  public final TypedArray obtainTypedArray(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 180)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 126));
    // The TypedArray comes from whichever object answers. As usual for TypedArray, the caller
    // should recycle it after use.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.obtainTypedArray(paramInt);
    }
    return super.obtainTypedArray(paramInt);
  }
  
  @Override
  @NonNull
  public final InputStream openRawResource(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 160)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 118));
    if (isForeignResourceId(paramInt)) {
      // The stream is opened by the chosen object, and the caller owns it and must close it.
      return this.delegate.openRawResource(paramInt);
    }
    return super.openRawResource(paramInt);
  }
  
  @Override
  public final AssetFileDescriptor openRawResourceFd(int paramInt)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 55)), StringDecoder.decodeAndDecrypt(new byte[0], 205));
    if (isForeignResourceId(paramInt)) {
      // The descriptor comes from whichever object answers. Its underlying file belongs to that
      // object's assets.
      return this.delegate.openRawResourceFd(paramInt);
    }
    return super.openRawResourceFd(paramInt);
  }
  
  @Override
  public final void parseBundleExtra(String paramString, AttributeSet paramAttributeSet, Bundle paramBundle)
    throws XmlPullParserException
  {
    // Bundle parsing is not routed, and any XmlPullParserException from the superclass propagates.
    super.parseBundleExtra(paramString, paramAttributeSet, paramBundle);
  }
  
  @Override
  public final void parseBundleExtras(XmlResourceParser paramXmlResourceParser, Bundle paramBundle)
    throws IOException, XmlPullParserException
  {
    // Bundle parsing is handled by the superclass only. Parser and I/O exceptions propagate.
    super.parseBundleExtras(paramXmlResourceParser, paramBundle);
  }
  
  @Override
  public final void updateConfiguration(Configuration paramConfiguration, DisplayMetrics paramDisplayMetrics)
  {
    // Only the superclass state is updated. The delegate keeps its own configuration and metrics,
    // so after this call the two objects may resolve qualifiers differently.
    super.updateConfiguration(paramConfiguration, paramDisplayMetrics);
  }
  
  @Override
  @RequiresApi(api=23)
  public final int getColor(int paramInt, @Nullable Resources.Theme paramTheme)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 85)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 126));
    // The themed form of getColor uses the same id test as the deprecated form above.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getColor(paramInt, paramTheme);
    }
    return super.getColor(paramInt, paramTheme);
  }
  
  @Override
  public final Drawable getDrawable(int paramInt, @Nullable Resources.Theme paramTheme)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 74)), StringDecoder.decodeAndDecrypt(new byte[0], 161));
    // The themed drawable lookup logs and routes by id like the other getters.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getDrawable(paramInt);
    }
    return super.getDrawable(paramInt, paramTheme);
  }
  
  @Override
  @Nullable
  @RequiresApi(api=21)
  public final Drawable getDrawableForDensity(int paramInt1, int paramInt2, @Nullable Resources.Theme paramTheme)
  {
    TextBuilder.logResourceCall(paramInt1, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 45)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 1));
    if (isForeignResourceId(paramInt1)) {
      // Both the density and the theme reach whichever object answers. Only the id is tested.
      return this.delegate.getDrawableForDensity(paramInt1, paramInt2, paramTheme);
    }
    return super.getDrawableForDensity(paramInt1, paramInt2, paramTheme);
  }
  
  @Override
  @NonNull
  public final String getQuantityString(int paramInt1, int paramInt2, Object... paramVarArgs)
  {
    TextBuilder.logResourceCall(paramInt1, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 43)), StringDecoder.decodeAndDecrypt(new byte[0], 221));
    if (isForeignResourceId(paramInt1)) {
      // The format arguments go unchanged to the chosen object, which selects the plural form and
      // formats it.
      return this.delegate.getQuantityString(paramInt1, paramInt2, paramVarArgs);
    }
    return super.getQuantityString(paramInt1, paramInt2, paramVarArgs);
  }
  
  @Override
  @NonNull
  public final String getString(int paramInt, Object... paramVarArgs)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 126)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 191));
    if (isForeignResourceId(paramInt)) {
      // Formatting happens inside whichever object answers, using that object's configuration
      // locale.
      return this.delegate.getString(paramInt, paramVarArgs);
    }
    return super.getString(paramInt, paramVarArgs);
  }
  
  @Override
  public final CharSequence getText(int paramInt, CharSequence paramCharSequence)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 186)), StringDecoder.decodeAndDecrypt(new byte[0], 142));
    if (isForeignResourceId(paramInt)) {
      // The fallback text is passed along, so the chosen object returns it when the id has no
      // text.
      return this.delegate.getText(paramInt, paramCharSequence);
    }
    return super.getText(paramInt, paramCharSequence);
  }
  
  @Override
  public final void getValue(String paramString, TypedValue paramTypedValue, boolean paramBoolean)
  {
    // The name is resolved through this class's own getIdentifier, so that lookup is logged too.
    // Because the package argument is null, isForeignIdentifier is true and the id always comes
    // from the delegate's identifier table. The type argument is a fixed constant.
    int identifier = getIdentifier(paramString, Base64DecoderKt.decodeAndDecrypt(new byte[0], 24), null);
    TextBuilder.logResourceCall(identifier, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 146)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 74));
    // The delegate's id decides which object resolves the name again. Thanks to the early return,
    // exactly one of the two getValue calls fills the TypedValue.
    if (isForeignResourceId(identifier))
    {
      this.delegate.getValue(paramString, paramTypedValue, paramBoolean);
      return;
    }
    super.getValue(paramString, paramTypedValue, paramBoolean);
  }
  
  @Override
  @NonNull
  public final InputStream openRawResource(int paramInt, TypedValue paramTypedValue)
  {
    TextBuilder.logResourceCall(paramInt, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 212)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 17));
    if (isForeignResourceId(paramInt)) {
      // The TypedValue is filled by the same object that opens the stream, so it describes that
      // object's resource.
      return this.delegate.openRawResource(paramInt, paramTypedValue);
    }
    return super.openRawResource(paramInt, paramTypedValue);
  }
  
  @Override
  @NonNull
  public final ColorStateList getColorStateList(int paramInt)
  {
    try
    {
      // This mirrors the themed overload: the log is guarded so that a logging failure cannot stop
      // the lookup.
      Logger2.d(StringDecoder.decodeAndDecrypt(new byte[0], 67), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[0], 207)).append(Integer.toHexString(paramInt)).toString());
    }
    catch (Exception localException)
    {
      Logger2.e(StringDecoder.decodeAndDecrypt(new byte[0], 150), StackTraceUtil.stackTraceOf(localException));
    }
    // The id test runs after logging, whether logging succeeded or threw.
    if (isForeignResourceId(paramInt)) {
      return this.delegate.getColorStateList(paramInt);
    }
    return super.getColorStateList(paramInt);
  }
}
