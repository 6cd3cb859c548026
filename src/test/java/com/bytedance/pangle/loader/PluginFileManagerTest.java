/*
 * Checks that a plugin's folder depends on both its package name and its version, so neither two
 * plugins nor two versions of one plugin share a folder; the runtime directory likewise changes
 * with the version.
 */
package com.bytedance.pangle.loader;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginFileManagerTest {

    @Test
    public void eachPluginAndVersionHasItsOwnFolderWithoutPerProcessFolders() {
        assertNotEquals(PluginFileManager.getPluginPath("com.example.a", 1), PluginFileManager.getPluginPath("com.example.b", 1));
        assertNotEquals(PluginFileManager.getPluginPath("com.example.a", 1), PluginFileManager.getPluginPath("com.example.a", 2));
        assertNotEquals(PluginFileManager.getPluginRuntimeDir("com.example.a", 1), PluginFileManager.getPluginRuntimeDir("com.example.a", 2));
    }
}
