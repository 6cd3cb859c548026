package com.bytedance.pangle.res.parser;

public interface IdMapper {
    // Whether the entry of that name holds ids to patch
    boolean contains(String name);

    // The id to write in place of id
    int mapId(int id);
}
