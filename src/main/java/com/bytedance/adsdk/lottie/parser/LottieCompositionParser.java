/*
 * Reads an animation composition from a streaming JsonReader and passes everything it collects to
 * LottieComposition.init in a single call. parseComposition walks the root object and compares
 * each key against strings produced at runtime by StringDecoder or StringCipher. Each matched
 * value goes to a helper that fills a local list, map, sparse array or holder object, and
 * unmatched values are skipped. LayerParser, FontParser and ElementParser read the nested records.
 * Every helper has to leave the reader just past the value it consumed, so that the next nextName
 * call in its caller lines up.
 */
package com.bytedance.adsdk.lottie.parser;

import app.codec.strings.decoder.StringDecoder;

import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.security.strings.codec.StringCipher;
import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.TextLayerData;
import com.bytedance.adsdk.lottie.model.DashPattern;
import com.bytedance.adsdk.lottie.model.Element2;
import com.bytedance.adsdk.lottie.model.Font;
import com.bytedance.adsdk.lottie.model.layer.Layer;
import com.bytedance.adsdk.lottie.utils.Logger;
import com.bytedance.adsdk.lottie.utils.Utils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields. All state lives in the locals of parseComposition and
 * in the objects it passes down to the helpers.
 */
public class LottieCompositionParser {

