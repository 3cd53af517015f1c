package com.rt.printerlibrary.connect;

/**
 * A link over USB; keeps its config bean.
 */
public abstract class UsbPosInterface implements PosInterface {
    public Object configObject;

    @Override
    public void setConfigObject(Object configObject) {
        this.configObject = configObject;
    }

    @Override
    public Object getConfigObject() {
        return configObject;
    }
}
