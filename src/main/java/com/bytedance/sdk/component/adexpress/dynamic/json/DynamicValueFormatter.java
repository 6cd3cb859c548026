/*
 * Estimates the width and height that a dynamic ad-layout element needs, from its value, its type
 * key and a JSON style string. measureDynamicValue picks a branch by type key. Some branches
 * return fixed or zero sizes, some return a square whose side is one JSON number, and most build a
 * display string and pass it to measureText. measureText runs through measureTextWithPadding and
 * measureTextInPixels to measureTextSize, which lays the string out in a throwaway TextView;
 * measureTextInPixels then converts the pixel result with DisplayUtils.pxToDp. Many branches
 * change when AdContextHolder.isFeatureEnabled() is true, and the static cachedText, when
 * non-empty, replaces text taken from the value for one type.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import app.codec.Base64DecoderKt;

import runtime.support.text.BuilderStringDecryptor.TextBuilder;

import android.text.TextUtils;
import android.widget.TextView;

import com.shared.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicAdInfo;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.json.DynamicSizeCalculator.Size2;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import com.bytedance.sdk.component.adexpress.util.SupportChecker;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicValueFormatter {
   /**
    * Shared static state read by hasCachedText and measureDynamicValue; when non-empty it takes
    * precedence over the text that measureFromSource would extract from the value.
    */
   private static String cachedText;
   private static final Set<String> blockedTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));

   public static String getCachedText() {
      return cachedText;
   }

   /**
    * Reads one key as a string and parses it as a double; callers use the result as the font size.
    * Malformed or null JSON, a missing key (optString gives "", which Double.parseDouble rejects)
    * or non-numeric text all yield 0.0, because every Throwable is caught. A stored number such as
    * 14 comes back through optString as "14" and parses to 14.0.
    */
   public static double parseJsonDouble(String jsonString) {
      try {
         return Double.parseDouble(new JSONObject(jsonString).optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 124)));
      } catch (Throwable e) {
         return 0.0;
      }
   }

   /**
    * Returns the Size2 for one element. value must be non-null once the first early return is
    * passed, since startsWith is called on it unguarded, and request must be non-null because it
    * is read first. rating is only accepted within 0 to 5, posIndex drives the countdown branch,
    * and isSingleLine, isScrollable and maxLines only affect the letter-metric estimate.
    */
   public static Size2 measureDynamicValue(String value, String type, String textJson, boolean isSingleLine, boolean isScrollable, int maxLines, LayoutNode node, double posIndex, int adType, double rating, String videoProperties, RenderRequest request) {
      // The template name is compared against constants in later branches, and the offset is
      // subtracted from posIndex in the countdown branch.
      String videoTitle = request.getTemplateName();
      int adIndex = request.getOffset();
      // With the feature on, four type keys collapse to a zero size unless adType is 4.
      if (AdContextHolder.isFeatureEnabled() && adType != 4 && (TextUtils.equals(type, StringDecoder.decode(new byte[0], 248)) || TextUtils.equals(type, StringDecoder.decode(new byte[0], 69)) || TextUtils.equals(type, StringDecoder.decode(new byte[0], 172)) || TextUtils.equals(type, Base64DecoderKt.decodeAndDecrypt(new byte[0], 54)))) {
         return new Size2(0.0F, 0.0F);
      } else {
         Size2 size = new Size2();
         // Values that start with a fixed prefix skip text measurement and drop to the square or
         // 10 by 10 fallback in the final else.
         if (!value.startsWith(StringDecoder.decode(new byte[0], 78)) && !blockedTypes.contains(type)) {
            if (StringDecoder.decode(new byte[0], 121).equals(type)) {
               // The condition groups as feature off AND (value non-empty and containing a marker,
               // OR cachedText non-empty). When both hold, the cached text is the one measured.
               if (!AdContextHolder.isFeatureEnabled() && (!TextUtils.isEmpty(value) && value.contains(Base64DecoderKt.decodeAndDecrypt(new byte[0], 25)) || hasCachedText())) {
                  return hasCachedText() ? measureFromSource(size, value, textJson, cachedText) : measureFromSource(size, value, textJson, "");
               } else {
                  // Placeholder size: width 10 when the value equals one constant, 20 otherwise,
                  // height 10. With the feature on, the height becomes the parsed font size,
                  // unless the joined type and value contain a marker, in which case a resource
                  // string is measured instead.
                  size.width = StringDecoder.decode(new byte[0], 171).equals(value) ? 10.0F : 20.0F;
                  size.height = 10.0F;
                  if (AdContextHolder.isFeatureEnabled()) {
                     String dynamicType = TextBuilder.join(type, value);
                     float density = (float)parseJsonDouble(textJson);
                     if (dynamicType.contains(Base64DecoderKt.decodeAndDecrypt(new byte[0], 85))) {
                        return measureText(ResourceUtils.getString(AdContextHolder.getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[0], 47)), textJson);
                     }

                     size.height = density;
                  }

                  return size;
               }
            } else {
               String text = value;
               // The two prefix steps are cumulative: the second prepends to text, which already
               // carries the first prefix if both checks matched.
               if (StringDecoder.decode(new byte[0], 11).equals(type)) {
                  text = ResourceUtils.getString(AdContextHolder.getContext(), StringDecoder.decode(new byte[0], 31)) + value;
               }

               if (Base64DecoderKt.decodeAndDecrypt(new byte[0], 22).equals(type)) {
                  text = ResourceUtils.getString(AdContextHolder.getContext(), StringDecoder.decode(new byte[0], 240)) + text;
               }

               // A non-numeric text leaves skipTime at 0, so the formatted string is still
               // measured; only a parsed negative number, with the feature on, gives a zero size.
               int skipTime;
               if (Base64DecoderKt.decodeAndDecrypt(new byte[0], 159).equals(type)) {
                  skipTime = 0;

                  try {
                     skipTime = Integer.parseInt(text);
                  } catch (NumberFormatException e) {
                  }

                  if (AdContextHolder.isFeatureEnabled() && skipTime < 0) {
                     return new Size2(0.0F, 0.0F);
                  } else {
                     // For example, text "5" parses to 5, is formatted into the resource pattern,
                     // wrapped in a fixed prefix and suffix, and the whole string is measured.
                     text = String.format(ResourceUtils.getString(AdContextHolder.getContext(), StringDecoder.decode(new byte[0], 217)), skipTime);
                     text = StringDecoder.decode(new byte[0], 103) + text + Base64DecoderKt.decodeAndDecrypt(new byte[0], 148);
                     return measureText(text, textJson);
                  }
               } else if (StringDecoder.decode(new byte[0], 60).equals(type)) {
                  skipTime = 0;

                  try {
                     skipTime = Integer.parseInt(text);
                  } catch (NumberFormatException e) {
                  }

                  if (AdContextHolder.isFeatureEnabled() && skipTime < 0) {
                     return new Size2(0.0F, 0.0F);
                  } else {
                     // The number is formatted with a DecimalFormat pattern, and that result is
                     // then used as the String.format pattern, with skipTime as its argument.
                     String countDown = (new DecimalFormat(StringDecoder.decode(new byte[0], 232))).format(skipTime);
                     text = String.format(countDown, skipTime);
                     text = StringDecoder.decode(new byte[0], 63) + text + StringDecoder.decode(new byte[0], 46);
                     return measureText(text, textJson);
                  }
               } else if (StringDecoder.decode(new byte[0], 141).equals(type)) {
                  // With the feature on the element is a square sized by the font size, so a font
                  // size of 14 gives 14 by 14; otherwise a resource string is measured.
                  if (AdContextHolder.isFeatureEnabled()) {
                     Size2 result = new Size2();
                     result.height = result.width = (float)parseJsonDouble(textJson);
                     return result;
                  } else {
                     return measureText(ResourceUtils.getString(AdContextHolder.getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[0], 133)), textJson);
                  }
               } else if (!StringDecoder.decode(new byte[0], 160).equals(type) && !TextUtils.equals(StringDecoder.decode(new byte[0], 81), type)) {
                  if (TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[0], 231), type)) {
                     String costName = Base64DecoderKt.decodeAndDecrypt(new byte[0], 48) + ResourceUtils.getString(AdContextHolder.getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[0], 213));
                     return measureText(costName, textJson);
                  } else if (TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[0], 196), type)) {
                     String count = String.format(ResourceUtils.getString(AdContextHolder.getContext(), StringDecoder.decode(new byte[0], 134)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 217));
                     String text1 = Base64DecoderKt.decodeAndDecrypt(new byte[0], 22) + count;
                     return measureText(text1, textJson);
                  } else if (StringDecoder.decode(new byte[0], 244).equals(type)) {
                     String dynamicType = Base64DecoderKt.decodeAndDecrypt(new byte[0], 119) + ResourceUtils.getString(AdContextHolder.getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[0], 66));
                     Size2 inputSize = measureText(dynamicType, textJson);
                     if (AdContextHolder.isFeatureEnabled()) {
                        try {
                           JSONObject temp = new JSONObject(textJson);
                           // The measured height is scaled by a JSON factor over 1.2 and copied
                           // into the width, for example 24 * 1.5 / 1.2 = 30, giving 30 by 30. A
                           // JSON failure leaves the measured height, which is still copied to the
                           // width.
                           double countTime = temp.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[0], 33));
                           inputSize.height = (float)((double)inputSize.height * countTime / 1.2);
                        } catch (Throwable e) {
                        }

                        inputSize.width = inputSize.height;
                     }

                     return inputSize;
                  } else if (StringDecoder.decode(new byte[0], 245).equals(type)) {
                     return measureText(ResourceUtils.getString(AdContextHolder.getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[0], 222)), textJson);
                  } else if (StringDecoder.decode(new byte[0], 28).equals(type)) {
                     return measureText(StringDecoder.decode(new byte[0], 248), textJson);
                  } else if (StringDecoder.decode(new byte[0], 110).equals(type)) {
                     // With the feature on, a rating below 0 or above 5 gives a zero size; with it
                     // off the rating is ignored.
                     if (!AdContextHolder.isFeatureEnabled() || (!(rating < 0.0) && !(rating > 5.0))) {
                        return measureText(Base64DecoderKt.decodeAndDecrypt(new byte[0], 79), textJson);
                     } else {
                        return new Size2(0.0F, 0.0F);
                     }
                  } else if (TextUtils.equals(StringDecoder.decode(new byte[0], 135), type)) {
                     return measureText(Base64DecoderKt.decodeAndDecrypt(new byte[0], 152), textJson);
                  } else if (StringDecoder.decode(new byte[0], 228).equals(type)) {
                     return measureText(Base64DecoderKt.decodeAndDecrypt(new byte[0], 21), textJson);
                  } else {
                     // With the feature on and empty text for this type, the text is looked up in
                     // the ad info's template JSON under the device language code. Missing ad info
                     // leaves the text empty, and a missing template JSON sets it to "".
                     if (Base64DecoderKt.decodeAndDecrypt(new byte[0], 80).equals(type) && AdContextHolder.isFeatureEnabled() && TextUtils.isEmpty(text)) {
                        DynamicAdInfo adInfo = node.getStyle().getAdInfo();
                        if (adInfo != null) {
                           if (adInfo.getTemplateJson() != null) {
                              text = node.getStyle().getAdInfo().getTemplateJson().optString(DisplayUtils.getLanguageCode(AdContextHolder.getContext()));
                           } else {
                              text = "";
                           }
                        }
                     }

                     // The listed types skip the letter-metric estimate and are measured directly
                     // at the final else. One of them joins the estimate path only when the
                     // feature is on and the template name equals a constant.
                     if (!StringDecoder.decode(new byte[0], 52).equals(type)
                        && !StringDecoder.decode(new byte[0], 253).equals(type)
                        && !Base64DecoderKt.decodeAndDecrypt(new byte[0], 109).equals(type)
                        && !Base64DecoderKt.decodeAndDecrypt(new byte[0], 116).equals(type)
                        && !Base64DecoderKt.decodeAndDecrypt(new byte[0], 177).equals(type)
                        && !Base64DecoderKt.decodeAndDecrypt(new byte[0], 44).equals(type)
                        && !StringDecoder.decode(new byte[0], 137).equals(type)
                        && !Base64DecoderKt.decodeAndDecrypt(new byte[0], 202).equals(type)
                        && !StringDecoder.decode(new byte[0], 211).equals(type)
                        && (!Base64DecoderKt.decodeAndDecrypt(new byte[0], 219).equals(type) || AdContextHolder.isFeatureEnabled() && StringDecoder.decode(new byte[0], 118).equals(videoTitle))
                           && !TextUtils.equals(StringDecoder.decode(new byte[0], 182), type)
                           && !TextUtils.equals(StringDecoder.decode(new byte[0], 174), type)) {
                        float width;
                        float totalWidth;
                        float height;
                        float resultWidth;
                        try {
                           JSONObject jsonObject = new JSONObject(textJson);
                           int length = text.length();
                           float letterWidth = (float)jsonObject.optDouble(StringDecoder.decode(new byte[0], 146));
                           float letterSpace = (float)jsonObject.optDouble(StringDecoder.decode(new byte[0], 119));
                           float scaleWidth = (float)jsonObject.optDouble(StringDecoder.decode(new byte[0], 240));
                           totalWidth = (float)jsonObject.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[0], 92));
                           // Spacing only falls between characters, so one gap is subtracted:
                           // letter width 12, spacing 2 and 5 characters give 14 * 5 - 2 = 68.
                           width = (letterWidth + letterSpace) * (float)length - letterSpace;
                           LogUtils.log(StringDecoder.decode(new byte[0], 41), Base64DecoderKt.decodeAndDecrypt(new byte[0], 128) + letterSpace + Base64DecoderKt.decodeAndDecrypt(new byte[0], 224) + scaleWidth + Base64DecoderKt.decodeAndDecrypt(new byte[0], 140) + totalWidth + Base64DecoderKt.decodeAndDecrypt(new byte[0], 66) + width);
                           // Two types become a square with the letter width as its side, ignoring
                           // the text.
                           if (StringDecoder.decode(new byte[0], 8).equals(type)) {
                              size.width = letterWidth;
                              size.height = letterWidth;
                              return size;
                           }

                           if (Base64DecoderKt.decodeAndDecrypt(new byte[0], 195).equals(type)) {
                              // This type needs adType 4 and a rating from 0 to 5 when the feature
                              // is on. Its measured height is kept, but its width is set to five
                              // letter widths, so 12 gives 60.
                              if (AdContextHolder.isFeatureEnabled() && (rating < 0.0 || rating > 5.0 || adType != 4)) {
                                 return new Size2(0.0F, 0.0F);
                              }

                              Size2 counts = measureText(Base64DecoderKt.decodeAndDecrypt(new byte[0], 39), textJson);
                              counts.width = 5.0F * letterWidth;
                              return counts;
                           }

                           if (StringDecoder.decode(new byte[0], 92).equals(type)) {
                              size.width = letterWidth;
                              size.height = letterWidth;
                              return size;
                           }

                           // When isSingleLine is true, the line count is the estimated width over
                           // the available width, plus one, capped at maxLines if scrollable.
                           // Width 68 over 30 gives 3 lines, and letter width 12 at scale 1 gives
                           // 12 * 3 * 1.2 = 43.2. Otherwise one line is 14.4 high and the width is
                           // the smaller of 68 and 30.
                           if (isSingleLine) {
                              int lines = (int)(width / totalWidth) + 1;
                              if (isScrollable && lines >= maxLines) {
                                 lines = maxLines;
                              }

                              height = (float)((double)(letterWidth * scaleWidth * (float)lines) * 1.2);
                              resultWidth = totalWidth;
                           } else {
                              height = (float)((double)(letterWidth * scaleWidth) * 1.2);
                              resultWidth = width > totalWidth ? totalWidth : width;
                           }

                           // Other types keep the size estimated from the letter metrics
                           if (!Base64DecoderKt.decodeAndDecrypt(new byte[0], 119).equals(type) && (!AdContextHolder.isFeatureEnabled() || !Base64DecoderKt.decodeAndDecrypt(new byte[0], 29).equals(videoTitle) || !Base64DecoderKt.decodeAndDecrypt(new byte[0], 169).equals(type))) {
                              size.width = resultWidth;
                              size.height = height;
                              return size;
                           }
                        } catch (JSONException e) {
                           // Malformed style JSON returns the size object unchanged instead of an
                           // estimate.
                           LogUtils.logError(e);
                           return size;
                        }

                        try {
                           // Newlines become spaces so the TextView measures one run of text, and
                           // the line count then scales the height. With 3 estimated lines and
                           // maxLines 2, a scrollable element keeps 2, while a non-scrollable one
                           // uses 3.
                           Size2 size1 = measureTextWithPadding(text.replace('\n', ' '), textJson, false);
                           if (isSingleLine) {
                              int lines = (int)(width / totalWidth) + 1;
                              if (!isScrollable || lines < maxLines) {
                                 maxLines = lines;
                              }

                              size1.height *= (float)maxLines;
                           }

                           return size1;
                        } catch (Exception e) {
                           // If measurement throws, the estimate computed earlier is returned.
                           size.width = resultWidth;
                           size.height = height;
                           return size;
                        }
                     } else {
                        return measureText(text, textJson);
                     }
                  }
               } else if (request.isEnabled() && SupportChecker.isSupported(videoTitle)) {
                  // posIndex is rounded half up before the offset is subtracted: 12.6 becomes 13,
                  // and with offset 5 the difference is 8, so the first string is chosen.
                  if ((int)(posIndex + 0.5) - adIndex < 10) {
                     if (AdContextHolder.isFeatureEnabled()) {
                        return measureText(StringDecoder.decode(new byte[0], 185), textJson);
                     } else {
                        String countDown = ResourceUtils.getString(AdContextHolder.getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[0], 60));
                        String result = String.format(countDown, StringDecoder.decode(new byte[0], 162));
                        return measureText(result, textJson);
                     }
                  } else if (AdContextHolder.isFeatureEnabled()) {
                     return measureText(Base64DecoderKt.decodeAndDecrypt(new byte[0], 220), textJson);
                  } else {
                     String surplusSecond = String.format(ResourceUtils.getString(AdContextHolder.getContext(), StringDecoder.decode(new byte[0], 219)), Base64DecoderKt.decodeAndDecrypt(new byte[0], 121));
                     return measureText(surplusSecond, textJson);
                  }
               } else if (posIndex < 10.0) {
                  return measureText(StringDecoder.decode(new byte[0], 139), textJson);
               } else {
                  return measureText(Base64DecoderKt.decodeAndDecrypt(new byte[0], 230), textJson);
               }
            }
         } else {
            try {
               // One type, or another when the feature is on, becomes a square with one JSON
               // number as its side. Any exception, such as malformed JSON, falls through to the
               // 10 by 10 default.
               if (Base64DecoderKt.decodeAndDecrypt(new byte[0], 100).equals(type) || AdContextHolder.isFeatureEnabled() && Base64DecoderKt.decodeAndDecrypt(new byte[0], 175).equals(type)) {
                  JSONObject jsonObject = new JSONObject(textJson);
                  double calcSize = jsonObject.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[0], 225));
                  size.height = size.width = (float)calcSize;
                  return size;
               }
            } catch (Exception e) {
            }

            size.width = 10.0F;
            size.height = 10.0F;
            return size;
         }
      }
   }

   /**
    * Lays the text out in a new TextView with font padding off and returns its measured width and
    * height, each plus 2 pixels. TextView.setTextSize takes scaled-pixel units by default. Any
    * exception, including one from creating the view, returns {0, 0}.
    */
   public static int[] measureTextSize(String text, float textSize, boolean singleLine) {
      try {
         TextView measureTextView = new TextView(AdContextHolder.getContext());
         measureTextView.setTextSize(textSize);
         measureTextView.setText(text);
         measureTextView.setIncludeFontPadding(false);
         if (singleLine) {
            measureTextView.setSingleLine();
         }

         measureTextView.measure(-2, -2);
         return new int[]{measureTextView.getMeasuredWidth() + 2, measureTextView.getMeasuredHeight() + 2};
      } catch (Exception e) {
         return new int[]{0, 0};
      }
   }

   public static boolean hasCachedText() {
      return !TextUtils.isEmpty(cachedText);
   }

   /**
    * String.split treats the delimiter as a regular expression. The second piece is returned, so
    * three delimited parts yield the middle one; empty input, or input without the delimiter,
    * yields "".
    */
   public static String extractSplitPart(String jsonString) {
      if (TextUtils.isEmpty(jsonString)) {
         return "";
      } else {
         String[] split = jsonString.split(Base64DecoderKt.decodeAndDecrypt(new byte[0], 223));
         return split != null && split.length >= 2 ? split[1] : "";
      }
   }

   /**
    * The cachedText parameter shadows the static field. A value containing a marker gives a zero
    * size; otherwise a non-empty cachedText is measured, or else the second split part of the
    * value, and an empty result gives zero.
    */
   private static Size2 measureFromSource(Size2 size, String value, String textJson, String cachedText) {
      if (value.contains(Base64DecoderKt.decodeAndDecrypt(new byte[0], 95))) {
         size.width = 0.0F;
         size.height = 0.0F;
      } else {
         String count = TextUtils.isEmpty(cachedText) ? extractSplitPart(value) : cachedText;
         if (!TextUtils.isEmpty(count)) {
            return measureText(count, textJson);
         }

         size.width = 0.0F;
         size.height = 0.0F;
      }

      return size;
   }

   /**
    * Measures without forcing a single line, so the TextView may wrap.
    */
   public static Size2 measureText(String text, String textJson) {
      return measureTextWithPadding(text, textJson, false);
   }

   /**
    * Parses the style JSON for a line-height value defaulting to 1.0, and an exact 0 zeroes the
    * height while keeping the width. The font size comes from parseJsonDouble, which reads the
    * JSON separately. If parsing fails, the error is logged and the size is returned without the
    * measured values.
    */
   public static Size2 measureTextWithPadding(String text, String textJson, boolean singleLine) {
      Size2 size = new Size2();

      try {
         JSONObject jsonObject = new JSONObject(textJson);
         double fontSize = parseJsonDouble(textJson);
         int[] textSize = measureTextInPixels(text, (float)fontSize, singleLine);
         size.width = (float)textSize[0];
         size.height = (float)textSize[1];
         double lineHeight = jsonObject.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[0], 140), 1.0);
         if (lineHeight == 0.0) {
            size.height = 0.0F;
         }
      } catch (Exception e) {
         LogUtils.logError(e);
      }

      return size;
   }

   public static int[] measureTextInPixels(String text, float fontSize, boolean singleLine) {
      int[] size = measureTextSize(text, fontSize, singleLine);
      // measureTextSize reports pixels, so both values go through DisplayUtils.pxToDp, and the
      // pair returned is in that unit.
      int width = DisplayUtils.pxToDp(AdContextHolder.getContext(), size[0]);
      int height = DisplayUtils.pxToDp(AdContextHolder.getContext(), size[1]);
      return new int[]{width, height};
   }
}