    /**
     * Builds a JSONArray from an array of objects, with one JSONObject per element. Only two
     * members are copied: one read as a string and one read as an int, each stored under a name
     * that is also produced at runtime. Any exception is logged and the array built so far is
     * returned, so callers never receive null.
     */
    private static JSONArray parseJsonArray(JsonReader reader) {
        JSONArray jsonArray = new JSONArray();
        try {
            reader.beginArray();

            while (reader.hasNext()) {
                JSONObject jsonObject = new JSONObject();
                // The object is appended before it is filled, so an element with no recognised
                // member still leaves an empty JSONObject at its position.
                jsonArray.put(jsonObject);
                reader.beginObject();

                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 85))) {
                        // A JSONException from put drops only this member, and the loop moves on
                        // to the next name.
                        try {
                            jsonObject.put(StringCipher.decrypt(new byte[]{}, 29), reader.nextString());
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 246))) {
                        try {
                            jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 251), reader.nextInt());
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    } else {
                        // skipValue consumes the whole value, nested arrays and objects included,
                        // which keeps the next nextName call aligned.
                        reader.skipValue();
                    }
                }

                reader.endObject();
            }

            reader.endArray();
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return jsonArray;
    }


    /**
     * Reads character records from an array that the caller has already opened and will close;
     * this method never calls beginArray or endArray itself. Each object becomes one
     * CharacterData: text, style, family and name are read as strings, and start, offset, end,
     * size and color as ints. Fields with no matching member stay as constructed. On any exception
     * the method logs it and returns null, not a partial list.
     */
    private static List<TextLayerData.CharacterData> parseCharacters(JsonReader reader) {
        try {
            ArrayList<TextLayerData.CharacterData> dataList = new ArrayList<>();

            while (reader.hasNext()) {
                TextLayerData.CharacterData characterData = new TextLayerData.CharacterData();
                reader.beginObject();

                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 42))) {
                        characterData.text = reader.nextString();
                    } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 13))) {
                        characterData.start = reader.nextInt();
                    } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 113))) {
                        characterData.offset = reader.nextInt();
                    } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 67))) {
                        characterData.end = reader.nextInt();
                    } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 218))) {
                        characterData.style = reader.nextString();
                    } else if (key.equals(StringCipher.decrypt(new byte[]{}, 114))) {
                        characterData.family = reader.nextString();
                    } else if (key.equals(StringCipher.decrypt(new byte[]{}, 48))) {
                        // nextInt throws for a number with a fraction, such as 12.5. The catch
                        // below then turns the whole result into null.
                        characterData.size = reader.nextInt();
                    } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 53))) {
                        characterData.color = reader.nextInt();
                    } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 96))) {
                        characterData.name = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }

                reader.endObject();
                // A record is added only after its endObject succeeds, so a record that fails
                // partway never enters the list.
                dataList.add(characterData);
            }

            return dataList;
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return null;
    }

    /**
     * Fills name, index and items of the shared assets holder from one object, reading items
     * through parseJsonArray. Only IOException is caught here. Other exceptions, such as a
     * NumberFormatException from nextInt, reach parseCompositionAssets, which catches Exception.
     */
    private static void parseAssetProperties(JsonReader reader, LottieComposition.CompositionAssets assets) {
        try {
            reader.beginObject();

            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringCipher.decrypt(new byte[]{}, 58))) {
                    assets.name = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 151))) {
                    assets.index = reader.nextInt();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 142))) {
                    assets.items = parseJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } catch (IOException e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Expects the reader to sit at the start of the root object and consumes that object fully.
     * Each key fills one local. The collections are handed to composition.init only after the
     * whole object has been read, so keys may appear in any order. A repeated scalar key keeps its
     * last value. A repeated layer key appends to the same list, because parseLayers adds to the
     * shared list and map.
     */
    public static LottieComposition parseComposition(JsonReader jsonReader) throws IOException {
        // This scale factor is applied only to width and height when the bounds rectangle is
        // built. The frame values stay unscaled.
        float scale = Utils.dpScale();
        // Missing keys leave these values at zero. A document with no size therefore yields a 0x0
        // rectangle, and one with no frame rate passes 0.
        float frameRate = 0;

        float startFrame = 0;
        float endFrame = 0;
        int width = 0;
        int height = 0;
        LongSparseArray<Layer> layerMap = new LongSparseArray<>();
        List<Layer> layers = new ArrayList<>();
        Map<String, List<Layer>> precomps = new HashMap<>();
        Map<String, TextLayerData> textLayerDataMap = new HashMap<>();
        Map<String, Font> fontMap = new HashMap<>();
        List<DashPattern> dashPatterns = new ArrayList<>();
        SparseArray<Element2> elements = new SparseArray<>();
        String rootId = null;
        LottieComposition.CompositionMetadata metadata = new LottieComposition.CompositionMetadata();
        LottieComposition.CompositionAssets assets = new LottieComposition.CompositionAssets();
        LottieComposition.CompositionMarkers markers = new LottieComposition.CompositionMarkers();
        LottieComposition.CompositionInfo info = new LottieComposition.CompositionInfo();
        // The composition is created before reading so that layer, element and text-layer parsing
        // can receive it and the version check can attach warnings. It is only fully set up once
        // init runs after the loop.
        LottieComposition composition = new LottieComposition();

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 122))) {
                width = jsonReader.nextInt();
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 153))) {
                height = jsonReader.nextInt();
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 154))) {
                startFrame = (float) jsonReader.nextDouble();
            } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 145))) {
                // The stored end frame sits just below the given value: for example, 60 becomes
                // 59.99.
                endFrame = ((float) (jsonReader.nextDouble())) - 0.01f;
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 212))) {
                frameRate = (float) jsonReader.nextDouble();
            } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 202))) {
                // The version string is split with a runtime separator, and the first three parts
                // are parsed as ints. They are then compared with the minimum 4, 4, 0 through
                // Utils.isAtLeastVersion.
                String version = jsonReader.nextString();
                String[] versions = version.split(StringCipher.decrypt(new byte[]{}, 195));
                // With fewer than three parts, this throws ArrayIndexOutOfBoundsException, and a
                // non-numeric part throws NumberFormatException. Neither is caught here, so the
                // whole parseComposition call fails.
                boolean isSupport = Utils.isAtLeastVersion(Integer.parseInt(versions[0])
                        , Integer.parseInt(versions[1])
                        , Integer.parseInt(versions[2])
                        , 4
                        , 4
                        , 0);
                // A version below the minimum only adds a warning to the composition; parsing
                // continues normally.
                if (!isSupport) {
                    composition.addWarning(StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
                }
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 151))) {
                parseLayers(jsonReader, composition, layers, layerMap);
            } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 109))) {
                parseCompositionInfo(jsonReader, info);
            } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 73))) {
                // Text-layer data and precomposition layer lists are both read from this one
                // array, and parseTextLayers decides per entry which map receives it.
                parseTextLayers(jsonReader, composition, precomps, textLayerDataMap);
            } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 10))) {
                parseFonts(jsonReader, fontMap);
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 173))) {
                parseElements(jsonReader, composition, elements);
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 227))) {
                parseDashPatterns(jsonReader, dashPatterns);
            } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 63))) {
                parseCompositionMetadata(jsonReader, metadata);
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 170))) {
                // rootId stays null when the key is absent.
                rootId = jsonReader.nextString();
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 107))) {
                parseCompositionMarkers(jsonReader, markers);
            } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 118))) {
                parseCompositionAssets(jsonReader, assets);
            } else {
                // Unknown top-level keys, nested values included, are consumed and ignored.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        // The size is scaled and then truncated to int. For example, width 100 with scale 2.75
        // gives 275, and width 101 with scale 1.5 gives 151.5, which becomes 151.
        composition.init(new Rect(0, 0, (int) (width * scale), (int) (height * scale)),
                startFrame,
                endFrame,
                frameRate,
                layers,
                layerMap,
                precomps,
                textLayerDataMap,
                elements,
                fontMap,
                dashPatterns,
                metadata,
                rootId,
                assets,
                markers,
                info);

        return composition;
    }

    /**
     * Builds a small map from one object. One member becomes a JSONArray through parseJsonArray.
     * Another member is a nested object, from which one int is copied into a JSONObject together
     * with a fixed second entry. All other members are skipped. IOExceptions propagate to the
     * caller, which in this file is parseCompositionAssets and logs them.
     */
    private static Map<String, Object> parseJsonObjectMap(JsonReader reader) throws IOException {
        Map<String, Object> dataList = new HashMap<>();
        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 109))) {
                dataList.put(StringCipher.decrypt(new byte[]{}, 108), parseJsonArray(reader));
            } else if (key.equals(StringCipher.decrypt(new byte[]{}, 64))) {
                JSONObject dimensionsJson = new JSONObject();
                // The JSONObject goes into the map before the nested object is read, so it is
                // present even when no member matches.
                dataList.put(StringCipher.decrypt(new byte[]{}, 217), dimensionsJson);
                reader.beginObject();

                while (reader.hasNext()) {
                    String dimName = reader.nextName();
                    if (dimName.equals(StringCipher.decrypt(new byte[]{}, 214))) {
                        try {
                            // Each matched member writes two entries: the int that was read and a
                            // constant value from StringCipher.
                            dimensionsJson.putOpt(StringDecoder.decodeAndDecrypt(new byte[]{}, 175), reader.nextInt());
                            dimensionsJson.putOpt(StringCipher.decrypt(new byte[]{}, 121), StringCipher.decrypt(new byte[]{}, 177));
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    } else {
                        reader.skipValue();
                    }
                }

                reader.endObject();
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        // Moves a removed object entry into the array entry, creating the array when it is missing
        Object assetJsonObject = dataList.remove(StringDecoder.decodeAndDecrypt(new byte[]{}, 157));
        if (assetJsonObject instanceof JSONObject) {
            Object assetsObject = dataList.get(StringCipher.decrypt(new byte[]{}, 64));
            if (assetsObject instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) assetsObject;
                jsonArray.put(assetJsonObject);
            } else {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(assetJsonObject);
                dataList.put(StringCipher.decrypt(new byte[]{}, 58), jsonArray);
            }
        }

        return dataList;
    }

    /**
     * Fills four string fields of info from one object. On any exception it logs, and fields
     * assigned before the failure keep their values.
     */
    private static void parseCompositionInfo(JsonReader reader, LottieComposition.CompositionInfo info) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringCipher.decrypt(new byte[]{}, 77))) {
                    info.value = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 135))) {
                    info.description = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 160))) {
                    info.name = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 244))) {
                    info.title = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Fills the markers holder: items through parseJsonArray, name as a string, and ranges from a
     * nested array of pairs. Exceptions are logged, and the reader is then left wherever the
     * failure happened.
     */
    private static void parseCompositionMarkers(JsonReader reader, LottieComposition.CompositionMarkers markers) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringCipher.decrypt(new byte[]{}, 205))) {
                    markers.items = parseJsonArray(reader);
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 150))) {
                    markers.name = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 57))) {
                    // The default is a single pair of -1 values, and only the first inner array is
                    // read. For example, [[10,20]] gives {{10,20}}, [[10]] gives {{10,-1}}, and []
                    // keeps {{-1,-1}}.
                    markers.ranges = new int[][]{{-1, -1}};
                    reader.beginArray();
                    if (reader.hasNext()) {
                        reader.beginArray();
                        for (int i = 0; i < 2; i++) {
                            if (reader.hasNext()) {
                                markers.ranges[0][i] = reader.nextInt();
                            }
                        }
                        reader.endArray();
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Reads the assets object: type and mode are read as ints, a nested object goes to
     * parseAssetProperties, and two members are turned into maps. All of them write into the same
     * holder that parseComposition later passes to init.
     */
    private static void parseCompositionAssets(JsonReader reader, LottieComposition.CompositionAssets assets) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String propertyName = reader.nextName();

                if (propertyName.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 249))) {
                    assets.type = reader.nextInt();
                } else if (propertyName.equals(StringCipher.decrypt(new byte[]{}, 72))) {
                    assets.mode = reader.nextInt();
                } else if (propertyName.equals(StringCipher.decrypt(new byte[]{}, 90))) {
                    parseAssetProperties(reader, assets);
                } else if (propertyName.equals(StringCipher.decrypt(new byte[]{}, 198))) {
                    // extraData and data each get a fresh map from parseJsonObjectMap. A repeated
                    // key replaces the earlier map.
                    assets.extraData = parseJsonObjectMap(reader);
                } else if (propertyName.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 209))) {
                    assets.data = parseJsonObjectMap(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Fills the metadata holder: four strings, an int type, items through parseJsonArray, and a
     * two-slot range. Any exception is logged, and fields already assigned stay set.
     */
    private static void parseCompositionMetadata(JsonReader reader, LottieComposition.CompositionMetadata metadata) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringCipher.decrypt(new byte[]{}, 34))) {
                    metadata.value = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 98))) {
                    metadata.name = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 188))) {
                    metadata.description = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 210))) {
                    metadata.title = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 97))) {
                    // Missing slots stay -1. For example, [5] gives {5,-1} and [] gives {-1,-1}.
                    metadata.range = new int[]{-1, -1};
                    reader.beginArray();
                    for (int i = 0; i < 2; i++) {
                        if (reader.hasNext()) {
                            metadata.range[i] = reader.nextInt();
                        }
                    }
                    reader.endArray();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 237))) {
                    metadata.items = parseJsonArray(reader);
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 109))) {
                    metadata.type = reader.nextInt();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Parses each element of the layer array through LayerParser. Each layer is appended to the
     * ordered list and indexed by its id in layerMap.
     */
    private static void parseLayers(JsonReader reader, LottieComposition composition, List<Layer> layers, LongSparseArray<Layer> layerMap) throws IOException {
        reader.beginArray();
        int imageCount = 0;
        while (reader.hasNext()) {
            Layer layer = LayerParser.parse(reader, composition);
            if (layer.getLayerType() == Layer.LayerType.IMAGE) {
                imageCount++;
            }
            layers.add(layer);
            // A duplicate id replaces the earlier entry in layerMap, but both layers remain in the
            // list.
            layerMap.put(layer.getId(), layer);
            // The check runs after every layer, not only image layers. Once a fifth image layer
            // has been seen, each later layer logs the warning again. For example, five images
            // followed by two other layers log three times, each time with the count 5.
            if (imageCount > 4) {
                Logger.warning(StringDecoder.decodeAndDecrypt(new byte[]{}, 223) + imageCount + StringDecoder.decodeAndDecrypt(new byte[]{}, 38));
            }
        }
        reader.endArray();
    }

    /**
     * Reads an array of entries. Each entry collects a reference id, optional nested layers and
     * text attributes. If the entry has a text value, it becomes a TextLayerData keyed by
     * getKey(). Otherwise its layers are stored in precomps under the reference id.
     */
    private static void parseTextLayers(JsonReader reader, LottieComposition composition, Map<String, List<Layer>> precomps, Map<String, TextLayerData> textLayerDataMap) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // These are created fresh for every entry, so layers never carry over from one entry
            // to the next.
            List<Layer> layers = new ArrayList<>();
            LongSparseArray<Layer> precompLayerMap = new LongSparseArray<>();
            reader.beginObject();

            String refId = null;
            String text = null;
            String textFontName = null;
            String textFontSize = null;
            List<TextLayerData.CharacterData> characters = null;
            String size = null;
            int[][] position = null;
            JSONArray margin = null;
            String textColor = null;
            String textOpacity = null;
            TextLayerData.TextStyle textStyle = null;
            int width = 0;
            int height = 0;
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 87))) {
                    refId = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 196))) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Layer layer = LayerParser.parse(reader, composition);
                        precompLayerMap.put(layer.getId(), layer);
                        layers.add(layer);
                    }
                    reader.endArray();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 208))) {
                    text = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 164))) {
                    textFontName = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 213))) {
                    reader.beginArray();
                    // parseCharacters neither opens nor closes the array, so these two calls
                    // bracket it. characters becomes null if parsing failed.
                    characters = parseCharacters(reader);
                    reader.endArray();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 127))) {
                    textOpacity = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 28))) {
                    size = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 15))) {
                    // A JSON null leaves textStyle null. Otherwise the object is opened here, and
                    // parseTextStyle reads its members.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                    } else {
                        textStyle = new TextLayerData.TextStyle();
                        reader.beginObject();
                        parseTextStyle(reader, textStyle);
                        reader.endObject();
                    }
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 175))) {
                    textFontSize = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 128))) {
                    height = reader.nextInt();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 148))) {
                    width = reader.nextInt();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 152))) {
                    margin = parseJsonArray(reader);
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 200))) {
                    textColor = reader.nextString();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 237))) {
                    // Uses the same pair rule as the marker ranges: only the first inner array is
                    // read, and missing slots stay -1.
                    position = new int[][]{{-1, -1}};
                    reader.beginArray();
                    if (reader.hasNext()) {
                        reader.beginArray();
                        for (int i = 0; i < 2; i++) {
                            if (reader.hasNext()) {
                                position[0][i] = reader.nextInt();
                            }
                        }
                        reader.endArray();
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

            // The presence of text alone picks the branch. A precomposition entry with no id is
            // stored under the null key, which HashMap allows. In either map, a later entry with
            // the same key replaces the earlier one.
            if (text != null) {
                TextLayerData textLayerData = new TextLayerData(width, height, refId, text, textFontName, textFontSize,
                        characters, size, position, margin, textColor, textOpacity, textStyle);
                textLayerDataMap.put(textLayerData.getKey(), textLayerData);
            } else {
                precomps.put(refId, layers);
            }
        }
        reader.endArray();
    }

    /**
     * Reads the members of a style object that the caller has already opened and will close. The
     * enabled member is read as a boolean, and the nested object supplies amount as a float.
     * Exceptions are logged and leave the fields set so far.
     */
    private static void parseTextStyle(JsonReader reader, TextLayerData.TextStyle textStyle) {
        try {
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 179))) {
                    textStyle.enabled = reader.nextBoolean();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 223))) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        // A null value is consumed and skipped, so textStyle.value keeps whatever
                        // it already held.
                        continue;
                    }
                    // A new value object is created each time the member appears. If no amount
                    // member is present, amount stays as constructed.
                    textStyle.value = new TextLayerData.TextStyle.TextStyleValue();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String valueKey = reader.nextName();
                        if (valueKey.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 114))) {
                            textStyle.value.amount = (float) reader.nextDouble();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Reads one member of the fonts object as an array of fonts parsed by FontParser, keyed by
     * font name. A duplicate name replaces the earlier font.
     */
    private static void parseFonts(JsonReader reader, Map<String, Font> fontMap) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals(StringCipher.decrypt(new byte[]{}, 96))) {
                reader.beginArray();
                while (reader.hasNext()) {
                    Font font = FontParser.parse(reader);
                    fontMap.put(font.getName(), font);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Parses each array element through ElementParser and stores it under its hashCode. Two
     * elements with equal hash codes leave only the later one in the SparseArray.
     */
    private static void parseElements(
            JsonReader reader,
            LottieComposition composition,
            SparseArray<Element2> elements
    ) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            Element2 element = ElementParser.parse(reader, composition);
            elements.put(element.hashCode(), element);
        }
        reader.endArray();
    }

    /**
     * Reads an array of objects into DashPattern instances, keeping the source order in the list.
     */
    private static void parseDashPatterns(JsonReader reader, List<DashPattern> dashPatterns) throws IOException {
        reader.beginArray();

        while (reader.hasNext()) {
            String name = null;
            float offset = 0;
            float dashWidth = 0;

            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringCipher.decrypt(new byte[]{}, 139))) {
                    name = reader.nextString();
                } else if (key.equals(StringCipher.decrypt(new byte[]{}, 8))) {
                    offset = (float) reader.nextDouble();
                } else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 135))) {
                    dashWidth = (float) reader.nextDouble();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
            // Missing members fall back to the defaults above: a null name and zero offset and
            // width.
            dashPatterns.add(new DashPattern(name, offset, dashWidth));
        }
        reader.endArray();
    }

}
