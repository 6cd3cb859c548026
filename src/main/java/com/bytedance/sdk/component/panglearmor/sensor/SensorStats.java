/*
 * Stateless helpers that turn sensor readings and stored JSON records into numbers for
 * SensorCollector's report: an average orientation from paired readings, angle histograms for each
 * axis, and record counts per hour. The histogram helper reads a three-element angle array from
 * each record, and hourlyCounts reads a timestamp from each record.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import app.codec.Base64DecoderKt;

import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.text.codec.support.StringDecoder;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorStats {

    // Averages azimuth, pitch and roll (degrees in [0, 360)) over paired accelerometer and magnetometer samples.
    public static float[] averageOrientation(List<Float> accX, List<Float> accY, List<Float> accZ, List<Float> magX, List<Float> magY, List<Float> magZ) {
        // Only indices present in both the accelerometer and magnetometer lists are paired; empty
        // input returns {0, 0, 0} below instead of dividing by zero.
        int dataLen = Math.min(accX.size(), magX.size());
        float sumAzimuth = 0, sumPitch = 0, sumRoll = 0;
        for (int i = 0; i < dataLen; i++) {
            Float Ax = accX.get(i), Ay = accY.get(i), Az = accZ.get(i);
            Float Mx = magX.get(i), My = magY.get(i), Mz = magZ.get(i);
            if (Ax == null || Ay == null || Az == null || Mx == null || My == null || Mz == null)
                break;
            float[] gData = new float[]{Ax, Ay, Az};
            float[] mData = new float[]{Mx, My, Mz};
            float[] rotationMatrix = new float[9];
            float[] inclinationMatrix = new float[3];
            // getOrientation fills inclinationMatrix with azimuth, pitch and roll in radians.
            SensorManager.getRotationMatrix(rotationMatrix, null, gData, mData);
            SensorManager.getOrientation(rotationMatrix, inclinationMatrix);

            // Adding 360 before the modulo maps negative angles into range; for example, -90°
            // becomes 270°.
            sumAzimuth += ((float) Math.toDegrees(inclinationMatrix[0]) + 360) % 360;
            sumPitch += ((float) Math.toDegrees(inclinationMatrix[1]) + 360) % 360;
            sumRoll += ((float) Math.toDegrees(inclinationMatrix[2]) + 360) % 360;

        }
        if (dataLen == 0) {
            return new float[]{0, 0, 0};
        }
        return new float[]{sumAzimuth / dataLen, sumPitch / dataLen, sumRoll / dataLen};
    }

    @NonNull
    public static int[][] buildHistograms(List<JSONObject> records, long binWidth, long leftWidth) throws JSONException {
        double[] valuesX = new double[records.size()];
        double[] valuesY = new double[records.size()];
        double[] valuesZ = new double[records.size()];
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.get(i);
            JSONArray vectorArray = record.optJSONArray(StringDecoder.decode(new byte[]{}, 60));
            // A record without a three-element array keeps 0.0 at its index and so is counted in
            // the first bin.
            if (vectorArray != null && vectorArray.length() == 3) {
                valuesX[i] = vectorArray.getDouble(0);
                valuesY[i] = vectorArray.getDouble(1);
                valuesZ[i] = vectorArray.getDouble(2);
            }
        }
        // The first component uses binWidth, and the other two share leftWidth.
        int[] histX = histogram(valuesX, binWidth);
        int[] histY = histogram(valuesY, leftWidth);
        int[] histZ = histogram(valuesZ, leftWidth);

        return new int[][]{histX, histY, histZ};
    }

    @NonNull
    public static int[] histogram(double[] values, long binWidthDegrees) {
        // A width outside 1 to 360 returns an empty array instead of throwing.
        if (binWidthDegrees <= 0 || binWidthDegrees > 360) {
            return new int[]{};
        }
        // Integer division: a width of 30 gives 12 bins, and an angle of 359.5 goes to bin 359.5 /
        // 30 → 11.
        int binCount = (int) (360 / binWidthDegrees);
        int[] histogram = new int[binCount];

        for (double angle : values) {
            int index = (int) (angle / binWidthDegrees);
            histogram[index]++;
        }

        return histogram;
    }

    @NonNull
    public static int[] hourlyCounts(LinkedList<JSONObject> list, int hours) {
        int[] arr = new int[hours];
        // Empty input returns zeros of the requested length.
        if (list.size() <= 0) {
            return arr;
        }
        // The last record's hour is the reference: bucket 0 is that hour, bucket 1 the hour
        // before, and so on.
        long lastTS = list.getLast().optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), 0);
        int lastTH = (int) (lastTS / 1000 / 60 / 60);
        for (JSONObject m : list) {
            long eventTS = m.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), 0);
            int eventTH = (int) (eventTS / 1000 / 60 / 60);
            // Skips records from a later hour than the reference, and records that many hours back
            // or more. With hours = 12 and reference hour 100, a record in hour 97 adds to arr[3],
            // while one in hour 88 is skipped.
            if (lastTH - eventTH < 0 || lastTH - eventTH >= hours) {
                continue;
            }
            arr[lastTH - eventTH]++;
        }
        return arr;
    }
}
