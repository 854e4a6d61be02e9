// Stand-in for Fabric Loader's ModInitializer: the entry point a mod's fabric.mod.json names.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
