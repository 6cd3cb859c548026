package com.bytedance.pangle.util.s.s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Central directory: its file headers in order
public class vf {
    private List<m> entries = new ArrayList<>();

    public List<m> vf() {
        return entries;
    }

    public void vf(List<m> entries) {
        this.entries = entries;
    }

    // Drops the entries of those names
    public void vf(Set<String> names) {
        Iterator<m> it = entries.iterator();
        while (it.hasNext()) {
            if (names.contains(it.next().n())) {
                it.remove();
            }
        }
    }
}
