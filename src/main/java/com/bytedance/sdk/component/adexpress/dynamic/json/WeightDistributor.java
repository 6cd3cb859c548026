package com.bytedance.sdk.component.adexpress.dynamic.json;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a length among entries: entries of fixed size ({@code flexible}, as the size calculator marks them)
 * keep their size, the others share what is left by their weights (evenly when no entry has weight).
 */
public class WeightDistributor {

    public static List<DynamicSizeCalculator.SizeEntry> distribute(float total,
                                                                   List<DynamicSizeCalculator.SizeEntry> entries) {
        List<DynamicSizeCalculator.SizeEntry> result = new ArrayList<>();
        float fixed = 0;
        float weights = 0;
        int shared = 0;
        for (DynamicSizeCalculator.SizeEntry entry : entries) {
            if (entry.flexible) {
                fixed += entry.size;
            } else {
                weights += entry.weight;
                shared++;
            }
        }
        float rest = Math.max(0, total - fixed);
        for (DynamicSizeCalculator.SizeEntry entry : entries) {
            DynamicSizeCalculator.SizeEntry out = (DynamicSizeCalculator.SizeEntry) entry.clone();
            if (!entry.flexible) {
                out.size = weights > 0 ? rest * entry.weight / weights : rest / shared;
            }
            result.add(out);
        }
        return result;
    }
}
