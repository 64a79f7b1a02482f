// Stand-in for React Native's JavaOnlyMap: a map-backed object.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.Map;

public class JavaOnlyMap implements ReadableMap {
  private final Map<String, String> mValues;

  /**
   * Keeps the given map itself; React Native's constructor takes alternating keys and values
   * instead.
   */
  public JavaOnlyMap(Map<String, String> values) {
    mValues = values;
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    Iterator<String> keys = mValues.keySet().iterator();
    return new ReadableMapKeySetIterator() {
      @Override
      public boolean hasNextKey() {
        return keys.hasNext();
      }

      @Override
      public String nextKey() {
        return keys.next();
      }
    };
  }

  @Override
  public String getString(String name) {
    return mValues.get(name);
  }
}
