/*
 * A ClassLoader subclass whose loadClass passes every request unchanged to the standard
 * parent-first delegation of ClassLoader.
 */
package com.bk.sdk.common.plugin;

public class PluginClassLoader extends ClassLoader {

    private PluginClassLoader[] classLoaders = null;

    public PluginClassLoader(ClassLoader parent) {
        super(parent);
    }

    public PluginClassLoader[] getClassLoaders(){
        return this.classLoaders;
    }

    @Override
    protected Class<?> loadClass(String className,boolean resolve) throws ClassNotFoundException {
        return super.loadClass(className,resolve);
    }
}
