/*
 * Stores listeners keyed by their toString() and hands each dispatched object to every stored
 * listener.
 */
package com.x.m.r.statemachine;

import java.util.HashMap;

public final class CallbackRegistry {

   private HashMap<String, Listener> callbacks = new HashMap<>();

   public final void register(Listener listener) {
      // A listener whose toString() equals an existing key replaces the listener already stored.
      this.callbacks.put(listener.toString(), listener);
   }

   public final void dispatch(Object obj) {
      // HashMap iteration order is unspecified, so listeners may be called in a different order
      // from their registration.
      for (Listener listener : this.callbacks.values()) {
         listener.onEvent(obj);
      }
   }

   public interface Listener {
      void onEvent(Object obj);
   }
}
