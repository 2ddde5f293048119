// Stand-in for ProtocolLib.
package com.comphenix.protocol.reflect;

import java.util.*;

public class StructureModifier<T> {
    /**
     * Single slot, unlike ProtocolLib's reflected packet fields.
     */
    private final List<T> values = Arrays.asList((T) null);

    public T read(int i) { return values.get(i); }
    public void write(int i, T value) { values.set(i, value); }
    public List<T> getValues() { return values; }
}
